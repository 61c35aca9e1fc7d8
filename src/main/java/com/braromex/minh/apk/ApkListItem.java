/*
 * Set once through the constructor, with no setters. The getters expose the name, path, package,
 * version name and size for display.
 */
package com.braromex.minh.apk;

import android.graphics.drawable.Drawable;

/**
 * An APK file found on storage, with the package it holds.
 */
public class ApkListItem {
    private Drawable mIcon;
    private String mName, mPath, mPackageName, mVersionName;
    private int mVersionCode;
    private long mSize;
    private boolean isInstall;

    /**
     * Takes every value at once. Name, path, package name and version name are all Strings, so a
     * swapped argument still compiles.
     */
    public ApkListItem(Drawable icon, String name, String path, String packageName, int versionCode,
                       String versionName, long size, boolean isInstall) {
        this.mIcon = icon;
        this.mName = name;
        this.mPath = path;
        this.mPackageName = packageName;
        this.mVersionCode = versionCode;
        this.mVersionName = versionName;
        this.mSize = size;
        this.isInstall = isInstall;
    }

    public String getmName() {
        return mName;
    }

    public String getmPath() {
        return mPath;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public String getmVersionName() {
        return mVersionName;
    }

    public long getmSize() {
        return mSize;
    }
}
