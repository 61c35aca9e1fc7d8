package com.systeminfo.utils.deviceinfoutils;

import android.os.Build;

public class DeviceInfoUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
