/*
 * Reads installed applications from the PackageManager and turns each user app into an
 * AppsListItem with its label and icon.
 */
package com.braromex.minh.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class GetListApp {

    /**
     * Adds the installed user (non-system) apps, other than this one, to the list and returns it.
     */
    public static ArrayList<AppsListItem> getAppUser(ArrayList<AppsListItem> list, Context context) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // FLAG_SYSTEM is one bit of flags, so the AND is zero only for apps not on the system
            // image; this app's own package is left out too.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName())) {
                list.add(new AppsListItem(info.packageName, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info)));
            }
        }
        return list;
    }
}
