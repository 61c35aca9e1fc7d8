/*
 * Has no layout: all the work runs in onCreate, and finish then closes the screen at once.
 */
package com.braromex.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.braromex.minh.application.AppsListItem;
import com.braromex.minh.application.GetListApp;
import com.speedcleaner.powersaver.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The boost behind the home-screen shortcut: ends the background processes of the user apps that
 * are not whitelisted, tells how many, and closes.
 */
public class TranperentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // The whitelist is one string of package names joined by ";", so "a;b" becomes [a, b].
        // When nothing is saved, split leaves one empty string that matches no package.
        List<String> whiteList = Arrays.asList(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("white_list", "").split(";"));
        int count = 0;
        for (AppsListItem app : GetListApp.getAppUser(new ArrayList<AppsListItem>(), this)) {
            if (!whiteList.contains(app.getPackageName())) {
                activityManager.killBackgroundProcesses(app.getPackageName());
                // This counts requests made, not processes found running, since
                // killBackgroundProcesses returns no result.
                count++;
            }
        }
        Toast.makeText(this, getString(R.string.boost_done, count), Toast.LENGTH_SHORT).show();
        finish();
    }
}
