/*
 * Collects notification settings in public fields and a base Notification, then turns them into a
 * platform Notification in build. build wraps this object in a PlatformNotificationBuilder, lets
 * an attached ShimmerBuilder style apply itself, builds along a path chosen by SDK level, and
 * records the style's template type in the result's extras. setStyle links the style and builder
 * in both directions. setAutoCancel and setSound write straight into the base notification, and
 * setLargeIcon stores a possibly downscaled icon.
 */
package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationBuilder
{
    public boolean colorized;
    public int color;
    public int number;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public IconCompat largeIcon;
    public boolean showWhen;
    public final ArrayList actions;
    public final ArrayList people;
    public final ArrayList invisibleActions;
    public Bundle extras;
    public String channelId;
    public boolean localOnly;
    public ShimmerBuilder style;
    public int priority;
    public int visibility;
    public boolean onlyAlertOnce;
    public PendingIntent contentIntent;
    public final Context context;
    public final boolean showBadge;
    public final Notification notification;
    public final ArrayList extenders;

    /**
     * Defaults: the timestamp is the current time, audioStreamType is -1, badge and showWhen are
     * on, priority, visibility and color are 0, and the action, people and extender lists start
     * empty.
     */
    public NotificationBuilder(final Context context,final String channelId) {
        this.actions = new ArrayList();
        this.people = new ArrayList();
        this.invisibleActions = new ArrayList();
        this.showBadge = true;
        this.showWhen = true;
        this.localOnly = false;
        this.priority = 0;
        this.visibility = 0;
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.color = 0;
        this.extenders = new ArrayList();
    }

    /**
     * Caps text at 5 * 1024 = 5120 characters, so a 6000-character string keeps its first 5120;
     * null and shorter strings come back unchanged.
     */
    public static CharSequence trimToMaxLength(final String charSequence) {
        if (charSequence == null) {
            return charSequence;
        }
        if (charSequence.length() > 5 * 1024) {
            return charSequence.subSequence(0, 5 * 1024);
        }
        return charSequence;
    }

    public final Notification build() {
        final PlatformNotificationBuilder compatBuilder = new PlatformNotificationBuilder(this);
        final NotificationBuilder builder = (NotificationBuilder) compatBuilder.builder;
        final ShimmerBuilder style = builder.style;
        if (style != null) {
            // The style configures the compat builder before the platform notification is built.
            style.applyTo(compatBuilder);
        }
        final int sdk = Build.VERSION.SDK_INT;
        final Notification.Builder platformBuilder = (Notification.Builder) compatBuilder.platformBuilder;
        Notification notification;
        // From API 26 and 24, the platform builder is built directly; below 24, the compat extras
        // are first copied onto it.
        if (sdk >= 26) {
            notification = platformBuilder.build();
        } else {
            final int groupAlertBehavior = compatBuilder.groupAlertBehavior;
            if (sdk >= 24) {
                notification = platformBuilder.build();
            } else {
                platformBuilder.setExtras((Bundle) compatBuilder.extras);
                notification = platformBuilder.build();
            }
            // Below API 26, the group alert setting is applied by hand. Value 2 strips sound and
            // vibration from a grouped summary, 1 strips them from a grouped notification that is
            // not a summary, and 0 leaves both alone.
            if (groupAlertBehavior != 0) {
                // 0x200 marks a group summary
                if (NotificationGroupHelper.getGroup(notification) != null && (notification.flags & 0x200) != 0 && groupAlertBehavior == 2) {
                    PlatformNotificationBuilder.removeSoundAndVibration(notification);
                }
                if (NotificationGroupHelper.getGroup(notification) != null && (notification.flags & 0x200) == 0 && groupAlertBehavior == 1) {
                    PlatformNotificationBuilder.removeSoundAndVibration(notification);
                }
            }
        }
        if (style != null) {
            final BaseBundle notificationExtras = notification.extras;
            if (notificationExtras != null) {
                // Stores the style's template type under a fixed key, so it can be read back from
                // the built notification.
                notificationExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", style.getTemplateType());
            }
        }
        return notification;
    }

    public final void setAutoCancel(final boolean autoCancel) {
        final Notification notification = this.notification;
        if (autoCancel) {
            // 16 is the auto-cancel bit; 16 ^ -1 equals ~16, which clears only that bit and keeps
            // the other flags.
            notification.flags |= 16;
            return;
        }
        notification.flags &= (16 ^ -1);
    }

    public final void setLargeIcon(Bitmap bitmap) {
        IconCompat iconCompat;
        if (bitmap == null) {
            iconCompat = null;
        }
        else {
            // Below API 27, a bitmap larger than the dimension limits is scaled down with its
            // aspect ratio kept; rounding up means a side can never reach 0.
            if (Build.VERSION.SDK_INT < 27) {
                final Resources resources = this.context.getResources();
                final int maxWidth = resources.getDimensionPixelSize(2131166039);
                final int maxHeight = resources.getDimensionPixelSize(2131166038);
                if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                    // Math.max(1, ...) keeps a zero-sized dimension from dividing by zero.
                    // Example: 400x200 against 200x200 limits gives scale 0.5, scaled to 200x100.
                    final double scale = Math.min(maxWidth / (double)Math.max(1, bitmap.getWidth()), maxHeight / (double)Math.max(1, bitmap.getHeight()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int)Math.ceil(bitmap.getWidth() * scale), (int)Math.ceil(bitmap.getHeight() * scale), true);
                }
            }
            iconCompat = IconCompat.createWithBitmap(bitmap);
        }
        // A null bitmap clears the large icon.
        this.largeIcon = iconCompat;
    }

    public final void setSound(final Uri sound) {
        final Notification notification = this.notification;
        notification.sound = sound;
        // Setting a sound resets the stream type to -1 and replaces the audio attributes with ones
        // built by AudioAttributesHelper.
        notification.audioStreamType = -1;
        notification.audioAttributes = AudioAttributesHelper.build(AudioAttributesHelper.setUsage(AudioAttributesHelper.setContentType(AudioAttributesHelper.createBuilder(), 4), 5));
    }

    public final void setStyle(final ShimmerBuilder style) {
        // Re-setting the same style does nothing. Otherwise the style's target is pointed here and
        // the call recurses once; the second call sees this.style == style and stops.
        if (this.style != style) {
            this.style = style;
            if (style.target != this) {
                style.target = this;
                this.setStyle(style);
            }
        }
    }
}
