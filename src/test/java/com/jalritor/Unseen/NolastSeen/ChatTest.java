package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.room.util.DBUtil;

import app.support.MultiTypeHolder;
import app.support.PackRecord;
import app.support.UserRowInsert;
import app.support.UserTableTask;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;
import com.jalritor.Unseen.NolastSeen.Services.NotificationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** One chat's screen: its messages, selection, copy and delete. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        // Tests count rows exactly with stored(n), so each one needs a fresh database.
        Screens.resetDatabase();
    }

    static void store(String title, String text, String dateTime) {
        MultiTypeHolder dao = RoomDB.getInstance(RuntimeEnvironment.getApplication()).dao();
        // The null slot is the picture. Type 1 matches the type that rowIntent passes.
        PackRecord record = new PackRecord("com.whatsapp", null, title, text, "Alice", dateTime, 1);
        // A write inside a transaction. It finishes before the test goes on, so the screen opens
        // on these rows.
        DBUtil.performBlocking((RoomDB_Impl) dao.payload, false, true, new UserRowInsert(dao, record));
    }

    /** The extras a list row's click sets (DispatchWrapper.onItemClick). */
    static Intent rowIntent(String title) {
        return new Intent(RuntimeEnvironment.getApplication(), MyChatViewActivity.class).putExtra("my_title", title)
                .putExtra("my_pack", "com.whatsapp").putExtra("type", 1).putExtra("from_notification", false);
    }

    /** Runs the main looper until done holds (paging and the app's writes run off the main thread). */
    static void until(BooleanSupplier done) {
        // At most 2000 × (10 ms idle + 10 ms sleep), about 40 s. A time-out does not fail here;
        // the caller's next assertion does.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            // Idling runs the main-looper posts. The sleep lets the background threads get
            // further.
            Screens.idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static MyChatViewActivity open(Intent intent, int rows) {
        MyChatViewActivity chat = Screens.launch(MyChatViewActivity.class, intent);
        // Waits for both the adapter and the rows, because paged data arrives after the adapter is
        // set.
        until(() -> chat.adapter != null && chat.recyclerView.getChildCount() >= rows);
        return chat;
    }

    static List<String> shown(MyChatViewActivity chat) {
        return Screens.texts(chat.recyclerView);
    }

    static List<PackRecord> stored(int n) {
        MultiTypeHolder dao = RoomDB.getInstance(RuntimeEnvironment.getApplication()).dao();
        @SuppressWarnings("unchecked")
        Supplier<List<PackRecord>> rows = () -> (List<PackRecord>) DBUtil.performBlocking((RoomDB_Impl) dao.payload, true, false, new UserTableTask(0, 1));
        // Polls because the app's deletes run off the main thread. After a time-out it returns
        // whatever rows are there.
        until(() -> rows.get().size() == n);
        return rows.get();
    }

    static String day(int daysAgo, String time) {
        // Gives the date daysAgo days before now in the stored "yyyy MM dd, HH:mm:ss" form, with
        // time appended as given.
        return new SimpleDateFormat("yyyy MM dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)) + ", " + time;
    }

    /** Long-presses the first row, then taps the second: two messages selected. */
    static void selectFirstTwo(MyChatViewActivity chat) {
        // A long press starts selection mode. While it is on, a plain click adds a row.
        chat.recyclerView.getChildAt(0).performLongClick();
        chat.recyclerView.getChildAt(1).performClick();
        Screens.idle(0);
    }

    @Test
    public void rowOpensChatWithItsMessagesInOrderAndDateHeaders() {
        // Stored out of order and mixed with another chat. The screen must filter by title and
        // sort by time.
        store("Alice", "Alice: old one", "2024 03 01, 09:00:00");
        store("Bob", "Bob: other chat", day(1, "09:30:00"));
        store("Alice", "Alice: yesterday", day(1, "08:05:00"));
        store("Alice", "\ud83d\udcf7 Photo", day(0, "07:00:00"));
        MyChatViewActivity chat = open(rowIntent("Alice"), 3);
        // A sender prefix equal to the title is dropped, and so is the camera emoji. A far day
        // gets a full-date header; the last two get Yesterday and Today.
        assertEquals(Arrays.asList("01 Mar 2024", "Alice", "old one", "9:00 AM", "Yesterday", "Alice", "yesterday", "8:05 AM", "Today", "Photo", "7:00 AM"), shown(chat));
        assertEquals("Alice", chat.titleView.getText().toString());
        assertEquals("Whtasapp", chat.typeLabel.getText().toString());
        // Opening the chat sets the counter of that title's rows to 0. The other chat keeps 1.
        for (PackRecord row : stored(4)) {
            assertEquals(row.titleText.equals("Alice") ? 0 : 1, row.counter);
        }

        // A chat longer than the first page opens at its newest message, still oldest first.
        for (int i = 1; i < 45; i++) {
            // Times 06:01 to 06:44 today. With the row above, this chat has 45 messages.
            store("Bob", "Bob: message " + i, day(0, String.format("06:%02d:00", i)));
        }
        MyChatViewActivity longChat = open(rowIntent("Bob"), 3);
        until(() -> shown(longChat).contains("message 44"));
        List<String> bob = shown(longChat);
        // The newest row's time comes last, so the list ends at 6:44 AM.
        assertEquals("6:44 AM", bob.get(bob.size() - 1));
        assertTrue(bob.indexOf("message 43") < bob.indexOf("message 44"));
    }

    @Test
    public void selectedMessagesAreDeletedAfterConfirmingAndTheOthersStay() {
        store("Alice", "one", "2024 03 01, 09:00:00");
        store("Alice", "two", "2024 03 01, 09:01:00");
        store("Alice", "three", "2024 03 01, 09:02:00");
        store("Alice", "four", "2024 03 01, 09:03:00");
        MyChatViewActivity chat = open(rowIntent("Alice"), 4);
        selectFirstTwo(chat);
        assertEquals("2", chat.selectedCountView.getText().toString());
        assertEquals(View.VISIBLE, chat.selectionBar.getVisibility());
        chat.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the delete to reach the database. Only the two selected rows go.
        assertEquals(2, stored(2).size());
        // The list shrinks only after the database change is observed.
        until(() -> chat.recyclerView.getChildCount() == 2);
        assertEquals(Arrays.asList("01 Mar 2024", "three", "9:02 AM", "four", "9:03 AM"), shown(chat));
        assertEquals(View.VISIBLE, chat.defaultBar.getVisibility());
        assertEquals(View.GONE, chat.selectionBar.getVisibility());
        // Rows are left, so the chat stays open. The next test covers the empty case.
        assertFalse(chat.isFinishing());
    }

    @Test
    public void deletingTheLastMessageReturnsToTheMainScreen() {
        store("Alice", "only", "2024 03 01, 09:00:00");
        MyChatViewActivity chat = open(rowIntent("Alice"), 1);
        chat.recyclerView.getChildAt(0).performLongClick();
        chat.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, stored(0).size());
        // When no row is left, the chat starts the main screen and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void deleteChatAsksThenRemovesTheWholeChatFromTheMainList() {
        store("Alice", "one", day(1, "09:00:00"));
        store("Alice", "two", day(1, "09:01:00"));
        store("Bob", "Bob: other chat", day(1, "09:02:00"));
        MainScreenTest.grantNotificationAccess();
        MainActivity main = Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        until(() -> main.chatsFragment.recyclerView.getChildCount() == 2);
        MyChatViewActivity chat = open(rowIntent("Alice"), 2);
        chat.findViewById(R.id.deleteChatButton).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Delete", "Delete this chat?", "Cancel", "Delete"), Screens.texts(ask.getWindow().getDecorView()));
        // Cancel must leave every row. The 500 ms idle would let a wrongly started delete show.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle(500);
        assertEquals(3, stored(3).size());
        assertFalse(chat.isFinishing());

        chat.findViewById(R.id.deleteChatButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the other chat's row is left.
        assertEquals("Bob", stored(1).get(0).titleText);
        assertTrue(chat.isFinishing());
        // The main list follows the database change without being reopened.
        until(() -> main.chatsFragment.recyclerView.getChildCount() == 1);
        assertFalse(Screens.texts(main.chatsFragment.recyclerView).contains("Alice"));
    }

    @Test
    public void copyPutsTheSelectedTextsOnTheClipboardAndTapUnselects() {
        store("Alice", "Alice: first", "2024 03 01, 09:00:00");
        store("Alice", "second", "2024 03 01, 09:01:00");
        store("Alice", "third", "2024 03 01, 09:02:00");
        MyChatViewActivity chat = open(rowIntent("Alice"), 3);
        selectFirstTwo(chat);
        // Tapping the third row twice selects it and then unselects it, so the count stays 2.
        chat.recyclerView.getChildAt(2).performClick();
        chat.recyclerView.getChildAt(2).performClick();
        assertEquals("2", chat.selectedCountView.getText().toString());
        chat.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Texts are copied as stored, sender prefix included. Each one ends in a newline, in list
        // order.
        assertEquals("Alice: first\nsecond\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, chat.selectionBar.getVisibility());
        assertEquals(0, chat.selectedItems.size());

        selectFirstTwo(chat);
        chat.findViewById(R.id.exitSelectionButton).performClick();
        assertEquals(View.VISIBLE, chat.defaultBar.getVisibility());
        assertEquals(View.GONE, chat.selectionBar.getVisibility());
        assertEquals(0, chat.selectedItems.size());
    }

    @Test
    public void mirroredNotificationOpensTheSameChatAndBackGoesToMain() {
        // The listener is built directly, so no platform binding is needed.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        Context app = RuntimeEnvironment.getApplication();
        Notification posted = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle("Ann").setContentText("hello there").setWhen(1000)
                .setLargeIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build();
        // A posted notification from the messaging package, id 1, posted at 1000 ms.
        listener.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, Process.myUid(), 0,
                posted, Process.myUserHandle(), null, 1000));
        // Waits until the listener's insert is in the database.
        stored(1);
        // The mirror is posted with notification id 101.
        Notification mirror = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        // The last saved intent is the one the tap shows on top; any earlier ones sit under it on
        // the back stack.
        Intent[] tap = shadowOf(mirror.contentIntent).getSavedIntents();
        MyChatViewActivity chat = open(tap[tap.length - 1], 1);
        // The title from this path keeps a trailing space.
        assertEquals("Ann ", chat.titleView.getText().toString());
        assertTrue(shown(chat).contains("hello there"));
        assertNotNull(((BitmapDrawable) chat.profileImage.getDrawable()).getBitmap());
        // Opened from a notification, back goes to the main screen instead of only closing.
        chat.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }
}
