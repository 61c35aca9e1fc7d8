package com.braromex.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.MediaStore;

import com.braromex.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BroadcastNotificationTest {

    private static void installLaunchable(String packageName, String label, String action) {
        TestDevice.installApp(packageName, label);
        ShadowPackageManager packageManager = shadowOf(TestDevice.context().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
        if (action != null) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packageManager.addIntentFilterForActivity(main, filter);
        }
    }

    private static Intent tap(Notification notification, int action) throws Exception {
        notification.actions[action].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(TestDevice.context()).getNextStartedActivity();
    }

    private static Camera torch() throws Exception {
        Field cam = BroadcastNotification.class.getDeclaredField("cam");
        cam.setAccessible(true);
        return (Camera) cam.get(null);
    }

    @Test
    public void theNotificationActionsWorkTheTorchCameraAndCalculator() throws Exception {
        installLaunchable("com.android.calculator2", "Calculator", null);
        NotificationManager manager = (NotificationManager) TestDevice.context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertNull(tap(notification, 1));
        installLaunchable("com.example.camera", "Camera", MediaStore.ACTION_IMAGE_CAPTURE);

        tap(notification, 0);
        Camera camera = torch();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        tap(notification, 0);
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(null, torch());

        assertEquals("com.example.camera", tap(notification, 1).getComponent().getPackageName());
        assertEquals("com.android.calculator2", tap(notification, 2).getComponent().getPackageName());
    }
}
