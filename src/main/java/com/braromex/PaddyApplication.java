/*
 * Sets up the process when it starts. It applies the saved language, listens for apps being
 * installed or removed, and posts the quick-action notification unless the "enable_quick_action"
 * setting is off. It also hands out one shared analytics tracker, built on the first request.
 */
package com.braromex;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import com.braromex.broadcast.InstallOrUninstallApp;
import com.braromex.utils.LanguageUtil;
import com.braromex.utils.NotificationUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class PaddyApplication extends Application {
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        LanguageUtil.setCurrentLanguage(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package add and remove broadcasts carry a "package:" URI as their data, so without this
        // scheme the filter would match none of them.
        filter.addDataScheme("package");
        registerReceiver(InstallOrUninstallApp.newInstance(), filter);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("enable_quick_action", true)) {
            NotificationUtils.showNotification(this);
        }
    }

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        }
        return mTracker;
    }
}
