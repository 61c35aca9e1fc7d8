package com.systeminfo.utils.deviceinfoutils;

import android.os.Build;

public class AndroidInfoUtil {

    public static String getAndroidOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
