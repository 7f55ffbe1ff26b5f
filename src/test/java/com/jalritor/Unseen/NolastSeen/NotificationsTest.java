package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.util.Base64;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.room.util.DBUtil;

import app.media.TimeUtil;
import app.prefs.AppPreferences;
import app.support.MultiTypeHolder;
import app.support.PackRecord;
import app.support.UserTableTask;

import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;
import com.jalritor.Unseen.NolastSeen.Services.NotificationListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Captured chat notifications: stored in user_table through the listener, and mirrored as the app's own. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * A new service per test, built through Robolectric so its onCreate has run before any post
     * reaches it.
     */
    private NotificationListener listener;

    @Before
    public void setUp() {
        // Every test counts stored rows from zero, so the database is reset before the listener is
        // built.
        Screens.resetDatabase();
        listener = Robolectric.buildService(NotificationListener.class).create().get();
    }

    @After
    public void tearDown() {
        // Set by every mirrored notification; other screens read it.
        TimeUtil.returnToMain = false;
    }

    /** A chat app's notification as the system hands it to the listener. */
    static StatusBarNotification chat(String pkg, String channel, String title, String text, long when) {
        Context app = RuntimeEnvironment.getApplication();
        // The 8x8 large icon becomes the stored avatar; the first test decodes byteString back and
        // expects width 8.
        Notification n = new Notification.Builder(app, channel).setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).setWhen(when)
                .setLargeIcon(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).build();
        // The post time equals when, and the id is always 1, so notifications differ only by
        // package, channel and content.
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, n, Process.myUserHandle(), null, when);
    }

    /** The stored rows, read with the app's own page query, once the background inserts have written n. */
    static List<PackRecord> rows(int n) {
        MultiTypeHolder dao = RoomDB.getInstance(RuntimeEnvironment.getApplication()).dao();
        List<PackRecord> rows = null;
        // Each round sleeps 10 ms, so 2000 rounds cap the real wait near 20 s; on timeout the
        // short list is returned and the caller's size check fails.
        for (int i = 0; i < 2000; i++) {
            Screens.idle(10);
            @SuppressWarnings("unchecked")
            List<PackRecord> read = (List<PackRecord>) DBUtil.performBlocking((RoomDB_Impl) dao.payload, true, false, new UserTableTask(0, 1));
            rows = read;
            // At least n, not exactly n: the tests' own size checks catch any extra row.
            if (rows.size() >= n) {
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turning the interrupt into a failure keeps a test from asserting on a partial
                // read.
                throw new IllegalStateException(e);
            }
        }
        return rows;
    }

    /**
     * The expected dateTime is when in this pattern and the default time zone, e.g. 1000 gives
     * "1970 01 01, 00:00:01" in UTC.
     */
    static String time(long when) {
        return new SimpleDateFormat("yyyy MM dd, HH:mm:ss").format(new Date(when));
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static ShadowNotificationManager shade() {
        return shadowOf(manager());
    }

    /**
     * Callers use commit(), which writes synchronously, so the next post already sees the value.
     */
    static SharedPreferences.Editor prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences.edit();
    }

    @Test
    public void whatsAppAndMessengerMessagesAreStoredAndMirrored() {
        // The mirror is checked straight after the call, so it must be posted before
        // onNotificationPosted returns; the row is written in the background and only read through
        // rows().
        listener.onNotificationPosted(chat("com.whatsapp", "individual_chat", "Ann", "hello", 1000));
        // With no channel chosen, the mirror uses id 101 and channel "101".
        Notification mirror = shade().getNotification(101);
        assertEquals("101", mirror.getChannelId());
        assertEquals("Ann (whatsapp)", mirror.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hello", mirror.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The default mirror channel plays the system's default notification sound.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), manager().getNotificationChannel("101").getSound());

        listener.onNotificationPosted(chat("com.facebook.orca", "messages", "Bob", "yo", 2000));
        List<PackRecord> rows = rows(2);
        assertEquals(2, rows.size());
        PackRecord wa = rows.get(0);
        assertEquals("com.whatsapp", wa.packText);
        assertEquals("Ann (whatsapp)", wa.titleText);
        assertEquals("Ann", wa.name);
        assertEquals("hello", wa.messageText);
        assertEquals(time(1000), wa.dateTime);
        // packType by source: 1 for com.whatsapp, 2 for com.facebook.*, 3 for Instagram, 4 for
        // imo.
        assertEquals(1, wa.packType);
        // The first message from a chat starts the counter at 1.
        assertEquals(1, wa.counter);
        Bitmap avatar = BitmapFactory.decodeByteArray(Base64.decode(wa.byteString, Base64.DEFAULT), 0, Base64.decode(wa.byteString, Base64.DEFAULT).length);
        assertEquals(8, avatar.getWidth());
        PackRecord fb = rows.get(1);
        assertEquals("com.facebook.orca", fb.packText);
        assertEquals("Bob (facebook)", fb.titleText);
        assertEquals("Bob", fb.name);
        assertEquals("yo", fb.messageText);
        assertEquals(2, fb.packType);

        // The Messenger copy replaces the WhatsApp one (same channel, same id); its tap opens the chat.
        assertEquals(1, shade().getAllNotifications().size());
        mirror = shade().getNotification(101);
        assertEquals("Bob (facebook)", mirror.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue((mirror.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The tap may start a stack of intents; the last one is the activity shown.
        Intent[] tap = shadowOf(mirror.contentIntent).getSavedIntents();
        Intent open = tap[tap.length - 1];
        assertEquals(MyChatViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Bob (facebook)", open.getStringExtra("my_title"));
        assertEquals("com.facebook.orca", open.getStringExtra("my_pack"));
        assertTrue(open.getBooleanExtra("from_notification", false));
        assertEquals(fb.byteString, open.getStringExtra("profile_img"));
        // The chat screen labels com.facebook.orca rows as Messenger.
        assertEquals("Messenger", Screens.launch(MyChatViewActivity.class, open).typeLabel.getText().toString());
    }

    @Test
    public void harmlessMistakesAreDropped() {
        StatusBarNotification summary = chat("com.whatsapp", "group_chat", "Family", "3 new messages", 1000);
        // The summary flag is set after building; a group summary must leave no row.
        summary.getNotification().flags |= Notification.FLAG_GROUP_SUMMARY;
        listener.onNotificationPosted(summary);
        listener.onNotificationPosted(chat("com.whatsapp", "individual_chat", "Ann", "hello", 2000));
        // Same package, title, text and time as the line above: the repeat must not be stored
        // twice.
        listener.onNotificationPosted(chat("com.whatsapp", "individual_chat", "Ann", "hello", 2000));
        // Each post from here to the Instagram live one must leave no row; only "hello", "Dee" and
        // "Cy" are expected.
        listener.onNotificationPosted(chat("com.whatsapp", "individual_chat", "Ann", "Waiting for this message. This may take a while.", 3000));
        listener.onNotificationPosted(chat("com.whatsapp", "voip_notification_11", "Ann", "Incoming voice call", 4000));
        listener.onNotificationPosted(chat("com.facebook.orca", "messages", "Chat heads active", "Tap to open", 1000));
        listener.onNotificationPosted(chat("com.instagram.android", "ig_direct", "Instagram", "New follower", 1000));
        listener.onNotificationPosted(chat("com.instagram.android", "ig_live", "nat.geo", "nat.geo started a live video. Watch it before it ends!", 2000));
        listener.onNotificationPosted(chat("com.instagram.android", "ig_direct", "Dee", "hey", 3000));
        // The last one is kept; inserts run in order, so once it is stored every earlier one was handled.
        listener.onNotificationPosted(chat("com.imo.android.imoim", "imo_msg", "Cy", "hey", 5000));
        List<PackRecord> rows = rows(3);
        assertEquals(3, rows.size());
        assertEquals("Ann (whatsapp)", rows.get(0).titleText);
        assertEquals("hello", rows.get(0).messageText);
        assertEquals("Dee (instagram)", rows.get(1).titleText);
        assertEquals("Cy (imo)", rows.get(2).titleText);
        assertEquals(4, rows.get(2).packType);
    }

    @Test
    public void whatsAppTitlesSplitIntoChatSenderAndText() {
        // "Family (2 messages): Ann" splits into chat "Family " (space kept, count dropped) and
        // text " Ann: hi" (sender prefixed).
        listener.onNotificationPosted(chat("com.whatsapp", "group_chat", "Family (2 messages): Ann", "hi", 1000));
        // The w4b package keeps its own packText but is labelled as whatsapp.
        listener.onNotificationPosted(chat("com.whatsapp.w4b", "group_chat", "Work: Bob", "yo", 2000));
        listener.onNotificationPosted(chat("com.whatsapp", "individual_chat", "Cat", "meow", 3000));
        List<PackRecord> rows = rows(3);
        assertEquals(3, rows.size());
        assertEquals("Family (whatsapp)", rows.get(0).titleText);
        assertEquals("Family ", rows.get(0).name);
        assertEquals(" Ann: hi", rows.get(0).messageText);
        assertEquals("Work (whatsapp)", rows.get(1).titleText);
        assertEquals("Work", rows.get(1).name);
        assertEquals(" Bob: yo", rows.get(1).messageText);
        assertEquals("com.whatsapp.w4b", rows.get(1).packText);
        assertEquals("Cat (whatsapp)", rows.get(2).titleText);
        assertEquals("Cat", rows.get(2).name);
        assertEquals("meow", rows.get(2).messageText);
    }

    @Test
    public void settingsGateCapturingAndMirroring() {
        // With both keys false, the com.whatsapp post leaves no row, the com.facebook.mlite post
        // is still stored, and nothing is mirrored.
        prefs().putBoolean(AppPreferences.KEY_WAPP_CHAT, false).putBoolean("Messenger_Key", false).commit();
        listener.onNotificationPosted(chat("com.whatsapp", "individual_chat", "Ann", "hello", 1000));
        listener.onNotificationPosted(chat("com.facebook.mlite", "messages", "Bob", "yo", 2000));
        List<PackRecord> rows = rows(1);
        assertEquals(1, rows.size());
        assertEquals("Bob (facebook)", rows.get(0).titleText);
        assertTrue(shade().getAllNotifications().isEmpty());
    }

    @Test
    public void soundModeChoosesTheMirrorChannel() {
        // The chosen channel id is also the mirror's notification id; "102" has no sound but
        // vibrates.
        prefs().putString("selected_channel", "102").commit();
        listener.onNotificationPosted(chat("com.instagram.android", "ig_direct", "Dee", "hey", 1000));
        assertEquals("Dee (instagram)", shade().getNotification(102).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        NotificationChannel silent = manager().getNotificationChannel("102");
        assertNull(silent.getSound());
        assertTrue(silent.shouldVibrate());

        // Switching channels posts under the new id; the 102 mirror stays, so two coexist.
        prefs().putString("selected_channel", "103").commit();
        listener.onNotificationPosted(chat("com.instagram.android", "ig_direct", "Dee", "again", 2000));
        assertEquals("102", shade().getNotification(102).getChannelId());
        assertEquals("103", shade().getNotification(103).getChannelId());
        NotificationChannel custom = manager().getNotificationChannel("103");
        // The custom channel's sound is a resource inside the app's own package.
        assertEquals("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/2131886139", custom.getSound().toString());
        assertArrayEquals(TimeUtil.vibratePattern, custom.getVibrationPattern());

        List<PackRecord> rows = rows(2);
        assertEquals(2, rows.size());
        // Rows come back in insertion order, so the later post is second.
        assertEquals("Dee (instagram)", rows.get(1).titleText);
        assertEquals("again", rows.get(1).messageText);
        assertEquals(3, rows.get(1).packType);
    }
}
