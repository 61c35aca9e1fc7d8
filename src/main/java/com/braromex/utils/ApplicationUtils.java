/*
 * Helpers that launch an installed package, or find a calculator package by matching text in
 * package names.
 */
package com.braromex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ApplicationUtils {

    /**
     * Starts the launch activity of the package, when it has one.
     */
    public static void openPackageName(Context context, String packageName) {
        if (packageName == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // This is needed when context is not an Activity, since starting an activity from such
            // a context without a new task throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The package of the installed calculator app, found by its name; null when there is none.
     */
    public static String getPackageCaculator(Context context) {
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            // The first package in PackageManager's order whose lowercased name contains the word
            // is taken, so with several matches the pick follows that order.
            if (info.packageName.toLowerCase().contains("calculator")) {
                return info.packageName;
            }
        }
        return null;
    }
}
