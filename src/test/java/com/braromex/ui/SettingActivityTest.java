/*
 * Robolectric tests for the settings screen and the screens it opens. Each test starts from a
 * freshly built SettingActivity and checks its effects: flags in the default shared preferences,
 * posted notifications, launcher broadcasts and the intents it starts. The last test drives the
 * white-list screen on its own, through its app picker, down to the saved package list.
 */
package com.braromex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.braromex.TestDevice;
import com.speedcleaner.powersaver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Rebuilt before every test, so one test's clicks never carry into another.
     */
    private SettingActivity activity;
    /**
     * The store the settings rows write to and the assertions read from.
     */
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each click's intent is
     * read once. It gives null if the click started nothing.
     */
    private Intent clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsFlipTheirBoxesAndSettings() {
        // Clicks the whole row, not its box: the row ticks cbSound and stores the flag.
        activity.findViewById(R.id.enablesound).performClick();
        activity.findViewById(R.id.enableWidget).performClick();
        assertTrue(((CheckBox) activity.findViewById(R.id.cbSound)).isChecked());
        assertTrue(preferences.getBoolean("enable_sound", false));
        assertTrue(preferences.getBoolean("enable_widget", false));
        activity.findViewById(R.id.enablesound).performClick();
        // The default of true makes this fail if the key were removed instead of set to false.
        assertEquals(false, preferences.getBoolean("enable_sound", true));
    }

    @Test
    public void quickActionsAreShownAtStartAndFollowTheirBox() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Quick actions are on at start, so building the activity has already posted one
        // notification.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        CheckBox cbQuickAction = (CheckBox) activity.findViewById(R.id.cbQuickAction);
        cbQuickAction.performClick();
        // Unticking cancels the notification and stores false; the default of true proves the
        // write happened.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(false, preferences.getBoolean("enable_quick_action", true));
        cbQuickAction.performClick();
        // Ticking again reposts it with three action buttons.
        assertEquals(3, shadowOf(manager).getAllNotifications().get(0).actions.length);
    }

    @Test
    public void pickingEnglishSwitchesTheLocaleAndReopensTheMainScreen() {
        activity.findViewById(R.id.tvLanguage).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 in the language list is English. Picking it stores both the code and the
        // position, changes the application context's locale and reopens MainActivity.
        choices.performItemClick(null, 1, 1);
        assertEquals("en", preferences.getString("language", null));
        assertEquals(1, preferences.getInt("language_pos", 0));
        assertEquals("en", activity.getApplicationContext().getResources().getConfiguration().locale.getLanguage());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcutRateAboutAndWhiteListLeadOn() throws Exception {
        activity.findViewById(R.id.tvShortCut).performClick();
        List<Intent> broadcasts = shadowOf(TestDevice.context()).getBroadcastIntents();
        // The shortcut is the last broadcast sent, aimed at the launcher's install-shortcut action
        // and carrying an intent that opens TranperentActivity.
        Intent shortcut = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(TranperentActivity.class.getName(),
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

        // Rate starts a wrapper intent whose EXTRA_INTENT is the mail itself, so the mail is read
        // from inside it.
        Intent mail = clickAndGetStarted(R.id.tvRate).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Subject pieces are joined by commas, for example "Feedback,<model>,<release>,1.0", where
        // 1.0 is the same version string the About screen shows below.
        assertEquals("Feedback," + Build.MODEL + "," + Build.VERSION.RELEASE + ",1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("contact@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        Intent about = clickAndGetStarted(R.id.tvAbout);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Builds the About screen from the exact intent Settings started, so any extras it needs
        // arrive as in the app.
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("1.0", ((TextView) aboutActivity.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(WhiteListActivity.class.getName(), clickAndGetStarted(R.id.tvWhiteList).getComponent().getClassName());
    }

    @Test
    public void whiteListSavesTheTickedAppsAndShowsThem() {
        // Three installed apps give the picker three rows.
        TestDevice.installApp("com.example.chat", "Chat");
        TestDevice.installApp("com.example.game", "Game");
        TestDevice.installApp("com.example.maps", "Maps");
        WhiteListActivity whiteList = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        whiteList.findViewById(R.id.btnAdd).performClick();
        // Lets the installed-app list finish loading before the rows are measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rvAllApps = (RecyclerView) whiteList.findViewById(R.id.rvAllApps);
        // RecyclerView creates child views only during layout, so it is measured and laid out at
        // 480x800 to make rows 0 and 2 exist.
        rvAllApps.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rvAllApps.layout(0, 0, 480, 800);
        assertEquals(3, rvAllApps.getAdapter().getItemCount());
        // Rows 0 and 2 must be chat and maps for the saved-string check below to pass.
        rvAllApps.getChildAt(0).findViewById(R.id.cbCheck).performClick();
        rvAllApps.getChildAt(2).findViewById(R.id.cbCheck).performClick();
        whiteList.findViewById(R.id.btnApply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String saved = preferences.getString("white_list", "");
        // Each package ends with ";", for example "com.example.chat;com.example.maps;". split
        // drops the trailing empty piece, leaving 2.
        assertEquals(2, saved.split(";").length);
        assertTrue(saved.contains("com.example.chat;") && saved.contains("com.example.maps;"));
        ListView lvWhiteList = (ListView) whiteList.findViewById(R.id.lvWhiteList);
        assertEquals(2, lvWhiteList.getAdapter().getCount());
        // Apply also leaves no fragment on the back stack.
        assertEquals(0, whiteList.getSupportFragmentManager().getBackStackEntryCount());
    }
}
