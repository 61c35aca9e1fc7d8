package com.braromex.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.braromex.adapter.ListSmsLogPhoneAdapter;
import com.braromex.model.MySMS;
import com.braromex.utils.DateUtil;
import com.braromex.utils.SmsUtil;
import com.braromex.utils.StorageUtil;
import com.braromex.utils.XMLUtils;
import com.speedcleaner.powersaver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RestoreSmsLogActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView lvLogCall;
    private ListSmsLogPhoneAdapter adapterLogSms;
    private List<MySMS> logDetailsList;
    private ProgressDialog progressDialog;
    private List<String> fileName;
    private List<MySMS> listChoiced;
    private Button btnRestore;
    private int countChoied;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getRowChoiced();
                btnRestore.setText("Khôi phục " + countChoied);
            } else if (msg.what == 2) {
            }

        }
    };

    class RestoreData extends AsyncTask<Void, Integer, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < listChoiced.size(); i++) {
                SmsUtil.restoreSms(RestoreSmsLogActivity.this, listChoiced.get(i));
                publishProgress(i);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setMessage(getString(R.string.process_restore_dialog) + " " + values[0]);
        }
    }

    public void getRowChoiced() {
        listChoiced = new ArrayList<>();
        countChoied = 0;
        for (int i = 0; i < adapterLogSms.getCount(); i++) {
            if (adapterLogSms.getItem(i).isCheck) {
                listChoiced.add(adapterLogSms.getItem(i));
                countChoied++;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRestore:
                if (adapterLogSms == null) {
                    break;
                }
                getRowChoiced();
                new RestoreData().execute();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_call_log);
        lvLogCall = (ListView) findViewById(R.id.lvLogCall);
        btnRestore = (Button) findViewById(R.id.btnRestore);
        btnRestore.setOnClickListener(this);

        List<File> files = StorageUtil.getListFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GPCleaner/Sms/");
        if (files.size() < 1) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        } else {
            fileName = new ArrayList<>();
            for (File file : files) {
                fileName.add(file.getName());
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, fileName),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GPCleaner/Sms/"
                                    + fileName.get(which);
                            logDetailsList = XMLUtils.readSmsXml(path);
                            adapterLogSms = new ListSmsLogPhoneAdapter(RestoreSmsLogActivity.this, logDetailsList, handler);

                            lvLogCall.setAdapter(adapterLogSms);

                            btnRestore.setText("Khôi phục " + logDetailsList.size());
                        }
                    });

            builder.show();
            progressDialog = new ProgressDialog(this);
            lvLogCall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Toast.makeText(RestoreSmsLogActivity.this, adapterLogSms.getItem(position).sNumber, Toast.LENGTH_SHORT).show();
                    AlertDialog.Builder builder = new AlertDialog.Builder(RestoreSmsLogActivity.this);
                    builder.setTitle(adapterLogSms.getItem(position).sNumber);
                    builder.setMessage(adapterLogSms.getItem(position).sBody + "\n\n" + DateUtil.getDetailDate(adapterLogSms.getItem(position).sDate));
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
            });
        }
    }
}
