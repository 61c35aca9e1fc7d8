/*
 * Posts and removes one ongoing notification. Its three buttons each send a broadcast to
 * BroadcastNotification, told apart by the intent action. NOTIFICATION_ID ties showNotification to
 * hideNotification.
 */
package com.braromex.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.braromex.broadcast.BroadcastNotification;
import com.speedcleaner.powersaver.R;

public class NotificationUtils {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "quick_action";
    /**
     * True while the torch is off, so the next "flash" action turns it on.
     */
    public static boolean openFlash = true;

    /**
     * Posts the ongoing quick-action notification: torch, camera and calculator.
     */
    public static void showNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26. Creating a channel with an id that already
        // exists adds no second channel, so calling this on every post keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_cleanmaster)
                .setContentTitle(context.getString(R.string.app_name))
                .setOngoing(true)
                .addAction(0, "Flash", action(context, "flash", 0))
                .addAction(0, "Camera", action(context, "camera", 1))
                .addAction(0, "Calculator", action(context, "caculator", 2));
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static void hideNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /**
     * Each button gets its own request code and action, so the three PendingIntents stay separate.
     * FLAG_UPDATE_CURRENT makes an existing matching one take this intent's contents.
     */
    private static PendingIntent action(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, BroadcastNotification.class).setAction(action);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
