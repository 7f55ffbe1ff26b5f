package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;

import app.media.TimeUtil;

/**
 * Static helpers for the notification channels (101 to 104) the listener mirrors messages on.
 * API 26 and above.
 */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static Icon getLargeIcon(Notification notification) {
        return notification.getLargeIcon();
    }

    /** A high-importance channel, so a mirrored message can alert with sound and vibration. */
    public static NotificationChannel createChannel(String channelId) {
        return new NotificationChannel(channelId, "Messages", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * The platform fixes a channel's sound and vibration once the channel is registered, so these
     * setters only take effect before createNotificationChannel.
     */
    public static void setSound(NotificationChannel channel, Uri sound) {
        // Sonification content with notification usage plays the sound as a notification, not as
        // media.
        channel.setSound(sound, new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build());
    }

    public static void clearSound(NotificationChannel channel) {
        // A null sound with null attributes makes the channel silent.
        channel.setSound(null, null);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void setVibrationPattern(NotificationChannel channel) {
        // Turned on here too, so the pattern applies even when enableVibration was not called
        // first.
        channel.enableVibration(true);
        channel.setVibrationPattern(TimeUtil.vibratePattern);
    }

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
