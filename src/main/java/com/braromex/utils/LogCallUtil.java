package com.braromex.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.braromex.model.CallLogPhoneDetail;

import java.util.ArrayList;
import java.util.List;

public class LogCallUtil {

    /**
     * The call-log entries older than the given number of days, newest first; -1 gives them all.
     */
    public static List<CallLogPhoneDetail> getLog(Context context, int daysAgo) {
        List<CallLogPhoneDetail> list = new ArrayList<>();
        Cursor cursor = query(context, daysAgo, CallLog.Calls.DATE + " DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            CallLogPhoneDetail detail = new CallLogPhoneDetail();
            detail.c_ID = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
            detail.cNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
            detail.cName = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
            detail.cDate = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            detail.cType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
            detail.cDuration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
            list.add(detail);
        }
        cursor.close();
        return list;
    }

    public static int getCountLog(Context context, int daysAgo) {
        Cursor cursor = query(context, daysAgo, null);
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static void deleteLog(Context context, String id) {
        context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + " = ?", new String[]{id});
    }

    private static Cursor query(Context context, int daysAgo, String order) {
        if (daysAgo < 0) {
            return context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, order);
        }
        return context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, CallLog.Calls.DATE + " < ?",
                new String[]{String.valueOf(DateUtil.daysAgo(daysAgo))}, order);
    }
}
