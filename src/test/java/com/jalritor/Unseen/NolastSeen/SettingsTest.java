package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.lifecycle.ViewModelProvider;
import androidx.room.util.DBUtil;

import app.prefs.AppPreferences;
import app.support.MultiTypeHolder;
import app.support.PackRecord;
import app.support.UserRowInsert;

import com.jalritor.Unseen.NolastSeen.Activities.AllSettingsActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SelectLanguageActivity;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The settings screen's clean-up actions and the automatic clean-up of old messages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Screens.resetDatabase();
        // The view-model factory keeps the first test's Application; the app has only one.
        try {
            // Clearing the cached factory makes the next screen build its view models for the
            // current Application.
            java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a message dated the given number of days ago, as the listener service does. */
    private static void store(String text, int daysAgo) {
        // The long multiplier keeps this from overflowing. For example, 30 days is 2,592,000,000
        // ms, which is more than the largest int, 2,147,483,647.
        store(text, new SimpleDateFormat("yyyy MM dd, HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
    }

    private static void store(String text, String dateTime) {
        MultiTypeHolder dao = RoomDB.getInstance(RuntimeEnvironment.getApplication()).dao();
        PackRecord record = new PackRecord("com.whatsapp", null, "Ann", text, "Ann", dateTime, 1);
        // Runs the insert on this thread, not read-only and inside a transaction, so the row
        // exists before the test goes on.
        DBUtil.performBlocking((RoomDB_Impl) dao.payload, false, true, new UserRowInsert(dao, record));
    }

    private static List<String> stored() {
        List<String> out = new ArrayList<>();
        // Ordering by id gives insertion order, so the lists compare in the order the rows were
        // stored.
        try (Cursor cursor = RoomDB.getInstance(RuntimeEnvironment.getApplication()).query("SELECT messagetext FROM user_table ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(0));
            }
        }
        return out;
    }

    /** Waits until the AsyncTasks started so far have run (they run one after another). */
    private static void awaitTasks() throws InterruptedException {
        // First lets work posted on the main thread start its tasks.
        Screens.idle(100);
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this latch fires only after every task
        // queued before it. Tasks sent to other executors are not waited for.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Fails after 20 s instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Runs the results the finished tasks posted back to the main looper.
        Screens.idle(0);
    }

    private static AllSettingsActivity settings() {
        return Screens.launch(AllSettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), AllSettingsActivity.class));
    }

    private static SharedPreferences prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences;
    }

    @Test
    public void settingsOpenFromMainScreenAndDeleteMessagesOlderThanTypedDays() throws Exception {
        store("ten days", 10);
        store("six days", 6);
        store("four days", 4);
        store("now", 0);
        MainActivity main = Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.settingsButton.performClick();
        Activity opened = Screens.follow(main);
        assertTrue(opened instanceof AllSettingsActivity);
        AllSettingsActivity settings = (AllSettingsActivity) opened;
        // At 5 days, the rows from ten and six days ago go, and the ones from four days ago and
        // now stay.
        settings.daysInput.setText("5");
        settings.findViewById(R.id.settingsDeleteOlder).performClick();
        // The toast is already shown on the click, before the delete task has run.
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        awaitTasks();
        assertEquals(Arrays.asList("four days", "now"), stored());
    }

    @Test
    public void languageAndNotificationAccessOpenTheirScreensAndBackCloses() {
        AllSettingsActivity settings = settings();
        settings.findViewById(R.id.settingsLanguage).performClick();
        assertTrue(Screens.follow(settings) instanceof SelectLanguageActivity);
        settings.findViewById(R.id.settingsNotificationAccess).performClick();
        ShadowActivity.IntentForResult access = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", access.intent.getAction());
        assertEquals(444, access.requestCode);
        settings.findViewById(R.id.settingsBack).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deleteOlderWalksPastTheFirstPageOfRows() throws Exception {
        // 150 old rows are more than the first page the clean-up reads. Every one must go, not
        // just one page.
        for (int i = 0; i < 150; i++) {
            store("old " + i, 30);
        }
        store("now", 0);
        AllSettingsActivity settings = settings();
        settings.daysInput.setText("7");
        settings.findViewById(R.id.settingsDeleteOlder).performClick();
        awaitTasks();
        assertEquals(Arrays.asList("now"), stored());
    }

    @Test
    public void rowsWithoutAReadableDateStayWhileBothCleanUpsGoOnPastThem() throws Exception {
        // The cast picks the String overload. A null date and a date in another format cannot be
        // read, so those rows stay.
        store("no date", (String) null);
        store("other format", "1/2/2020 10:00");
        store("forty days", 40);
        store("now", 0);
        AllSettingsActivity settings = settings();
        settings.daysInput.setText("7");
        settings.findViewById(R.id.settingsDeleteOlder).performClick();
        awaitTasks();
        assertEquals(Arrays.asList("no date", "other format", "now"), stored());
        // The main screen's automatic clean-up must also skip the unreadable rows and still remove
        // the 30-day-old one.
        store("thirty days", 30);
        Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        awaitTasks();
        assertEquals(Arrays.asList("no date", "other format", "now"), stored());
    }

    @Test
    public void emptyZeroNegativeOrNonNumberEntryIsRefusedAndDeletesNothing() throws Exception {
        store("ten days", 10);
        AllSettingsActivity settings = settings();
        // Only a number above zero is accepted. Empty, zero, negative and non-numeric entries are
        // refused.
        for (String entry : new String[]{"", "0", "-3", "ten"}) {
            settings.daysInput.setText(entry);
            // Clears the old error so each check sees the error from this click, not the previous
            // one.
            settings.daysInput.setError(null);
            settings.findViewById(R.id.settingsDeleteOlder).performClick();
            assertEquals("Invalid entry", String.valueOf(settings.daysInput.getError()));
        }
        awaitTasks();
        // No toast at all, since nothing was reported deleted.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Arrays.asList("ten days"), stored());
    }

    @Test
    public void deleteAllAsksThenEmptiesTheTableAndTheCache() throws Exception {
        store("one", 3);
        store("two", 0);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.png");
        assertTrue(cached.createNewFile());
        AllSettingsActivity settings = settings();
        settings.findViewById(R.id.settingsDeleteAll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling leaves both rows.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertEquals(2, stored().size());
        settings.findViewById(R.id.settingsDeleteAll).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming empties the table and the cache, closes the dialog, turns auto-delete off and
        // stores one_month as false.
        confirm.findViewById(R.id.dialog_delete).performClick();
        assertTrue(stored().isEmpty());
        assertFalse(cached.exists());
        assertFalse(confirm.isShowing());
        assertEquals("Successfully all messages deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.deleteOlderSwitch.isChecked());
        // The default here is true, so this passes only when false was actually stored.
        assertFalse(prefs().getBoolean("one_month", true));
    }

    @Test
    public void mainScreenCleansUpOnlyMessagesOlderThanTheKeptDaysWhileOn() throws Exception {
        store("thirty days", 30);
        store("ten days", 10);
        store("now", 0);
        Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        awaitTasks();
        assertEquals(Arrays.asList("ten days", "now"), stored());
        // The stored date shows that the automatic clean-up ran.
        assertNotNull(prefs().getString("already_delete_date", null));
    }

    @Test
    public void switchingAutoDeleteOffKeepsOldMessages() throws Exception {
        store("thirty days", 30);
        AllSettingsActivity settings = settings();
        // Auto-delete is on when nothing has been stored yet.
        assertTrue(settings.deleteOlderSwitch.isChecked());
        settings.deleteOlderSwitch.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.autoDeleteOff).performClick();
        assertFalse(settings.deleteOlderSwitch.isChecked());
        assertFalse(prefs().getBoolean("Delete_Older_Data", true));
        Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        awaitTasks();
        assertEquals(Arrays.asList("thirty days"), stored());
        // While auto-delete is off, the clean-up does not run and no date is recorded.
        assertNull(prefs().getString("already_delete_date", null));

        // Back on: the automatic clean-up runs again, and a new screen shows the switch on.
        settings.deleteOlderSwitch.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.autoDeleteOn).performClick();
        assertTrue(settings.deleteOlderSwitch.isChecked());
        // A freshly opened screen reads the stored setting back as on.
        assertTrue(settings().deleteOlderSwitch.isChecked());
        store("forty days", 40);
        store("two days", 2);
        Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        awaitTasks();
        // The 30-day row kept while auto-delete was off is removed now too, along with the 40-day
        // one. Only the 2-day row stays.
        assertEquals(Arrays.asList("two days"), stored());
    }
}
