package com.braromex.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.braromex.TestDevice;
import com.braromex.minh.BroadcastInstall;
import com.braromex.ui.CleanFolderAppRemoved;
import com.speedcleaner.powersaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InstallOrUninstallAppTest {

    private static Intent broadcast(String action, String packageName) {
        TestDevice.context().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(TestDevice.context()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anInstalledAppsApkIsOfferedForDeletion() throws Exception {
        TestDevice.registerStores();
        File apk = TestDevice.file("apps/chat.apk", 2048);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Files.FileColumns.DATA, apk.getPath());
        row.put(MediaStore.Files.FileColumns.SIZE, apk.length());
        TestDevice.context().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        PackageInfo chat = TestDevice.installApp("com.example.chat", "Chat");
        shadowOf(TestDevice.context().getPackageManager()).setPackageArchiveInfo(apk.getPath(), chat);

        Intent offer = broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.chat");
        assertEquals(BroadcastInstall.class.getName(), offer.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(BroadcastInstall.class, offer).setup().get();
        assertEquals("Chat", text(screen, R.id.tvName));
        assertEquals("2.0", text(screen, R.id.tvVersion));
        assertEquals(apk.getPath(), text(screen, R.id.tvPath));
        assertEquals(2048, offer.getLongExtra("size", 0));
        screen.findViewById(R.id.btnDelete).performClick();
        assertFalse(apk.exists());

        assertNull(broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.other"));
    }

    @Test
    public void aRemovedAppsKnownFolderIsOfferedForCleaning() throws Exception {
        TestDevice.file("viber/media/a.jpg", 100);
        TestDevice.context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.viber.voip"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(TestDevice.context()).getNextStartedActivity());
        Intent offer = broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.viber.voip");
        assertEquals(CleanFolderAppRemoved.class.getName(), offer.getComponent().getClassName());
        assertNull(broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "com.viber.voip"));
        Activity screen = Robolectric.buildActivity(CleanFolderAppRemoved.class, offer).setup().get();
        assertEquals("Viber", text(screen, R.id.tvName));
        File folder = new File(Environment.getExternalStorageDirectory(), "viber");
        assertEquals(folder.getPath(), text(screen, R.id.tvFolder));
        screen.findViewById(R.id.btnClean).performClick();
        assertFalse(folder.exists());

        assertNull(broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.viber.voip"));
        assertNull(broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.unknown"));
    }
}
