package com.braromex.broadcast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.provider.MediaStore;

import com.braromex.model.BroadcastReceiver;
import com.braromex.utils.ApplicationUtils;
import com.braromex.utils.NotificationUtils;

/**
 * Handles the notification actions "flash", "camera" and "caculator". The torch camera is kept in
 * a static field so that a later broadcast can release it.
 */
public class BroadcastNotification extends BroadcastReceiver {
    private static Camera cam;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        if (intent.getAction().equals("flash")) {
            try {
                if (NotificationUtils.openFlash) {
                    cam = Camera.open();
                    Camera.Parameters p = cam.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    cam.setParameters(p);
                    cam.startPreview();

                } else {
                    cam.stopPreview();
                    cam.release();
                    cam = null;
                }
            } catch (Exception e) {

            }

            // The next broadcast opens the torch while no camera is held, else releases it.
            NotificationUtils.openFlash = cam == null;

        } else if (intent.getAction().equals("camera")) {
            PackageManager packageManager = context.getPackageManager();
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Opens whichever app resolves ACTION_IMAGE_CAPTURE, launched through its package
            // name; nothing opens when none does.
            ComponentName camera = i.resolveActivity(packageManager);
            String packageName = camera == null ? null : camera.getPackageName();
            ApplicationUtils.openPackageName(context, packageName);
        } else if (intent.getAction().equals("caculator")) {
            ApplicationUtils.openPackageName(context, ApplicationUtils.getPackageCaculator(context));
        }
    }
}
