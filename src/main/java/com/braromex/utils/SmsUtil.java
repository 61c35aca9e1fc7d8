package com.braromex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.braromex.model.MySMS;

import java.util.ArrayList;
import java.util.List;

public class SmsUtil {
    private static final Uri SMS_URI = Uri.parse("content://sms");

    /**
     * The messages older than the given number of days, newest first; -1 gives them all.
     */
    public static List<MySMS> getAllSms(Context context, int daysAgo) {
        List<MySMS> list = new ArrayList<>();
        Cursor cursor = query(context, daysAgo, "date DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            MySMS sms = new MySMS();
            sms.s_id = cursor.getString(cursor.getColumnIndex("_id"));
            sms.sNumber = cursor.getString(cursor.getColumnIndex("address"));
            sms.sBody = cursor.getString(cursor.getColumnIndex("body"));
            sms.sDate = cursor.getLong(cursor.getColumnIndex("date"));
            sms.sType = cursor.getInt(cursor.getColumnIndex("type"));
            list.add(sms);
        }
        cursor.close();
        return list;
    }

    public static int getCountSms(Context context, int daysAgo) {
        Cursor cursor = query(context, daysAgo, null);
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static void deleteLog(Context context, String id) {
        context.getContentResolver().delete(SMS_URI, "_id = ?", new String[]{id});
    }

    public static void restoreSms(Context context, MySMS sms) {
        ContentValues values = new ContentValues();
        values.put("address", sms.sNumber);
        values.put("body", sms.sBody);
        values.put("date", sms.sDate);
        values.put("type", sms.sType);
        context.getContentResolver().insert(SMS_URI, values);
    }

    private static Cursor query(Context context, int daysAgo, String order) {
        if (daysAgo < 0) {
            return context.getContentResolver().query(SMS_URI, null, null, null, order);
        }
        return context.getContentResolver().query(SMS_URI, null, "date < ?",
                new String[]{String.valueOf(DateUtil.daysAgo(daysAgo))}, order);
    }
}
