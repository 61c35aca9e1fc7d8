/*
 * Counts and clears selected history: files under the Download, zalo, ZingMp3, WhatsApp and viber
 * folders on external storage, the clipboard, call log entries and, below KitKat, SMS messages.
 * onCreate works out which folders apply, counts their files into per-folder fields, and wires
 * checkboxes whose listeners recount and rebuild a total shown on the Clean button. Two spinners
 * pick a time range for calls and SMS, save it in the default shared preferences and rerun
 * LoadCount, which counts matching log entries off the UI thread. Pressing Clean reads the
 * matching call and SMS entries, asks for confirmation, then starts one background task per
 * checked folder or log. A cancel flag set from the progress dialog is checked before several of
 * these steps and inside the log deletion loops.
 */
package com.braromex.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.braromex.PaddyApplication;
import com.braromex.model.CallLogPhoneDetail;
import com.braromex.model.MySMS;
import com.braromex.utils.HistoryUtil;
import com.braromex.utils.LogCallUtil;
import com.braromex.utils.SmsUtil;
import com.braromex.widget.TextViewRobotoMedium;
import com.speedcleaner.powersaver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so one onClick switch on the view id serves the Clean
 * button, both log rows and the five folder rows.
 */
public class HistoryActivity extends AppCompatActivity implements
        View.OnClickListener {
    private Button btnClean;

    private CheckBox cbDownload, cbZalo, cbZingMp3, cbWhatsApp, cbViber;
    private CheckBox cbWeb, cbClipboard, cbCall, cbSms;
    private TextViewRobotoMedium numFileDownload, numFileZalo, numFileZingMp3,
            numFileWhatsApp, numFileViber;

    /**
     * app holds what HistoryUtil.getAppUser returns. history holds "Download" when that folder
     * passes checkFolder, plus each app entry that passes checkAppHistory. onCreate matches
     * history entries against fixed names to decide which folder rows to fill in.
     */
    private ArrayList<String> app, history;
    /**
     * Top-level entry names of each folder. onCreate captures them only when the folder exists,
     * has a nonzero file count and is a directory; otherwise they stay null.
     */
    private String[] childDownload, childZalo, childZingMp3, childWhatsApp,
            childViber;
    /**
     * Absolute paths that onCreate builds from the external storage root plus a fixed folder name,
     * for example root + "/Download". The clean tasks pass them to HistoryUtil.getFolderAndFile.
     */
    private String pathDownload, pathZalo, pathZingMp3, pathWhatsApp,
            pathViber;
    /**
     * Set only by the progress dialog's cancel listener. Several clean steps check it before they
     * start, and the SMS and call deletion loops check it before each entry.
     */
    private boolean cancel = false;
    /**
     * Per-folder file counts that make up part of the Clean total. Each one holds countFileChid's
     * result while its box is checked and 0 while the box is unchecked.
     */
    private int numDownload = 0, numZalo = 0, numZingMp3 = 0, numWhatsApp = 0,
            numViber = 0;

    private Spinner spinnerCall, spinnerSms;
    private TextViewRobotoMedium tvCallAll, tvSmsAll;
    private RelativeLayout btnAllCall, btnAllSms;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Range values taken from date_ago_int at the selected spinner positions. The Clean handler
     * and LoadCount pass them to the call and SMS queries.
     */
    private int timeCal, timeSms;
    /**
     * Matching call log and SMS entries. LoadCount sets them, the cbCall and cbSms listeners set
     * them, and a finished deletion zeroes them. They are added into the Clean total.
     */
    private int countCall, countSms;
    /**
     * Container of the SMS controls. It is hidden, and its box cleared, on KitKat and later.
     */
    private LinearLayout sms;
    private RelativeLayout download, zalo, zingmp3, whatsapp, viber;
    private Tracker mTracker;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 342 is the request code onOptionsItemSelected uses to start RestoreSmsLogActivity. After
        // a successful restore, both log counts are recomputed and both log boxes cleared.
        // Clearing a checked box fires its listener, which zeroes that count and rebuilds the
        // label.
        if (requestCode == 342 && resultCode == RESULT_OK) {
            new LoadCount().execute();
            cbCall.setChecked(false);
            cbSms.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        // One handler for every registered view, dispatched on the view id.
        switch (view.getId()) {
            case R.id.btnClean:
                // On KitKat and later, the SMS row is hidden and its box cleared before anything
                // is queried, so the SMS deletion step below is skipped. Clearing a checked box
                // fires its listener, which zeroes countSms.
                if (cbSms.isChecked() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    sms.setVisibility(View.GONE);
                    cbSms.setChecked(false);
                }

                // Both lists are read once here, before the dialog, using the current timeCal and
                // timeSms. The deletion tasks walk these snapshots by id, so entries that match
                // only after this point are left alone.
                final List<CallLogPhoneDetail> listCall = LogCallUtil.getLog(
                        this, timeCal);
                final List<MySMS> listSms = SmsUtil.getAllSms(this, timeSms);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.do_you_want_to_delete_these_file));
                builder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // The progress dialog stays up while the steps below are started.
                                // Cancelling it sets cancel, which the guarded steps and the
                                // deletion loops read.
                                final ProgressDialog progressDialog = new ProgressDialog(
                                        HistoryActivity.this);
                                progressDialog
                                        .setMessage(getString(R.string.cleaning));
                                progressDialog
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {

                                            @Override
                                            public void onCancel(
                                                    DialogInterface cancelledDialog) {
                                                cancel = true;
                                            }
                                        });
                                progressDialog.show();
                                // Each folder step checks cancel first. Returning here also skips
                                // every later step in this handler.
                                if (cbZalo.isChecked()) {
                                    if (cancel)
                                        return;
                                    // HistoryUtil.getFolderAndFile runs on a background thread.
                                    // onPostExecute then queues a runnable on the row view that
                                    // unchecks the box and hides the row. Unchecking fires the
                                    // Zalo listener, which sets numZalo to 0 and refreshes the
                                    // Clean label.
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(
                                                Void... voids) {
                                            HistoryUtil.getFolderAndFile(
                                                    HistoryActivity.this,
                                                    pathZalo);
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void result) {
                                            super.onPostExecute(result);
                                            zalo.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cbZalo.setChecked(false);
                                                    zalo.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }.execute();
                                }
                                // Same pattern as Zalo, for pathDownload. Its listener resets
                                // numDownload when the box is cleared.
                                if (cbDownload.isChecked()) {
                                    if (cancel)
                                        return;
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(
                                                Void... voids) {
                                            HistoryUtil.getFolderAndFile(
                                                    HistoryActivity.this,
                                                    pathDownload);
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void result) {
                                            super.onPostExecute(result);
                                            download.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cbDownload.setChecked(false);
                                                    download.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }.execute();
                                }
                                // Zing MP3 needs a second confirmation. This step only shows a
                                // dialog, and deletion starts from its OK handler, which runs
                                // after this handler has returned and the progress dialog has been
                                // dismissed. Choosing Cancel leaves the box checked and the files
                                // in place.
                                if (cbZingMp3.isChecked()) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            HistoryActivity.this);
                                    builder.setMessage(getString(R.string.deletemp3));
                                    builder.setPositiveButton(
                                            "OK",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    // cancel is read when OK is pressed, so a cancel
                                                    // made in the meantime still suppresses this
                                                    // deletion.
                                                    if (cancel)
                                                        return;
                                                    new AsyncTask<Void, Void, Void>() {
                                                        @Override
                                                        protected Void doInBackground(
                                                                Void... voids) {
                                                            HistoryUtil.getFolderAndFile(
                                                                    HistoryActivity.this,
                                                                    pathZingMp3);
                                                            return null;
                                                        }

                                                        @Override
                                                        protected void onPostExecute(
                                                                Void result) {
                                                            super.onPostExecute(result);
                                                            zingmp3.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    cbZingMp3
                                                                            .setChecked(false);
                                                                    zingmp3.setVisibility(View.GONE);
                                                                }
                                                            });
                                                        }
                                                    }.execute();
                                                }
                                            });
                                    builder.setNegativeButton("Cancel", null);
                                    builder.show();
                                }

                                // Same pattern as Zalo, for pathWhatsApp. Its listener zeroes
                                // numWhatsApp once the queued runnable clears the box.
                                if (cbWhatsApp.isChecked()) {
                                    if (cancel)
                                        return;
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(
                                                Void... voids) {
                                            HistoryUtil.getFolderAndFile(
                                                    HistoryActivity.this,
                                                    pathWhatsApp);
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void result) {
                                            super.onPostExecute(result);
                                            whatsapp.post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    cbWhatsApp.setChecked(false);
                                                    whatsapp.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }.execute();
                                }

                                // Same pattern as Zalo, for pathViber. Its listener zeroes
                                // numViber once the queued runnable clears the box.
                                if (cbViber.isChecked()) {
                                    if (cancel)
                                        return;
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(
                                                Void... voids) {
                                            HistoryUtil.getFolderAndFile(
                                                    HistoryActivity.this,
                                                    pathViber);
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void result) {
                                            super.onPostExecute(result);
                                            viber.post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    cbViber.setChecked(false);
                                                    viber.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    }.execute();
                                }

                                // The clipboard is cleared by replacing its primary clip with an
                                // empty plain-text clip. This runs synchronously on the UI thread.
                                if (cbClipboard.isChecked()) {
                                    if (cancel)
                                        return;
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("",
                                            "");
                                    clipboard.setPrimaryClip(clip);
                                }

                                if (cbWeb.isChecked()) {

                                }

                                // Deletes each message in the snapshot by s_id, in order, and
                                // checks cancel before every one, so a cancel leaves the rest in
                                // place. Afterwards countSms and the SMS total are set to 0.
                                if (cbSms.isChecked()) {
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(
                                                Void... voids) {
                                            for (int i = 0; i < listSms.size()
                                                    && !cancel; i++) {
                                                SmsUtil.deleteLog(
                                                        HistoryActivity.this,
                                                        listSms.get(i).s_id);
                                            }
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Void result) {
                                            super.onPostExecute(result);
                                            countSms = 0;
                                            tvSmsAll.setText("" + countSms);
                                        }
                                    }.execute();

                                }

                                // Deletes each call in the snapshot by c_ID, stopping early once
                                // cancel is set. Afterwards countCall and the call total are set
                                // to 0.
                                if (cbCall.isChecked()) {
                                    new AsyncTask<Void, Void, Void>() {
                                        @Override
                                        protected Void doInBackground(
                                                Void... voids) {
                                            for (int i = 0; i < listCall.size()
                                                    && !cancel; i++) {
                                                LogCallUtil
                                                        .deleteLog(
                                                                HistoryActivity.this,
                                                                listCall.get(i).c_ID);
                                            }
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(
                                                Void result) {
                                            super.onPostExecute(result);
                                            countCall = 0;
                                            tvCallAll.setText("" + countCall);
                                        }
                                    }.execute();
                                }
                                // Reached as soon as the steps above have been started. Their
                                // AsyncTasks keep running after the dialog goes away.
                                progressDialog.dismiss();
                            }
                        });
                builder.setNegativeButton("NO", null);
                builder.show();
                break;
            // Both log rows open LogCall_SmsActivity and differ only in the index extra: 0 from
            // the call row, 1 from the SMS row.
            case R.id.btnAllCall:
                Intent callLog = new Intent(HistoryActivity.this,
                        LogCall_SmsActivity.class);
                callLog.putExtra("index", 0);
                startActivity(callLog);
                break;
            case R.id.btnAllSms:
                Intent smsLog = new Intent(HistoryActivity.this,
                        LogCall_SmsActivity.class);
                smsLog.putExtra("index", 1);
                startActivity(smsLog);
                break;

            // A tapped folder row passes its folder name to HistoryUtil.openPathFolder. These are
            // the same names onCreate appends to the storage root to build the paths.
            case R.id.btnDownload:
                HistoryUtil.openPathFolder(this, "Download");
                break;
            case R.id.btnZaloTrash:
                HistoryUtil.openPathFolder(this, "zalo");
                break;
            case R.id.btnZingMp3Trash:
                HistoryUtil.openPathFolder(this, "ZingMp3");
                break;
            case R.id.btnWhatsApp:
                HistoryUtil.openPathFolder(this, "WhatsApp");
                break;
            case R.id.btnViber:
                HistoryUtil.openPathFolder(this, "viber");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = ((PaddyApplication) getApplication()).getDefaultTracker();
        // date supplies the spinner labels and date_i the parallel values. Spinner position p maps
        // to date_i[p], so the two resources must keep the same length and order.
        String[] date = getResources().getStringArray(R.array.date_ago);
        final int[] date_i = getResources().getIntArray(R.array.date_ago_int);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_clean_history));
        // The editor saves spinner choices under "call_log_over" and "sms_log_over". The cbCall
        // and cbSms listeners read them back, with -1 as the default when nothing has been saved.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.clean_history_activity);
        btnClean = (Button) findViewById(R.id.btnClean);
        btnClean.setOnClickListener(this);
        download = (RelativeLayout) findViewById(R.id.btnDownload);
        zalo = (RelativeLayout) findViewById(R.id.btnZaloTrash);
        zingmp3 = (RelativeLayout) findViewById(R.id.btnZingMp3Trash);
        whatsapp = (RelativeLayout) findViewById(R.id.btnWhatsApp);
        viber = (RelativeLayout) findViewById(R.id.btnViber);
        numFileDownload = (TextViewRobotoMedium) findViewById(R.id.numFileDownload);
        numFileZalo = (TextViewRobotoMedium) findViewById(R.id.numFileZalo);
        numFileZingMp3 = (TextViewRobotoMedium) findViewById(R.id.numFileZingMp3);
        numFileWhatsApp = (TextViewRobotoMedium) findViewById(R.id.numFileWhatsApp);
        numFileViber = (TextViewRobotoMedium) findViewById(R.id.numFileViber);
        cbDownload = (CheckBox) findViewById(R.id.cbDownload);
        cbZalo = (CheckBox) findViewById(R.id.cbZalo);
        cbZingMp3 = (CheckBox) findViewById(R.id.cbZingMp3);
        cbWhatsApp = (CheckBox) findViewById(R.id.cbWhatsApp);
        cbViber = (CheckBox) findViewById(R.id.cbViber);

        // history starts with "Download" if that folder passes checkFolder, then adds each app
        // name that passes checkAppHistory, in the order getAppUser returns them.
        app = HistoryUtil.getAppUser(this);
        pathDownload = Environment.getExternalStorageDirectory() + "/Download";
        pathZalo = Environment.getExternalStorageDirectory() + "/zalo";
        pathZingMp3 = Environment.getExternalStorageDirectory() + "/ZingMp3";
        pathWhatsApp = Environment.getExternalStorageDirectory() + "/WhatsApp";
        pathViber = Environment.getExternalStorageDirectory() + "/viber";
        history = new ArrayList<String>();
        if (HistoryUtil.checkFolder(pathDownload))
            history.add("Download");
        for (int i = 0; i < app.size(); i++) {
            if (HistoryUtil.checkAppHistory(app.get(i)))
                history.add(app.get(i));
        }

        // Each history entry that equals one of the fixed names selects one folder. If the folder
        // exists and countFileChid reports files, for example 3, the row shows "(3)" and becomes
        // visible. If it exists with a count of 0, the folder is deleted and its box cleared. If
        // it is missing, the box is only cleared.
        for (int i = 0; i < history.size(); i++) {
            File file;

            if (history.get(i).compareTo("Download") == 0) {
                file = new File(pathDownload);
                if (file.exists()) {
                    numDownload = HistoryUtil.countFileChid(pathDownload);
                    if (numDownload != 0) {
                        if (file.isDirectory()) {
                            childDownload = file.list();
                        }
                        numFileDownload.setText("(" + numDownload + ")");
                        download.setVisibility(View.VISIBLE);
                    } else {
                        HistoryUtil.deleteFolderAndFile(this, pathDownload);
                        cbDownload.setChecked(false);
                    }
                } else
                    cbDownload.setChecked(false);
            }

            // The app rows match only the entries "Zalo", "Zing MP3", "WhatsApp" and "Viber".
            // These differ in case or spacing from the folder names used in the paths.
            if (history.get(i).compareTo("Zalo") == 0) {
                file = new File(pathZalo);
                if (file.exists()) {
                    numZalo = HistoryUtil.countFileChid(pathZalo);
                    if (numZalo != 0) {
                        if (file.isDirectory()) {
                            childZalo = file.list();
                        }
                        numFileZalo.setText("(" + numZalo + ")");
                        zalo.setVisibility(View.VISIBLE);
                    } else {
                        HistoryUtil.deleteFolderAndFile(this, pathZalo);
                        cbZalo.setChecked(false);
                    }
                } else
                    cbZalo.setChecked(false);
            }

            if (history.get(i).compareTo("Zing MP3") == 0) {
                file = new File(pathZingMp3);
                if (file.exists()) {
                    numZingMp3 = HistoryUtil.countFileChid(pathZingMp3);
                    if (numZingMp3 != 0) {
                        if (file.isDirectory()) {
                            childZingMp3 = file.list();
                        }
                        numFileZingMp3.setText("(" + numZingMp3 + ")");
                        zingmp3.setVisibility(View.VISIBLE);
                    } else {
                        HistoryUtil.deleteFolderAndFile(this, pathZingMp3);
                        cbZingMp3.setChecked(false);
                    }
                } else
                    cbZingMp3.setChecked(false);
            }

            if (history.get(i).compareTo("WhatsApp") == 0) {
                file = new File(pathWhatsApp);
                if (file.exists()) {
                    numWhatsApp = HistoryUtil.countFileChid(pathWhatsApp);
                    if (numWhatsApp != 0) {
                        if (file.isDirectory()) {
                            childWhatsApp = file.list();
                        }
                        numFileWhatsApp.setText("(" + numWhatsApp + ")");
                        whatsapp.setVisibility(View.VISIBLE);
                    } else {
                        HistoryUtil.deleteFolderAndFile(this, pathWhatsApp);
                        cbWhatsApp.setChecked(false);
                    }
                } else
                    cbWhatsApp.setChecked(false);
            }

            if (history.get(i).compareTo("Viber") == 0) {
                file = new File(pathViber);
                if (file.exists()) {
                    numViber = HistoryUtil.countFileChid(pathViber);
                    if (numViber != 0) {
                        if (file.isDirectory()) {
                            childViber = file.list();
                        }
                        numFileViber.setText("(" + numViber + ")");
                        viber.setVisibility(View.VISIBLE);
                    } else {
                        HistoryUtil.deleteFolderAndFile(this, pathViber);
                        cbViber.setChecked(false);
                    }
                } else
                    cbViber.setChecked(false);
            }
        }

        // Listeners are attached after the loop above, so its setChecked(false) calls fire none of
        // them. Unchecking zeroes numDownload, which drops its files from the total. Checking
        // recounts with countFileChid, so files added since onCreate are included. The label is
        // the sum of all seven counters; for example, 4 calls plus 12 Download files gives the
        // clean string, then " 16 item".
        cbDownload
                .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton button,
                                                 boolean isCheck) {
                        if (!isCheck) {
                            numDownload = 0;
                        } else {
                            numDownload = HistoryUtil
                                    .countFileChid(pathDownload);
                        }
                        // The button is enabled while any of the listed boxes is checked.
                        btnClean.setEnabled(!HistoryUtil.isNotCheck(cbCall, cbSms, cbViber,
                                cbWhatsApp, cbClipboard, cbDownload, cbWeb,
                                cbZalo, cbZingMp3));
                        btnClean.setText(getString(R.string.clean)
                                + " "
                                + (countCall + countSms + numDownload
                                + numViber + numZalo + numWhatsApp + numZingMp3)
                                + " item");
                    }
                });

        // Same as the Download listener, for the Zalo folder: zero when unchecked, a fresh
        // countFileChid of pathZalo when checked.
        cbZalo.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isCheck) {
                if (!isCheck) {
                    numZalo = 0;
                } else {
                    numZalo = HistoryUtil.countFileChid(pathZalo);
                }
                btnClean.setEnabled(!HistoryUtil.isNotCheck(cbCall, cbSms, cbViber, cbWhatsApp,
                        cbClipboard, cbDownload, cbWeb, cbZalo, cbZingMp3));
                btnClean.setText(getString(R.string.clean)
                        + " "
                        + (countCall + countSms + numDownload + numViber
                        + numZalo + numWhatsApp + numZingMp3) + " item");
            }
        });

        // Same as the Download listener, for pathZingMp3. It updates numZingMp3, which the total
        // and the button's enabled state depend on.
        cbZingMp3
                .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton button,
                                                 boolean isCheck) {
                        if (!isCheck) {
                            numZingMp3 = 0;
                        } else {
                            numZingMp3 = HistoryUtil.countFileChid(pathZingMp3);
                        }
                        btnClean.setEnabled(!HistoryUtil.isNotCheck(cbCall, cbSms, cbViber,
                                cbWhatsApp, cbClipboard, cbDownload, cbWeb,
                                cbZalo, cbZingMp3));
                        btnClean.setText(getString(R.string.clean)
                                + " "
                                + (countCall + countSms + numDownload
                                + numViber + numZalo + numWhatsApp + numZingMp3)
                                + " item");
                    }
                });

        // Same as the Download listener, for pathWhatsApp. It updates numWhatsApp.
        cbWhatsApp
                .setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton button,
                                                 boolean isCheck) {
                        if (!isCheck) {
                            numWhatsApp = 0;
                        } else {
                            numWhatsApp = HistoryUtil
                                    .countFileChid(pathWhatsApp);
                        }
                        btnClean.setEnabled(!HistoryUtil.isNotCheck(cbCall, cbSms, cbViber,
                                cbWhatsApp, cbClipboard, cbDownload, cbWeb,
                                cbZalo, cbZingMp3));
                        btnClean.setText(getString(R.string.clean)
                                + " "
                                + (countCall + countSms + numDownload
                                + numViber + numZalo + numWhatsApp + numZingMp3)
                                + " item");
                    }
                });

        // Same as the Download listener, for pathViber. It updates numViber.
        cbViber.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isCheck) {
                if (!isCheck) {
                    numViber = 0;
                } else {
                    numViber = HistoryUtil.countFileChid(pathViber);
                }
                btnClean.setEnabled(!HistoryUtil.isNotCheck(cbCall, cbSms, cbViber, cbWhatsApp,
                        cbClipboard, cbDownload, cbWeb, cbZalo, cbZingMp3));
                btnClean.setText(getString(R.string.clean)
                        + " "
                        + (countCall + countSms + numDownload + numViber
                        + numZalo + numWhatsApp + numZingMp3) + " item");
            }
        });
        // The folder rows route to onClick, which opens the matching folder through
        // HistoryUtil.openPathFolder.
        download.setOnClickListener(this);
        zalo.setOnClickListener(this);
        zingmp3.setOnClickListener(this);
        whatsapp.setOnClickListener(this);
        viber.setOnClickListener(this);

        // These views are looked up after the folder listeners were created. Those listeners read
        // cbCall, cbSms, cbWeb and cbClipboard only when a box toggles, by which time these fields
        // are assigned.
        spinnerCall = (Spinner) findViewById(R.id.spinerCall);
        spinnerSms = (Spinner) findViewById(R.id.spinerSms);
        tvCallAll = (TextViewRobotoMedium) findViewById(R.id.tvAllCall);
        tvSmsAll = (TextViewRobotoMedium) findViewById(R.id.tvAllSms);
        btnAllCall = (RelativeLayout) findViewById(R.id.btnAllCall);
        btnAllSms = (RelativeLayout) findViewById(R.id.btnAllSms);
        cbWeb = (CheckBox) findViewById(R.id.cbWeb);
        cbClipboard = (CheckBox) findViewById(R.id.cbClipboard);
        cbCall = (CheckBox) findViewById(R.id.cbCall);
        cbSms = (CheckBox) findViewById(R.id.cbSms);

        // Recounts SMS using the range saved under "sms_log_over", not the timeSms field. The two
        // agree once the SMS spinner has saved a choice; before that, -1 is passed.
        cbSms.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isCheck) {
                if (!isCheck) {
                    countSms = 0;
                } else {
                    countSms = SmsUtil.getCountSms(HistoryActivity.this,
                            sharedPreferences.getInt("sms_log_over", -1));
                }
                btnClean.setEnabled(!HistoryUtil.isNotCheck(cbCall, cbSms, cbViber, cbWhatsApp,
                        cbClipboard, cbDownload, cbWeb, cbZalo, cbZingMp3));
                btnClean.setText(getString(R.string.clean)
                        + " "
                        + (countCall + countSms + numDownload + numViber
                        + numZalo + numWhatsApp + numZingMp3) + " item");
            }
        });

        // Recounts calls using the range saved under "call_log_over", with -1 before the call
        // spinner has saved anything.
        cbCall.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isCheck) {
                if (!isCheck) {
                    countCall = 0;
                } else {
                    countCall = LogCallUtil.getCountLog(HistoryActivity.this,
                            sharedPreferences.getInt("call_log_over", -1));
                }
                btnClean.setEnabled(!HistoryUtil.isNotCheck(cbCall, cbSms, cbViber, cbWhatsApp,
                        cbClipboard, cbDownload, cbWeb, cbZalo, cbZingMp3));
                btnClean.setText(getString(R.string.clean)
                        + " "
                        + (countCall + countSms + numDownload + numViber
                        + numZalo + numWhatsApp + numZingMp3) + " item");
            }
        });

        sms = (LinearLayout) findViewById(R.id.sms);
        // SMS cleaning is offered only below KitKat. On later versions the row is hidden and the
        // box cleared here, and LoadCount forces countSms to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sms.setVisibility(View.GONE);
            cbSms.setChecked(false);
        } else
            sms.setVisibility(View.VISIBLE);

        // Both ranges start at the first value of date_ago_int, matching spinner position 0 before
        // any selection is reported.
        timeCal = date_i[0];
        timeSms = date_i[0];
        ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(this,
                R.layout.textview_spiner, date);
        timeAdapter.setDropDownViewResource(R.layout.textview_spiner_drop_down);
        spinnerCall.setAdapter(timeAdapter);

        btnAllCall.setOnClickListener(this);
        btnAllSms.setOnClickListener(this);

        // First count run. Its onPostExecute runs after onCreate returns and then rewrites both
        // totals and the Clean label.
        new LoadCount().execute();

        // Saves the chosen range under "call_log_over" with a synchronous commit, so the cbCall
        // listener reads the new value, then reruns LoadCount to refresh the call total.
        spinnerCall.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {
                timeCal = date_i[position];
                editor.putInt("call_log_over", timeCal);
                editor.commit();
                new LoadCount().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
        // The SMS spinner gets its own adapter over the same labels, so its selection is
        // independent of the call spinner.
        ArrayAdapter<String> timeAdapterSms = new ArrayAdapter<String>(this,
                R.layout.textview_spiner, date);
        timeAdapterSms
                .setDropDownViewResource(R.layout.textview_spiner_drop_down);
        spinnerSms.setAdapter(timeAdapterSms);
        // Mirrors the call spinner: saves the range under "sms_log_over", commits, and recounts
        // through LoadCount.
        spinnerSms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {
                timeSms = date_i[position];
                editor.putInt("sms_log_over", timeSms);
                editor.commit();
                new LoadCount().execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
        // Initial label. It sums the folder counts found above with whatever countCall and
        // countSms hold at this moment.
        btnClean.setText(getString(R.string.clean)
                + " "
                + (countCall + countSms + numDownload + numViber + numZalo
                + numWhatsApp + numZingMp3) + " item");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.history, which provides the restore_sms item handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    BroadcastReceiver zaloReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Recomputes countSms and countCall for the current timeSms and timeCal (0 while their box is
     * unchecked) on a background thread, then refreshes both totals and the Clean label on the UI thread.
     */
    private class LoadCount extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            countSms = cbSms.isChecked() ? SmsUtil.getCountSms(HistoryActivity.this, timeSms) : 0;
            countCall = cbCall.isChecked() ? LogCallUtil.getCountLog(HistoryActivity.this, timeCal) : 0;
            // On KitKat and later, the SMS count is forced to 0 even if cbSms is checked, which
            // matches the hidden SMS row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                countSms = 0;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the views can be updated here. The two totals are shown as
            // bare numbers, for example "7", and the label adds the folder counters to them.
            tvCallAll.setText("" + countCall);
            tvSmsAll.setText("" + countSms);
            btnClean.setText(getString(R.string.clean) + " "
                    + (countCall + countSms + numDownload + numViber + numZalo
                    + numWhatsApp + numZingMp3) + " item");
        }

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(zaloReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity. restore_sms starts RestoreSmsLogActivity with request code
        // 342, which onActivityResult matches.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.restore_sms:
                startActivityForResult(new Intent(this, RestoreSmsLogActivity.class), 342);
                break;

            default:
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen view named with this class's fully qualified name. Any exception from the
        // tracker is swallowed, so analytics problems never interrupt onResume.
        try {
            String name = this.getClass().getName();
            mTracker.setScreenName(name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
        }

    }

}
