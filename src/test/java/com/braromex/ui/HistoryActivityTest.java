package com.braromex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braromex.TestDevice;
import com.braromex.utils.HistoryUtil;
import com.braromex.utils.LogCallUtil;
import com.speedcleaner.powersaver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private HistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        TestDevice.registerStores();
        TestDevice.installApp("com.zing.zalo", "Zalo");
        TestDevice.installApp("com.viber.voip", "Viber");
        TestDevice.file("Download/a.pdf", 10);
        TestDevice.file("Download/music/b.mp3", 10);
        TestDevice.file("zalo/c.jpg", 10);
        TestDevice.file("viber/d.jpg", 10);
        TestDevice.file("viber/e.jpg", 10);
        TestDevice.file("viber/f.jpg", 10);
        // Files of an app that is not installed are not counted.
        TestDevice.file("WhatsApp/g.jpg", 10);
        for (long age : new long[]{0, 3 * DAY, 10 * DAY}) {
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.NUMBER, "0900" + age / DAY);
            call.put(CallLog.Calls.DATE, System.currentTimeMillis() - age - 60000);
            TestDevice.context().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        }
        activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsTheFoldersOfInstalledAppsAndTheCalls() {
        assertEquals("(2)", text(R.id.numFileDownload));
        assertEquals("(1)", text(R.id.numFileZalo));
        assertEquals("(3)", text(R.id.numFileViber));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnViber).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnWhatsApp).getVisibility());
        assertEquals("3", text(R.id.tvAllCall));
        assertEquals("Clean 9 item", text(R.id.btnClean));

        ((CheckBox) activity.findViewById(R.id.cbViber)).setChecked(false);
        assertEquals("Clean 6 item", text(R.id.btnClean));

        for (int box : new int[]{R.id.cbWeb, R.id.cbClipboard, R.id.cbDownload, R.id.cbCall, R.id.cbWhatsApp,
                R.id.cbZingMp3, R.id.cbZalo}) {
            ((CheckBox) activity.findViewById(box)).setChecked(false);
        }
        assertFalse(activity.findViewById(R.id.btnClean).isEnabled());
        ((CheckBox) activity.findViewById(R.id.cbZalo)).setChecked(true);
        assertTrue(activity.findViewById(R.id.btnClean).isEnabled());
        assertEquals("Clean 1 item", text(R.id.btnClean));
    }

    @Test
    public void yesCleansTheTickedFoldersTheClipboardAndTheCallsInRange() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "secret"));
        ((CheckBox) activity.findViewById(R.id.cbViber)).setChecked(false);
        ((Spinner) activity.findViewById(R.id.spinerCall)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(R.id.tvAllCall));
        assertEquals("Clean 4 item", text(R.id.btnClean));

        ((Button) activity.findViewById(R.id.btnClean)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        File storage = Environment.getExternalStorageDirectory();
        assertEquals(0, new File(storage, "Download").list().length);
        assertEquals(0, new File(storage, "zalo").list().length);
        assertEquals(3, new File(storage, "viber").list().length);
        assertEquals(View.GONE, activity.findViewById(R.id.btnZaloTrash).getVisibility());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(2, LogCallUtil.getCountLog(activity, -1));
        assertEquals("0", text(R.id.tvAllCall));
    }

    @Test
    public void noLeavesEverything() {
        ((Button) activity.findViewById(R.id.btnClean)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, HistoryUtil.countFileChid(Environment.getExternalStorageDirectory() + "/Download"));
        assertEquals(3, LogCallUtil.getCountLog(activity, -1));
    }

    @Test
    public void aRowOpensItsFolderAndAllCallsOpensTheCallList() {
        activity.findViewById(R.id.btnZaloTrash).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Environment.getExternalStorageDirectory() + "/zalo", view.getData().toString());

        activity.findViewById(R.id.btnAllCall).performClick();
        Intent calls = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogCall_SmsActivity.class.getName(), calls.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(LogCall_SmsActivity.class, calls).setup().get();
        ListView lvLog = (ListView) list.findViewById(R.id.lvLog);
        assertEquals(3, lvLog.getAdapter().getCount());
        assertTrue(lvLog.getAdapter().getItem(0).toString().contains("09000"));
    }

    @Test
    public void theMenuStartsTheSmsRestoreAndItsResultRecounts() {
        shadowOf(activity).clickMenuItem(R.id.restore_sms);
        Intent restore = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestoreSmsLogActivity.class.getName(), restore.getComponent().getClassName());
        shadowOf(activity).receiveResult(restore, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) activity.findViewById(R.id.cbCall)).isChecked());
        assertEquals("Clean 6 item", text(R.id.btnClean));
    }
}
