/*
 * Checks the "not_first" setting before showing the launcher screen, then routes its two buttons
 * through onClick to the history and settings screens.
 */
package com.braromex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.speedcleaner.powersaver.R;

/**
 * The launcher screen. Until "not_first" is saved it hands over to the welcome screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("not_first", false)) {
            startActivity(new Intent(this, StartActivity.class));
            // Finishing takes this screen off the back stack. The return skips setContentView and
            // the button wiring for a screen that will never be shown.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnCleanHistory).setOnClickListener(this);
        findViewById(R.id.btnSetting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCleanHistory:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.btnSetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            // Any other view routed here is ignored.
            default:
                break;
        }
    }
}
