/*
 * Reads, counts and deletes call-log rows through the ContentResolver. query builds the "older
 * than N days" selection that SmsUtil also uses. count turns any cursor into a row count and
 * closes it, as getLog does with its own cursor.
 */
package com.braromex.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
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
        Cursor cursor = query(context, CallLog.Calls.CONTENT_URI, daysAgo, CallLog.Calls.DATE + " DESC");
        // The resolver can return null; that case gives an empty list.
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
        return count(query(context, CallLog.Calls.CONTENT_URI, daysAgo, null));
    }

    /**
     * Package-private so SmsUtil can count its store the same way; a null cursor counts as 0.
     */
    static int count(Cursor cursor) {
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public static void deleteLog(Context context, String id) {
        // The id is bound as an argument, so only the row with that exact _id is removed.
        context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + " = ?", new String[]{id});
    }

    /**
     * The rows of the store whose "date" is older than the given number of days; -1 gives them all.
     */
    static Cursor query(Context context, Uri uri, int daysAgo, String order) {
        // Any negative value, not just -1, returns every row with no selection.
        if (daysAgo < 0) {
            return context.getContentResolver().query(uri, null, null, null, order);
        }
        // With 7, the cut-off is 604,800,000 ms before now, so only older rows come back; 0 gives
        // every row dated before now. Both stores name this column "date".
        return context.getContentResolver().query(uri, null, "date < ?",
                new String[]{String.valueOf(DateUtil.daysAgo(daysAgo))}, order);
    }
}
