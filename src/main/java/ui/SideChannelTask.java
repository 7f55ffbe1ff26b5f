package ui;

import android.app.Notification;
import android.app.NotificationManager;

/**
 * One queued "notify" of the side channel: package, id and the built notification.
 */
public class SideChannelTask {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public SideChannelTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }

    public void send(NotificationManager manager) {
        // With a null tag, a second post with the same id replaces the notification shown under
        // that id.
        manager.notify(null, id, notification);
    }
}
