/*
 * Robolectric tests for the SMS-restore screen, run against backup XML files written into the
 * device's file area. In the main test, building the activity opens a chooser of backup files.
 * Picking one lists its messages, all ticked at first, and shows the tick count on the restore
 * button. Restoring writes only the ticked messages to the sms content provider, sets RESULT_OK
 * and finishes, and a separate list screen then reads the same store back. The second test checks
 * the empty case: no backups gives a no_data toast, and pressing restore leaves the screen open.
 */
package com.braromex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.braromex.TestDevice;
import com.braromex.utils.DateUtil;
import com.speedcleaner.powersaver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class RestoreSmsLogActivityTest {

    @Before
    public void setUp() {
        // The task's background work runs inline on the calling thread, so parsing is done when
        // execute returns. Anything the task posts back to the main looper still waits for the
        // idle() calls below.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        TestDevice.registerStores();
    }

    /**
     * Each call writes one backup file whose name is what the chooser lists, wrapping the given
     * sms elements in an smses root and encoding it as UTF-8.
     */
    private static void backup(String name, String messages) throws Exception {
        FileOutputStream out = new FileOutputStream(TestDevice.file("GPCleaner/Sms/" + name, 0));
        out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?><smses>" + messages + "</smses>").getBytes("UTF-8"));
        out.close();
    }

    @Test
    public void restoresTheTickedMessagesOfThePickedBackup() throws Exception {
        // one.xml holds two messages, one received (type 1) and one sent (type 2), following
        // Android's SMS type codes.
        backup("one.xml", "<sms number=\"0901\" body=\"hello\" date=\"1500000000000\" type=\"1\"/>"
                + "<sms number=\"0902\" body=\"bye\" date=\"1500000100000\" type=\"2\"/>");
        // A second backup gives the chooser two entries, so the test must pick the right file.
        backup("two.xml", "<sms number=\"0903\" body=\"other\" date=\"1500000200000\" type=\"1\"/>");
        Activity activity = Robolectric.buildActivity(RestoreSmsLogActivity.class).setup().get();
        ListView chooser = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, chooser.getAdapter().getCount());
        // The test does not rely on the chooser's order: if item 0 is not one.xml, it takes
        // position 1.
        int one = "one.xml".equals(chooser.getAdapter().getItem(0)) ? 0 : 1;
        chooser.performItemClick(null, one, one);
        // Lets the parsed messages reach the list and the button label before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Button btnRestore = (Button) activity.findViewById(R.id.btnRestore);
        // Both messages of one.xml start ticked, so the label carries the count 2.
        assertEquals("Khôi phục 2", btnRestore.getText().toString());

        ListView lvLogCall = (ListView) activity.findViewById(R.id.lvLogCall);
        // Builds the list's row views without a layout pass, so getChildAt returns rows.
        shadowOf(lvLogCall).populateItems();
        // Unticking row 1, the "bye" message, drops the count from 2 to 1.
        lvLogCall.getChildAt(1).findViewById(R.id.cbCheck).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Khôi phục 1", btnRestore.getText().toString());

        // A row click, as opposed to a tick-box click, opens a detail dialog: the body, a blank
        // line, then the formatted date.
        lvLogCall.performItemClick(lvLogCall.getChildAt(0), 0, 0);
        AlertDialog detail = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("hello\n\n" + DateUtil.getDetailDate(1500000000000L),
                ((TextView) detail.findViewById(android.R.id.message)).getText().toString());

        btnRestore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Cursor sms = activity.getContentResolver().query(Uri.parse("content://sms"), null, null, null, null);
        // One row shows that neither the unticked "bye" nor two.xml's message was written.
        assertEquals(1, sms.getCount());
        sms.moveToFirst();
        assertEquals("0901", sms.getString(sms.getColumnIndex("address")));
        assertEquals(1500000000000L, sms.getLong(sms.getColumnIndex("date")));
        sms.close();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // With index 1 the list screen shows SMS, so this reads the restored message back through
        // the same store.
        Activity list = Robolectric.buildActivity(LogCall_SmsActivity.class, new Intent().putExtra("index", 1)).setup().get();
        ListView lvLog = (ListView) list.findViewById(R.id.lvLog);
        assertEquals(1, lvLog.getAdapter().getCount());
        assertTrue(lvLog.getAdapter().getItem(0).toString().contains("hello"));
    }

    @Test
    public void noBackupFolderSaysNoDataAndRestoresNothing() {
        Activity activity = Robolectric.buildActivity(RestoreSmsLogActivity.class).setup().get();
        assertEquals(TestDevice.context().getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnRestore).performClick();
        assertFalse(activity.isFinishing());
    }
}
