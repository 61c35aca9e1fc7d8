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
        Cursor cursor = LogCallUtil.query(context, SMS_URI, daysAgo, "date DESC");
        if (cursor == null) {
            return list;
        }
        // Each row is copied into a fresh MySMS with isCheck left false, so every message starts
        // unticked.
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
        return LogCallUtil.count(LogCallUtil.query(context, SMS_URI, daysAgo, null));
    }

    public static void deleteLog(Context context, String id) {
        // The id is bound as an argument, so only the row with that _id is removed.
        context.getContentResolver().delete(SMS_URI, "_id = ?", new String[]{id});
    }

    public static void restoreSms(Context context, MySMS sms) {
        // Writes back every field except s_id, so the store assigns a new id. The restored message
        // is a new row with the old address, body, date and type.
        ContentValues values = new ContentValues();
        values.put("address", sms.sNumber);
        values.put("body", sms.sBody);
        values.put("date", sms.sDate);
        values.put("type", sms.sType);
        context.getContentResolver().insert(SMS_URI, values);
    }
}
