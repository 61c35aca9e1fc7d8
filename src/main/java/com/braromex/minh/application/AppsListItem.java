/*
 * One installed app as GetListApp builds it. Package, label and icon are fixed at construction,
 * while checked is the selection flag that AppsRecyclerAdapter's tick box writes.
 */
package com.braromex.minh.application;

import android.graphics.drawable.Drawable;

public class AppsListItem {
    public boolean checked;
    private final String packageName;
    private final String label;
    private final Drawable icon;

    public AppsListItem(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }
}
