package ui;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts the app's notifications through the platform NotificationManager. A notification whose
 * extras ask for the side channel is queued on the shared SideChannelHandler instead.
 */
public class NotificationManagerWrapper {
    /** Guards the lazy creation of sideChannel. */
    public static final Object lock = new Object();
    /**
     * Static, so every wrapper shares one handler. Create it only while holding lock.
     */
    public static SideChannelHandler sideChannel;

    public final Context context;
    public final NotificationManager manager;

    public NotificationManagerWrapper(Context context) {
        this.context = context;
        // Looked up once per wrapper. Every post through this wrapper uses this manager.
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
