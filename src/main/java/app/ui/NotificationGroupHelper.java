package app.ui;

import android.app.Notification;

/**
 * Reads the group key of a built notification.
 */
public final class NotificationGroupHelper {
    private NotificationGroupHelper() {
    }

    public static String getGroup(Notification notification) {
        // This returns null when the notification was built without a group.
        return notification.getGroup();
    }
}
