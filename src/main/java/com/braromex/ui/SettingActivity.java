package com.braromex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.braromex.PaddyApplication;
import com.braromex.utils.LanguageUtil;
import com.braromex.utils.NotificationUtils;
import com.braromex.widget.TextViewRobotoRegular;
import com.speedcleaner.powersaver.R;
import com.systeminfo.utils.deviceinfoutils.AndroidInfoUtil;
import com.systeminfo.utils.deviceinfoutils.DeviceInfoUtil;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextViewRobotoRegular tvWhiteList, tvLanguage, tvShortCut, tvRate, tvAbout;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private RelativeLayout enableSound, enableWidget;
    private CheckBox cbSound, cbWidget, cbQuickAction;
    private Tracker mTracker;

    public static String[] LANGUAGE_SUPPORTED = {"Tiếng Việt", "English", "España", "Portugal", "日本語", "Indonesia"};

    public static String[] LANGUAGE_SUPPORTED_ALIAS = {"vi", "en", "es", "pt", "ja", "in"};

    private int LANGUAGE_CURRENT = 0;

    private void restartActivity() {
        Intent i = new Intent(SettingActivity.this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("language", true);
        finish();
        finish();
        startActivity(i);
    }

    private void showDIalogSetLanguge() {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).setTitle(getString(R.string.language)).setSingleChoiceItems(LANGUAGE_SUPPORTED, LANGUAGE_CURRENT, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                editor.putString("language", LANGUAGE_SUPPORTED_ALIAS[which]);
                editor.commit();
                if (LanguageUtil.setCurrentLanguage(SettingActivity.this) != null) {
                    editor.putInt("language_pos", which);
                    editor.commit();
                    restartActivity();
                    dialog.dismiss();
                }
            }
        }).show();
    }

    public void notificationAction(boolean enable) {
        editor.putBoolean("enable_quick_action", enable);
        editor.commit();
        if (enable) {
            NotificationUtils.showNotification(this);
        } else {
            NotificationUtils.hideNotification(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWhiteList:
                try {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("White List").build());
                } catch (Exception e) {
                }
                startActivity(new Intent(this, WhiteListActivity.class));
                break;
            case R.id.tvLanguage:
                try {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Language").build());
                } catch (Exception e) {
                }
                showDIalogSetLanguge();
                break;
            case R.id.tvShortCut:
                try {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Shortcut").build());
                } catch (Exception e) {
                }
                Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_cleanmaster);

                Intent intent = new Intent();
                Intent launchIntent = new Intent(this, TranperentActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.shortcut_boot));
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
                intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                getApplicationContext().sendBroadcast(intent);
                break;
            case R.id.enableWidget:
                try {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Enable Widget").build());
                } catch (Exception e) {
                }
                cbWidget.setChecked(cbWidget.isChecked() ? false : true);
                break;
            case R.id.enablesound:
                try {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Turn Off Sound").build());
                } catch (Exception e) {
                }
                cbSound.setChecked(cbSound.isChecked() ? false : true);
                break;
            case R.id.tvRate:
                try {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Rate_Settings").build());
                } catch (Exception e) {
                }
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.braromex_contact)});
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title) + "," + DeviceInfoUtil.getDeviceModel() + "," + AndroidInfoUtil.getAndroidOSVersion() + "," + pInfo.versionName);

                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                break;
            case R.id.tvAbout:
                try {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("About").build());
                } catch (Exception e) {
                }
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaddyApplication application = (PaddyApplication) getApplication();
        mTracker = application.getDefaultTracker();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.settings));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();
        setContentView(R.layout.activity_setting);
        LANGUAGE_CURRENT = sharedPreferences.getInt("language_pos", 0);
        tvRate = (TextViewRobotoRegular) findViewById(R.id.tvRate);
        tvAbout = (TextViewRobotoRegular) findViewById(R.id.tvAbout);
        tvRate.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        tvWhiteList = (TextViewRobotoRegular) findViewById(R.id.tvWhiteList);
        tvWhiteList.setOnClickListener(this);
        tvLanguage = (TextViewRobotoRegular) findViewById(R.id.tvLanguage);
        tvLanguage.setOnClickListener(this);
        tvShortCut = (TextViewRobotoRegular) findViewById(R.id.tvShortCut);
        tvShortCut.setOnClickListener(this);
        enableWidget = (RelativeLayout) findViewById(R.id.enableWidget);
        enableSound = (RelativeLayout) findViewById(R.id.enablesound);
        enableWidget.setOnClickListener(this);
        enableSound.setOnClickListener(this);
        cbSound = (CheckBox) findViewById(R.id.cbSound);
        cbWidget = (CheckBox) findViewById(R.id.cbWidget);
        cbQuickAction = (CheckBox) findViewById(R.id.cbQuickAction);
        cbSound.setChecked(sharedPreferences.getBoolean("enable_sound", false));
        cbWidget.setChecked(sharedPreferences.getBoolean("enable_widget", false));
        cbQuickAction.setChecked(sharedPreferences.getBoolean("enable_quick_action", true));
        cbWidget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean enable) {
                editor.putBoolean("enable_widget", enable);
                editor.commit();
            }
        });
        cbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean enable) {
                editor.putBoolean("enable_sound", enable);
                editor.commit();
            }
        });
        cbQuickAction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean enable) {
                notificationAction(enable);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            String name = this.getClass().getName();
            mTracker.setScreenName(name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {

        }
    }
}
