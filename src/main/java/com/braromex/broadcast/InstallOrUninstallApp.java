package com.braromex.broadcast;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.braromex.minh.BroadcastInstall;
import com.braromex.minh.apk.ApkListItem;
import com.braromex.ui.CleanFolderAppRemoved;
import com.braromex.utils.DatabaseManager;
import com.braromex.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * On install, this opens BroadcastInstall if the new package matches an APK file on external
 * storage. On removal, it offers to clean the folder stored for that package.
 */
public class InstallOrUninstallApp extends BroadcastReceiver {
    public static InstallOrUninstallApp installOrUninstallApp;

    /**
     * The result is true only when PackageManager knows that package.
     */
    public static boolean appInstalledOrNot(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Lists every MediaStore file whose path contains ".apk" anywhere, so "x.apk.bak" matches too.
     * Files that getPackageArchiveInfo cannot parse are skipped.
     */
    public static ArrayList<ApkListItem> getListApk(Context context) {
        Drawable icon;

        ArrayList<ApkListItem> mArrayList = new ArrayList<>();
        ContentResolver mContentResolver = context.getContentResolver();
        Uri externalUri = MediaStore.Files.getContentUri("external");
        Cursor mCursor = mContentResolver.query(externalUri, new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE}, MediaStore.Files.FileColumns.DATA + " like ?", new String[]{"%.apk%"}, null);
        PackageManager mPackageManager = context.getPackageManager();
        assert mCursor != null;
        while (mCursor.moveToNext()) {
            ApkListItem mApkListItem;
            String mName, path, mPackageName, mVersionName;
            long size;
            int mVersionCode;
            boolean isInstall;

            // Columns are read by position: _id, path, size.
            size = mCursor.getLong(2);
            path = mCursor.getString(1);

            PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(path, 0);
            if (packageInfo != null) {
                icon = packageInfo.applicationInfo.loadIcon(mPackageManager);
                mPackageName = packageInfo.applicationInfo.packageName;
                try {
                    // The label is looked up from the installed application. For an APK whose
                    // package is not installed, NameNotFoundException leaves mName null.
                    mName = (String) mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(mPackageName,
                            PackageManager.GET_META_DATA));
                } catch (PackageManager.NameNotFoundException e) {
                    mName = null;
                    e.printStackTrace();
                }
                mVersionCode = packageInfo.versionCode;
                mVersionName = packageInfo.versionName;
                isInstall = appInstalledOrNot(context, mPackageName);
                mApkListItem = new ApkListItem(icon, mName, path, mPackageName, mVersionCode, mVersionName, size, isInstall);
                mArrayList.add(mApkListItem);
            }
        }
        if (mCursor != null) {
            mCursor.close();
        }

        return mArrayList;
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static InstallOrUninstallApp newInstance() {
        if (installOrUninstallApp == null) {
            installOrUninstallApp = new InstallOrUninstallApp();
        }
        return installOrUninstallApp;
    }

    /**
     * Returns the text after the last '/', e.g. "a/b/c.apk" gives "c.apk". With no '/', index goes
     * from 0 to 1, so the first character is dropped: "abc" gives "bc". A trailing '/' gives "".
     */
    public static String getFileName(String s) {
        int index = 0;
        for (int i = s.length() - 1; i >= 0; i--) {
            String ch = String.valueOf(s.charAt(i));
            if ("/".compareTo(ch) == 0) {
                index = i;
                break;

            }
        }

        index++;
        return s.substring(index);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            intent.getExtras();

            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {

                // The data URI is "package:<name>", so the scheme-specific part is the bare
                // package name.
                String mDataString = intent.getData().getEncodedSchemeSpecificPart();
                ArrayList<ApkListItem> apkListItems = getListApk(context);
                // Every matching APK entry starts the activity, so two APK files of the same
                // package start it twice.
                for (int i = 0; i < apkListItems.size(); i++) {
                    if (apkListItems.get(i).getmPackageName().compareTo(mDataString) == 0) {

                        Intent actionIntent = new Intent(context, BroadcastInstall.class);
                        // NEW_TASK is needed because a receiver's context is not an activity.
                        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        actionIntent.putExtra("package", mDataString);
                        actionIntent.putExtra("version", apkListItems.get(i).getmVersionName());
                        actionIntent.putExtra("name", apkListItems.get(i).getmName());
                        actionIntent.putExtra("size", apkListItems.get(i).getmSize());
                        actionIntent.putExtra("path", apkListItems.get(i).getmPath());
                        context.startActivity(actionIntent);
                    }
                }
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED") & !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) | intent.getAction().equals("android.intent.action.PACKAGE_FULLY_REMOVED")) {
                String mDataString = intent.getData().getEncodedSchemeSpecificPart();
                DatabaseManager databaseManager = new DatabaseManager(context);
                Cursor cursor = databaseManager.getCursorWithPackageName(mDataString);
                // The stored path is relative to the external storage root. The cleanup screen
                // opens only when that folder exists and is not empty.
                if (cursor != null && cursor.getCount() > 0) {
                    String path, name;
                    cursor.moveToFirst();
                    path = cursor.getString(cursor.getColumnIndex("path"));

                    String sdcard = Environment.getExternalStorageDirectory() + "/";
                    String rootFolderFile = sdcard + path;
                    File file = new File(rootFolderFile);
                    if (StorageUtil.folderSize(file) > 0 && file.exists()) {

                        name = cursor.getString(cursor.getColumnIndex("name"));

                        Intent actionIntent = new Intent(context, CleanFolderAppRemoved.class);
                        actionIntent.putExtra("folder", path);
                        actionIntent.putExtra("package", mDataString);
                        actionIntent.putExtra("name", name);
                        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(actionIntent);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {

        }
    }
}
