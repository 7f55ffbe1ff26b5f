/*
 * Turns status-bar notifications from four groups of messaging packages into stored records and
 * into this app's own notifications. onNotificationPosted first sets service, saver and prefs
 * again for each notification. It then drops posts on call channels or on channel "101", group
 * summaries and stale posts, and branches on the package name. The com.whatsapp branch hands off
 * to processWhatsApp, and the other branches do the same steps inline: format the post time, read
 * the title, text and large icon, insert a PackRecord through saver only when an icon bitmap was
 * read, and call showNotification. showNotification recreates the user's chosen channel and posts
 * a notification that opens MyChatViewActivity. The per-package time maps, the sender and fullText
 * fields and channelId all carry state from one notification to the next.
 */
package com.jalritor.Unseen.NolastSeen.Services;

import app.prefs.AppPreferences;

import compat.ChannelHelper;

import app.ui.NotificationBuilder;
import ui.NotificationManagerWrapper;
import ui.SideChannelHandler;
import ui.SideChannelTask;

import app.media.MediaViewModel;
import app.media.TimeUtil;

import app.support.PackRecord;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Base64;
import android.util.Log;
import android.widget.RemoteViews;

import com.jalritor.Unseen.NolastSeen.R;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;

import app.image.ImageCache;

import app.tasks.VoiceNoteTask;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("OverrideAbstract")
public class NotificationListener extends NotificationListenerService {

    /**
     * Tag for this class's own log lines; several other log calls use separate tags such as
     * "voip_check".
     */
    private static final String TAG = "com.jalritor.Unseen.NolastSeen.Services.NotificationListener";

    /**
     * Context used by the helpers for icon loading, system services and notification building.
     * onNotificationPosted sets it to this before any helper runs, so it is null until the first
     * notification arrives.
     */
    public NotificationListener service;
    /**
     * Loaded from the "getval_extra" preference on each notification and used only in a log line
     * in processWhatsApp.
     */
    public int counter;
    /**
     * Rebuilt from the application context on every notification. Its sharedPreferences field
     * supplies App_Key, Wapp_Key, Messenger_Key, Insta_Key, Imo_Key and selected_channel.
     */
    public AppPreferences prefs;

    /**
     * Channel id for this app's notifications, one of "101" to "104". showNotification overwrites
     * it from selected_channel and parses it as the notification id. A selected_channel value
     * outside that set leaves the value from the previous call in place.
     */
    public String channelId = "101";

    /**
     * Single-thread executor used for VoiceNoteTask, so voice-note scans run one at a time off the
     * main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Maps a package name to the latest Notification.when it has accepted, in epoch milliseconds.
     * shouldIgnore reads and writes it; isOldNotification keeps its own map, lastResponseTimes, so
     * a notification is not judged against the time shouldIgnore stored for it a moment earlier.
     */
    public final HashMap lastTimes = new HashMap();
    /**
     * Maps a package name to the last Notification.when that isOldNotification accepted, in epoch
     * milliseconds. Only the branches other than com.whatsapp consult it, and only after
     * shouldIgnore has passed the post.
     */
    public final HashMap lastResponseTimes = new HashMap();
    /**
     * Converts an icon drawable to a bitmap for storage. A BitmapDrawable's own bitmap is returned
     * as is, and any other drawable is drawn into a new ARGB_8888 bitmap. A null drawable throws
     * at getIntrinsicWidth, and callers rely on their surrounding try blocks.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, such as solid colours that report -1, get a 1x1
        // bitmap, because createBitmap rejects a zero or negative width or height.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Stretching the bounds to the canvas makes draw fill the whole bitmap; with empty bounds
        // the drawable would paint nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Parsed sender and display text of the latest com.whatsapp notification. As fields they
     * survive between calls: a processWhatsApp branch that doesn't assign them keeps the earlier
     * values, and the "@" branch starts from the earlier sender.
     */
    public String sender = null;
    public String fullText = null;

