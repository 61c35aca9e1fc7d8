package com.braromex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.braromex.TestDevice;
import com.speedcleaner.powersaver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.registry.RegistryServer;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private RegistryServer server;

    @Before
    public void setUp() throws Exception {
        server = new RegistryServer();
        server.useAsProxy();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity launch() {
        Context context = TestDevice.context();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchWelcomesRegistersAndAsksForTheShortcut() throws Exception {
        shadowOf(AccountManager.get(TestDevice.context())).addAccount(new Account("user@example.com", "com.google"));
        Activity main = launch();
        assertTrue(main.isFinishing());
        Intent welcome = shadowOf(main).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), welcome.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, welcome).setup().get();
        start.findViewById(R.id.btnStart).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(start).getBoolean("not_first", false));
        List<Intent> broadcasts = shadowOf(TestDevice.context()).getBroadcastIntents();
        Intent shortcut = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(TranperentActivity.class.getName(),
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

        TestDevice.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "registered 1".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Map<String, String> registration = server.registrations.get(0);
        assertEquals("com.speedcleaner.powersaver", registration.get("packagename"));
        String email = registration.get("email");
        assertTrue(email.endsWith("***vendor***"));
        byte[] sealed = Base64.decode(email.substring(0, email.length() - "***vendor***".length()), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("braromex.cleaner".getBytes(), "AES"),
                new IvParameterSpec(Arrays.copyOf(sealed, 16)));
        assertEquals("user@example.com", new String(cipher.doFinal(sealed, 16, sealed.length - 16), "UTF-8"));
    }

    @Test
    public void laterLaunchShowsTheMainScreenLeadingOn() {
        PreferenceManager.getDefaultSharedPreferences(TestDevice.context()).edit().putBoolean("not_first", true).commit();
        Activity main = launch();
        assertFalse(main.isFinishing());
        main.findViewById(R.id.btnCleanHistory).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boostSparesTheWhitelistedApps() {
        TestDevice.installApp("com.example.kept", "Kept");
        TestDevice.installApp("com.example.game", "Game");
        PreferenceManager.getDefaultSharedPreferences(TestDevice.context()).edit().putString("white_list", "com.example.kept;").commit();
        Activity boost = Robolectric.buildActivity(TranperentActivity.class).setup().get();
        ActivityManager activityManager = (ActivityManager) boost.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(activityManager).getBackgroundPackage());
        assertEquals("1 apps boosted", ShadowToast.getTextOfLatestToast());
        assertTrue(boost.isFinishing());
    }

    @Test
    public void createShortcutReturnsTheBoostIntent() {
        Activity activity = Robolectric.buildActivity(ShortcutActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Intent shortcut = shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(TranperentActivity.class.getName(), shortcut.getComponent().getClassName());
        assertNotNull(shadowOf(activity).getResultIntent().getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE));
    }
}
