package com.braromex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.braromex.utils.SecurityUtils;
import com.braromex.utils.Utils;
import com.braromex.utils.VolleyClientUtils;
import com.braromex.widget.TextViewRobotoLight;
import com.speedcleaner.powersaver.R;

public class StartActivity extends AppCompatActivity implements VolleyClientUtils.OnRequestStringListener {
    private Button btnStart;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private TextViewRobotoLight dieukhoan;

    class Register extends AsyncTask<Void, Void, Void> {
        private String email;
        private VolleyClientUtils client;

        public Register() {
            super();
            email = Utils.getEmail(StartActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            String data;
            try {
                data = SecurityUtils.encryptString(email);
                editor.putString("email", email);
                editor.commit();
                client = new VolleyClientUtils(StartActivity.this, StartActivity.this);
                client.addParam("email", data + "***vendor***");
                client.addParam("phone", "");
                client.addParam("session", "vn_1");
                client.addParam("packagename", getPackageName());
                client.addParam("idUser", "");
                client.addParam("encrypt", "1");
                client.setUrl("http://registry.example:8080/service/registry");
                client.getString(0);
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_start);

        btnStart = (Button) findViewById(R.id.btnStart);
        dieukhoan = (TextViewRobotoLight) findViewById(R.id.dieukhoan);
        dieukhoan.setMovementMethod(LinkMovementMethod.getInstance());
        btnStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                editor.putBoolean("not_first", true);
                editor.commit();
                new Register().execute();
                Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(StartActivity.this, R.drawable.ic_cleanmaster);

                Intent intent = new Intent();
                Intent launchIntent = new Intent(StartActivity.this, TranperentActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcut_boot));
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                getApplicationContext().sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    public void onSuccess(String r) {
        Toast.makeText(this, r, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError error) {

    }
}