    /**
     * Duplicate check for the branches other than com.whatsapp, keyed by package. Whichever branch
     * the character test picks, a stored time not earlier than this post's when returns true;
     * otherwise when is stored and false is returned. With 1000 stored, a post with when 1000 is
     * old, while one with 1001 stores 1001 and passes. Any exception, such as a null text reaching
     * contains, returns false without storing.
     */
    public final boolean isOldNotification(StatusBarNotification sbn, String text) {
        try {
            Long lastResponseTime = (Long) this.lastResponseTimes.get(sbn.getPackageName());
            if ((!text.contains("\ud83d\udcf7") && !text.contains("\ud83c\udfb5") && !text.contains("\ud83d\udcc4") && !text.contains("\ud83c\udfa5") && !text.contains("\ud83c\udfa4") && !text.contains("\ud83d\udc7e") && !text.contains("\ud83d\udc9f")) || lastResponseTime == null || lastResponseTime.longValue() < sbn.getNotification().when) {
                if (lastResponseTime != null && lastResponseTime.longValue() >= sbn.getNotification().when) {
                    Log.d(TAG, "Ignore Old notification");
                    return true;
                }
            } else if (lastResponseTime != null && lastResponseTime.longValue() >= sbn.getNotification().when) {
                Log.d(TAG, "Ignore Old notification");
                return true;
            }
            // The time is stored only on the passing path, so the kept time for a package only
            // ever increases.
            this.lastResponseTimes.put(sbn.getPackageName(), Long.valueOf(sbn.getNotification().when));
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Drops group summaries first. It then drops anything
     * not strictly newer than the last accepted time for the same package. Equal timestamps count
     * as old, so a re-post that keeps the same when is ignored.
     */
    public final boolean shouldIgnore(StatusBarNotification sbn) {
        if ((sbn.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            Log.d(TAG, "Ignore the notification FLAG_GROUP_SUMMARY");
            return true;
        }
        Long lastTime = (Long) this.lastTimes.get(sbn.getPackageName());
        // With 5000 stored, a post with when 5000 is ignored, while 5001 replaces the stored value
        // and passes.
        if (lastTime == null || lastTime.longValue() < sbn.getNotification().when) {
            this.lastTimes.put(sbn.getPackageName(), Long.valueOf(sbn.getNotification().when));
            return false;
        }
        Log.d(TAG, "Ignore Old notification");
        return true;
    }
    /**
     * Handles one com.whatsapp or com.whatsapp.w4b notification whose text is known to be
     * non-null. It formats the post time, reads the large icon into bitmap and into the
     * "image_bytes" preference, and splits the title into displayName, sender and fullText. It
     * then saves a record when a bitmap exists, queues a voice-note scan for two listed character
     * sequences and mirrors the message when Wapp_Key allows. An exception in the parsing and
     * saving steps is caught by the outer try and ends the call.
     */
    public final void processWhatsApp(StatusBarNotification sbn, Bundle extras, String text, String packageName) {
        int type = 1;
        Date date = new Date(sbn.getNotification().when);
        // Year, month and day, then 24-hour time to the second, in the device's default time zone.
        // Every branch uses the same pattern, so stored times from all packages share one format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd, HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        String time = simpleDateFormat.format(date);
        if (sbn.getNotification().tickerText != null) {
            sbn.getNotification().tickerText.toString();
        }

        Notification notification = sbn.getNotification();
        Bitmap bitmap = null;
        String title = extras.getString("android.title");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.getLargeIcon(notification);
        }
        try {
            // Needs service, which onNotificationPosted sets first. A post without a large icon
            // throws here, and the catch sets bitmap to null. No record is then saved, no
            // notification is posted, and "image_bytes" keeps the previous icon.
            bitmap = toBitmap(notification.getLargeIcon().loadDrawable(this.service));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // The icon is stored as a base64 PNG at full quality and is overwritten by every
            // notification whose icon loads.
            prefs.putString("image_bytes", Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        try {
            // Starts as the whole title, so the branches below only override it when they split
            // the title.
            String displayName = title;
            // A title such as "Group (2 messages): Ann" splits into openSplit[0]="Group " and
            // closeSplit[1]=": Ann". That gives sender="Group " and fullText=" Ann: text" after the
            // ":" split. A title with "(" but no ")" throws at closeSplit[1], which is caught and
            // leaves sender unchanged.
            if (title != null && title.contains("(")) {
                try {
                    String[] openSplit = title.split("\\(");
                    String[] closeSplit = title.split("\\)");
                    sender = openSplit[0] + closeSplit[1];
                    displayName = openSplit[0];
                    if (sender.contains(":") && sender != null) {
                        String[] senderSplit = sender.split("\\:");
                        sender = senderSplit[0];
                        fullText = senderSplit[1] + ": " + text;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (title != null && sender != null && sender.contains("@")) {
                try {
                    sender = sender.split("\\@")[1];
                    fullText = sender + ": " + text;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (title != null && title.contains(":")) {
                String[] parts = title.split(":");
                displayName = parts[0];
                sender = displayName;
                fullText = parts[1] + ": " + text;
                Log.d("new_title", "onNotificationPosted: " + displayName);
            } else {
                displayName = title;
                sender = displayName;
                fullText = text;
            }
            // Placeholder notifications for messages still being fetched are not saved or
            // mirrored. A null displayName throws at trim() before the null check that follows.
            if (!text.contains("Waiting for this message. This may take a while.")) {
                displayName = displayName.trim();
                if (displayName != null) {
                    Log.d("check_counter", "onNotificationPosted: " + this.counter);
                    // A record is saved only when an icon was read. Its label is displayName plus
                    // the " (whatsapp)" suffix.
                    if (bitmap != null) {
                        type = 1; // the source type (WhatsApp), not a file type
                        String base64Image = Base64.encodeToString(ImageCache.toBytes(bitmap), Base64.DEFAULT);
                        PackRecord item = new PackRecord(packageName, base64Image, displayName + " (whatsapp)", fullText, sender, time, type);
                        saver.insert(item);
                    } else if (bitmap != null && fullText != null) {
                        type = 1;
                        String base64Image = Base64.encodeToString(ImageCache.toBytes(bitmap), Base64.DEFAULT);
                        PackRecord item = new PackRecord(packageName, base64Image, displayName + " (whatsapp)", fullText, sender, time, type);
                        saver.insert(item);
                    }
                    // Voice-note scanning runs only from API 30 (Build.VERSION_CODES.R), and only
                    // when the text contains either of the two listed sequences. Each scan is
                    // queued on the executor rather than run here, so the listener callback
                    // returns at once.
                    if ((text.contains("\ud83c\udfa4") || text.contains("\ud83c\udfb5")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // A fixed document-tree URI on the external storage documents provider,
                        // passed to the task along with the values 8 and false.
                        Uri voiceNotesUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes");
                        try {
                            Runnable voiceNoteTask = new VoiceNoteTask(this, voiceNotesUri, 8, false);
                            this.executor.execute(voiceNoteTask);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // Mirroring needs Wapp_Key (default true) and a non-null fullText here.
                    // showNotification also needs App_Key and a bitmap, so a message without an
                    // icon never produces a notification of this app.
                    if (this.prefs.sharedPreferences.getBoolean("Wapp_Key", true) && displayName != null) {
                        if (fullText != null) {
                            showNotification(displayName + " (whatsapp)", fullText, bitmap, 1, packageName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts this app's copy of a message. With App_Key on, it always records title under
     * "setval_extra", but it posts a notification only when bitmap is non-null. From API 26 it
     * recreates the channel named by selected_channel and builds through NotificationBuilder,
     * using the channel number as id. Below API 26 it fills a RemoteViews layout and posts with id
     * 0. pack is the source type, 1 to 4, from the caller and reaches MyChatViewActivity as the
     * "type" extra.
     */
    public final void showNotification(String title, String fullText, Bitmap bitmap, int pack, String packageName) {
        if (this.prefs.sharedPreferences.getBoolean("App_Key", true)) {
            SharedPreferences.Editor edit = this.prefs.sharedPreferences.edit();
            edit.putString("setval_extra", title);
            edit.apply();
            if (bitmap != null) {
                byte[] imageBytes = ImageCache.toBytes(bitmap);
                String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                NotificationManager notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Uri alarmSound;
                    // A value outside "101" to "104" matches no branch, and channelId keeps
                    // whatever it held, which is "101" on a new service.
                    if (this.prefs.sharedPreferences.getString("selected_channel", "101").equals("101")) {
                        this.channelId = "101";
                    } else if (this.prefs.sharedPreferences.getString("selected_channel", "101").equals("102")) {
                        this.channelId = "102";
                    } else if (this.prefs.sharedPreferences.getString("selected_channel", "101").equals("103")) {
                        this.channelId = "103";
                    } else if (this.prefs.sharedPreferences.getString("selected_channel", "101").equals("104")) {
                        this.channelId = "104";
                    }
                    // Deleting before creating is what lets a changed sound or vibration choice
                    // take effect. The platform keeps a channel's sound and vibration once the app
                    // has created it.
                    notificationManager.deleteNotificationChannel(channelId);
                    NotificationChannel channel = ChannelHelper.createChannel(channelId);
                    // Each channel id fixes an alert style. "101" sets the default notification
                    // sound, and "102" clears the sound and enables vibration. "103" sets an app
                    // resource URI as the sound and calls setVibrationPattern, and "104" sets the
                    // default sound and calls setVibrationPattern.
                    if (channelId.equals("101")) {
                        alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        ChannelHelper.setSound(channel, alarmSound);
                    } else if (channelId.equals("102")) {
                        ChannelHelper.clearSound(channel);
                        ChannelHelper.enableVibration(channel);
                    } else if (channelId.equals("103")) {
                        channel.setSound(Uri.parse("android.resource://" + this.service.getPackageName() + "/2131886139"), new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                        ChannelHelper.setVibrationPattern(channel);
                    } else if (channelId.equals("104")) {
                        alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        ChannelHelper.setSound(channel, alarmSound);
                        ChannelHelper.setVibrationPattern(channel);
                    }
                    ChannelHelper.enableBadge(channel);
                    notificationManager.createNotificationChannel(channel);
                    // The extras carry the label, the base64 icon, the source type, the package
                    // name and a from_notification marker. NEW_TASK is needed to start an activity
                    // from a service context, and CLEAR_TASK replaces any existing task of that
                    // activity.
                    Intent chatIntent = new Intent(this.service.getApplicationContext(), MyChatViewActivity.class);
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    TimeUtil.returnToMain = true;
                    chatIntent.putExtra("my_title", title);
                    chatIntent.putExtra("profile_img", encodedImage);
                    chatIntent.putExtra("type", pack);
                    chatIntent.putExtra("my_pack", packageName);
                    chatIntent.putExtra("from_notification", true);
                    // addNextIntentWithParentStack adds the activity's declared parents ahead of
                    // it, so opening the notification builds a back stack rather than a lone
                    // activity.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.service);
                    stackBuilder.addNextIntentWithParentStack(chatIntent);
                    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, 201326592);
                    NotificationBuilder builder = new NotificationBuilder(this.service, channelId);
                    builder.notification.icon = 2131755011;
                    builder.contentTitle = NotificationBuilder.trimToMaxLength(title);
                    builder.setAutoCancel(true);
                    builder.contentText = NotificationBuilder.trimToMaxLength(fullText);
                    builder.contentIntent = resultPendingIntent;
                    builder.priority = 0;
                    // The builder's sound, onlyAlertOnce and vibrate values follow the same
                    // channel choice. From API 26 the channel's own settings decide how the post
                    // alerts.
                    if (this.channelId.equals("101")) {
                        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                        builder.onlyAlertOnce = false;
                    } else if (this.channelId.equals("102")) {
                        builder.onlyAlertOnce = true;
                        builder.notification.vibrate = TimeUtil.silentPattern;
                    } else if (this.channelId.equals("103")) {
                        builder.setSound(Uri.parse("android.resource://" + this.service.getPackageName() + "/2131886139"));
                        builder.notification.vibrate = TimeUtil.vibratePattern;
                    } else if (this.channelId.equals("104")) {
                        builder.onlyAlertOnce = false;
                        builder.notification.vibrate = TimeUtil.vibratePattern;
                    }
                    Log.d("check_id", "startNotification: " + this.channelId);
                    Context context = this.service;
                    NotificationManagerWrapper notificationManagerCompat = new NotificationManagerWrapper(context);
                    // The id is the channel number, so "102" gives 102. Each new message therefore
                    // replaces the previous one posted on the same channel instead of stacking.
                    int notificationId = Integer.parseInt(this.channelId);
                    Notification notification = builder.build();
                    Bundle extras = notification.extras;
                    // When the built notification's extras lack "android.support.useSideChannel",
                    // it is posted directly. Otherwise it goes to the side-channel handler as a
                    // SideChannelTask, and any directly posted copy with the same id is cancelled.
                    if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
                        notificationManagerCompat.manager.notify((String) null, notificationId, notification);
                        return;
                    }
                    SideChannelTask task = new SideChannelTask(context.getPackageName(), notificationId, notification);
                    // The lock makes the shared SideChannelHandler get created only once, even if
                    // two threads post at the same time. Message 0 carries the task to its
                    // handler.
                    synchronized (NotificationManagerWrapper.lock) {
                        if (NotificationManagerWrapper.sideChannel == null) {
                            NotificationManagerWrapper.sideChannel = new SideChannelHandler(context.getApplicationContext());
                        }
                        NotificationManagerWrapper.sideChannel.handler.obtainMessage(0, task).sendToTarget();
                    }
                    notificationManagerCompat.manager.cancel((String) null, notificationId);
                    return;
                }
                // Before API 26 there are no channels. The notification uses a custom RemoteViews
                // layout with a header, a body and the icon image, and always uses id 0, so each
                // message replaces the last. Unlike the newer path, it carries no my_pack extra
                // and sets no activity flags.
                Notification notification = new Notification.Builder(this.service).setSmallIcon(2131755011)
                        .setVibrate(TimeUtil.vibratePattern).build();
                RemoteViews layout = new RemoteViews(this.service.getPackageName(), 2131558548);
                layout.setTextViewText(R.id.customPanelbody, fullText);
                layout.setTextViewText(R.id.customPanelheader, title);
                // Decodes the compressed bytes back into a bitmap for the image view.
                layout.setImageViewBitmap(R.id.user_img, BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                Intent chatIntent = new Intent(this.service, MyChatViewActivity.class);
                TimeUtil.returnToMain = true;
                chatIntent.putExtra("my_title", title);
                chatIntent.putExtra("profile_img", encodedImage);
                chatIntent.putExtra("type", pack);
                chatIntent.putExtra("from_notification", true);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.service);
                stackBuilder.addNextIntentWithParentStack(chatIntent);
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, 201326592);
                notification.contentView = layout;
                notification.contentIntent = resultPendingIntent;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                // getSystemService can return null, and in that case the post is skipped instead
                // of failing.
                if (notificationManager != null) {
                    notificationManager.notify(0, notification);
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        RoomDB.getInstance(this);
    }

    /**
     * In this class it is only used to insert PackRecord items. onNotificationPosted replaces it
     * with a new instance bound to the Application on every notification.
     */
    public MediaViewModel saver;

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        this.service = this;
        try {
            // New MediaViewModel and AppPreferences objects are built for each notification, so
            // each call reads the current preference values. The cast requires
            // getApplicationContext to return the Application.
            this.saver = new MediaViewModel((Application) getApplicationContext());
            this.prefs = new AppPreferences(getApplicationContext());
            this.prefs.sharedPreferences.getInt("message_count", 0);
            this.counter = this.prefs.sharedPreferences.getInt("getval_extra", 0);
            String packageName = sbn.getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {

                    // On API 26 and later, a post is dropped when the part of its channel id
                    // before the first "_" contains "voip". "voip_incoming" is dropped, but
                    // "calls_voip" passes, because only the first piece is tested. A null channel
                    // id throws, and the catch logs it and lets processing go on.
                    if (sbn.getNotification().getChannelId().split("_")[0].contains("voip")) {
                        Log.d("voip_check", "" + sbn.getNotification().getChannelId());
                        return;
                    }
                    // Posts from any package on a channel named "101" stop here; that is also the
                    // default id that showNotification posts on.
                    if (sbn.getNotification().getChannelId().equalsIgnoreCase("101")) {
                        return;
                    } else Log.d("voip_check_else", "" + sbn.getNotification().getChannelId());
                } catch (Exception ex) {
                    Log.d("voip_check_exception", "" + sbn.getNotification().getChannelId());

                }
            }
            // Group summaries and posts no newer than the last accepted one for the package stop
            // here, before any package-specific work.
            if (shouldIgnore(sbn)) {
                return;
            }
            if (packageName.equals("com.whatsapp") || packageName.equals("com.whatsapp.w4b")) {
                Bundle extras = sbn.getNotification().extras;
                String contactName = "";
                try {
                    // contactName is taken as the first space-separated word of the text. A missing
                    // text throws here and is caught, leaving contactName empty.
                    String[] words = extras.getCharSequence("android.text").toString().split(" ");
                    contactName = words[0];

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Requires the isWhatsAppEnabled switch and a non-null android.text. A post that
                // fails either test ends without any work.
                if (this.prefs.isWhatsAppEnabled() && extras.getCharSequence("android.text") != null) {
                    String text = null;
                    try {
                        text = extras.getCharSequence("android.text").toString();
                    } catch (Exception e) {
                        text = null;
                        e.printStackTrace();
                    }
                    // text is null only if toString threw. Every path inside this block returns,
                    // so such a post is never processed, whatever android.textLines holds.
                    if (text == null) {
                        Log.d("text_check", "text is null");
                        if (extras.get("android.textLines") != null) {
                            CharSequence[] textLines = (CharSequence[]) extras.get("android.textLines");
                            if (textLines != null && textLines.length > 0) {
                                CharSequence lastLine = textLines[textLines.length - 1].toString();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    processWhatsApp(sbn, extras, text, packageName);
                    return;
                }
                return;
            } else if (packageName.equals("com.facebook.orca") || packageName.equals("com.facebook.mlite")) {
                String senderName;
                // Requires isMessengerEnabled and a title, and drops titles containing "Chat heads
                // active".
                if (this.prefs.isMessengerEnabled()) {
                    Notification notification = sbn.getNotification();
                    Bundle extras = notification.extras;
                    if (extras == null || extras.get("android.title") == null || extras.get("android.title").toString().contains("Chat heads active")) {
                        return;
                    }
                    Date date = new Date(sbn.getNotification().when);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd, HH:mm:ss");
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    String time = dateFormat.format(date);

                    // Bundle.getString returns null when the title is stored as a CharSequence
                    // that isn't a String. senderName can therefore be null even though the title
                    // check above passed.
                    senderName = extras.getString("android.title");


                    String text = null;

                    if (extras.getCharSequence("android.text") != null) {
                        try {
                            text = extras.getCharSequence("android.text").toString();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // text is null here only if toString threw. In that case it falls back to
                        // the last line of android.textLines, and the duplicate check is skipped.
                        if (text == null) {
                            if (extras.get("android.textLines") != null) {
                                CharSequence[] textLines = (CharSequence[]) extras.get("android.textLines");
                                if (textLines != null && textLines.length > 0) {

                                    text = textLines[textLines.length - 1].toString();

                                }
                            }
                        } else if (!text.equals("This message was deleted")) {
                            if (isOldNotification(sbn, text)) {
                                return;
                            }
                        }
                    }

                    Bitmap bitmap = null;
                    byte[] byteArray = null;
                    Log.d(TAG, "byte: " + byteArray);
                    // The key check only guards the icon load. The load itself is outside the
                    // inner try, so a failure there goes to the outer catch and drops the
                    // notification.
                    if (extras.getParcelable("android.largeIcon") != null) {
                        bitmap = toBitmap(notification.getLargeIcon().loadDrawable(this.service));
                        Log.d(TAG, "MyBitmap " + bitmap);
                    }
                    try {
                        int type;


                        // Both branches run the same code whenever a bitmap exists, so senderName
                        // only affects the label. A null senderName produces the label
                        // "null (facebook)".
                        if (senderName != null) {

                            if (bitmap != null) {
                                type = 2;
                                String base64Image = Base64.encodeToString(ImageCache.toBytes(bitmap), Base64.DEFAULT);
                                PackRecord item = new PackRecord(packageName, base64Image, senderName + " (facebook)", text, senderName, time, type);
                                saver.insert(item);

                            }
                        } else if (bitmap != null) {
                            type = 2;
                            String base64Image = Base64.encodeToString(ImageCache.toBytes(bitmap), Base64.DEFAULT);
                            PackRecord item = new PackRecord(packageName, base64Image, senderName + " (facebook)", text, senderName, time, type);
                            saver.insert(item);

                        }

                        // Mirroring also needs Messenger_Key and a non-null text, which may have
                        // come from the last android.textLines entry.
                        if (this.prefs.sharedPreferences.getBoolean("Messenger_Key", true) && senderName != null && text != null) {
                            showNotification(senderName + " (facebook)", text, bitmap, 2, packageName);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                return;
            } else if (packageName.equals("com.instagram.android")) {
                try {


                    String senderName;
                    // Requires isInstagramEnabled, a title and a text. Texts containing "started a
                    // live video", "added to their stories" or "Follow" are dropped. contains is
                    // case-sensitive, so "Follow back" is dropped but "started following you" is
                    // not.
                    if (this.prefs.isInstagramEnabled()) {
                        Notification notification = sbn.getNotification();
                        Bundle extras = notification.extras;
                        if (extras == null || extras.get("android.title") == null || extras.get("android.title") == null || extras.get("android.text") == null) {
                            return;
                        } else if (extras.get("android.text").toString().contains("started a live video") || extras.get("android.text").toString().contains("added to their stories") || extras.get("android.text").toString().contains("Follow")) {
                            return;
                        }
                        {
                            Date date = new Date(sbn.getNotification().when);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd, HH:mm:ss");
                            dateFormat.setTimeZone(TimeZone.getDefault());
                            String time = dateFormat.format(date);

                            // As in the com.facebook branch, getString can yield a null senderName
                            // for a title that is present but isn't a String.
                            senderName = extras.getString("android.title");

                            String text = null;



                            if (extras.getCharSequence("android.text") != null) {
                                try {
                                    text = extras.getCharSequence("android.text").toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // A text that passes the duplicate check updates
                                // lastResponseTimes, and the deleted notice skips the check. A
                                // failed toString falls back to the last android.textLines entry.
                                if (text != null) {
                                    if (!text.equals("This message was deleted") && isOldNotification(sbn, text)) {
                                        return;
                                    }
                                } else if (extras.get("android.textLines") != null) {
                                    CharSequence[] textLines =
                                            (CharSequence[]) extras.get("android.textLines");
                                    if (textLines != null && textLines.length > 0) {
                                        CharSequence lastLine = textLines[textLines.length - 1];
                                        text = lastLine.toString();
                                    }
                                }
                            }

                            Bitmap bitmap = null;
                            byte[] byteArray = null;
                            Log.d(TAG, "byte: " + byteArray);
                            // Unlike the com.facebook branch, a failed icon load here is caught
                            // and leaves bitmap null. The call then ends with no record and no
                            // posted notification, instead of going to the outer catch.
                            if (extras.getParcelable("android.largeIcon") != null) {
                                try {
                                    bitmap = toBitmap(notification.getLargeIcon().loadDrawable(this.service));
                                    Log.d(TAG, "MyBitmap " + bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                            // Notifications titled exactly "Instagram" are neither saved nor
                            // mirrored. The else branch repeats the !"Instagram" test after
                            // senderName has already been found equal to it, so that branch never
                            // runs.
                            if (!"Instagram".equals(senderName)) {

                                // Saving also needs a bitmap. Records use source type 3 and the "
                                // (instagram)" suffix.
                                if (bitmap != null && extras.get("android.title") != null && extras.get("android.text") != null) {
                                    String base64Image = Base64.encodeToString(ImageCache.toBytes(bitmap), Base64.DEFAULT);
                                    PackRecord item = new PackRecord(packageName, base64Image, senderName + " (instagram)", text, senderName, time, 3);
                                    saver.insert(item);
                                }
                            } else if (bitmap != null && !"Instagram".equals(senderName) && extras.get("android.title") != null && extras.get("android.text") != null) {
                                String base64Image = Base64.encodeToString(ImageCache.toBytes(bitmap), Base64.DEFAULT);
                                PackRecord item = new PackRecord(packageName, base64Image, senderName + " (instagram)", text, senderName, time, 3);
                                saver.insert(item);
                            }

                            // Mirroring needs Insta_Key, a sender, a text and a title other than
                            // "Instagram".
                            if (this.prefs.sharedPreferences.getBoolean("Insta_Key", true) && senderName != null && text != null && !"Instagram".equals(senderName)) {
                                showNotification(senderName + " (instagram)", text, bitmap, 3, packageName);
                            }
                            return;

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            } else if (packageName.equals("com.imo.android.imoim")) {
                try {
                    // Requires isImoEnabled, non-null extras, a title and a text before any time
                    // or icon work.
                    if (this.prefs.isImoEnabled()) {
                        Bundle extras = sbn.getNotification().extras;
                        if (extras != null) {
                            if (extras.get("android.title") != null) {
                                if (extras.get("android.title") != null) {
                                    if (extras.get("android.text") != null) {
                                        Date date = new Date(sbn.getNotification().when);
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd, HH:mm:ss");
                                        dateFormat.setTimeZone(TimeZone.getDefault());
                                        String time = dateFormat.format(date);

                                        String senderName = extras.getString("android.title");

                                        String text = null;

                                        if (extras.getCharSequence("android.text") != null) {
                                            try {
                                                text = extras.getCharSequence("android.text").toString();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            if (text != null) {
                                                if (!text.equals("This message was deleted") && isOldNotification(sbn, text)) {
                                                    return;
                                                }
                                            } else if (extras.get("android.textLines") != null) {
                                                CharSequence[] textLines =
                                                        (CharSequence[]) extras.get("android.textLines");
                                                if (textLines != null && textLines.length > 0) {
                                                    CharSequence lastLine = textLines[textLines.length - 1];
                                                    text = lastLine.toString();
                                                }
                                            }
                                        }

                                        Notification notification = sbn.getNotification();
                                        byte[] byteArray = null;
                                        Bitmap bitmap = null;
                                        Log.d(TAG, "byte: " + byteArray);
                                        if (extras.getParcelable("android.largeIcon") != null) {
                                            // The icon load sits inside this branch's try, so a
                                            // failure is caught there and the notification is
                                            // dropped without saving or mirroring.
                                            bitmap = toBitmap(notification.getLargeIcon().loadDrawable(this.service));
                                            Log.d(TAG, "MyBitmap " + bitmap);
                                        }


                                        // Source type 4 is used both for the record and for the
                                        // "type" extra of this app's notification.
                                        int type = 4;
                                        Log.d(TAG, "TitleImo " + senderName);
                                        Log.d(TAG, "TextImo " + text);

                                        Log.d(TAG, "img" + bitmap);


                                        // As in the com.facebook branch, both paths save the same
                                        // record whenever a bitmap exists, labelled with the "
                                        // (imo)" suffix.
                                        if (senderName != null) {

                                            if (bitmap != null) {
                                                String base64Image = Base64.encodeToString(ImageCache.toBytes(bitmap), Base64.DEFAULT);
                                                PackRecord item = new PackRecord(packageName, base64Image, senderName + " (imo)", text, senderName, time, type);
                                                saver.insert(item);
                                            }
                                        } else if (bitmap != null) {
                                            String base64Image = Base64.encodeToString(ImageCache.toBytes(bitmap), Base64.DEFAULT);
                                            PackRecord item = new PackRecord(packageName, base64Image, senderName + " (imo)", text, senderName, time, type);
                                            saver.insert(item);
                                        }

                                        // Mirroring also needs Imo_Key, a sender and a non-null
                                        // text.
                                        if (this.prefs.sharedPreferences.getBoolean("Imo_Key", true) && senderName != null && text != null) {
                                            showNotification(senderName + " (imo)", text, bitmap, 4, packageName);

                                        }

                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
