package app.ui;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Copies the fields collected by a NotificationBuilder into a platform Notification.Builder, the
 * way NotificationCompat's builder does; NotificationBuilder.build() then builds from it.
 */
public final class PlatformNotificationBuilder {
    public final NotificationBuilder builder;
    public final Context context;
    public final Notification.Builder platformBuilder;
    public final Bundle extras;
    /** 0 (all alert); NotificationBuilder has no setter for it. */
    public int groupAlertBehavior;

    public PlatformNotificationBuilder(NotificationBuilder builder) {
        this.builder = builder;
        this.context = builder.context;
        final Notification notification = builder.notification;
        // The channel constructor exists only from API 26. Earlier builders carry no channel.
        if (Build.VERSION.SDK_INT >= 26) {
            this.platformBuilder = new Notification.Builder(builder.context, builder.channelId);
        } else {
            this.platformBuilder = new Notification.Builder(builder.context);
        }
        final Notification.Builder b = this.platformBuilder;
        // Fields set on builder.notification itself, such as icon, flags, vibration and lights,
        // come from that notification. Text, intents and number come from the builder's own
        // fields. Alert-once applies if either the field or the flag asks for it.
        b.setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce(builder.onlyAlertOnce || (notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentIntent(builder.contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setNumber(builder.number);
        // This is set only when present, because toIcon() needs the context.
        if (builder.largeIcon != null) {
            b.setLargeIcon(builder.largeIcon.toIcon(builder.context));
        }
        b.setPriority(builder.priority);
        b.setShowWhen(builder.showWhen);
        b.setLocalOnly(builder.localOnly);
        b.setColor(builder.color);
        b.setVisibility(builder.visibility);
        // On API 26+ with a channel, this sound is cleared again below.
        b.setSound(notification.sound, notification.audioAttributes);
        for (Object person : builder.people) {
            // Entries are cast to String, so any other type throws ClassCastException.
            b.addPerson((String) person);
        }
        // This is a fresh Bundle, so adding to extras here does not alter builder.extras.
        this.extras = new Bundle();
        if (builder.extras != null) {
            this.extras.putAll(builder.extras);
        }
        b.setExtras(this.extras);
        if (Build.VERSION.SDK_INT >= 26) {
            // Colorized is set only when true. Otherwise the platform default stays.
            if (builder.colorized) {
                b.setColorized(true);
            }
            // On a channel the channel decides sound, lights and vibration.
            if (!TextUtils.isEmpty(builder.channelId)) {
                // A null or empty channelId keeps the sound, defaults, lights and vibration set
                // above.
                b.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
    }

    /** Silences a built notification (used for the side of a group that must not alert). */
    public static void removeSoundAndVibration(Notification notification) {
        // Both the explicit fields and the DEFAULT_ bits are cleared, otherwise the default sound
        // or vibration would still play.
        notification.sound = null;
        notification.vibrate = null;
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
    }
}
