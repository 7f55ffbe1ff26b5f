package ui;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers queued side-channel notifications. Messages run on the main looper, after the caller
 * (which runs there too) has finished its own cancel of the direct copy.
 */
public class SideChannelHandler implements Handler.Callback {
    public final Context context;
    public final Handler handler;

    public SideChannelHandler(Context context) {
        this.context = context;
        // The main looper runs tasks in posting order, after the main-thread work that is running
        // now.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 0 carries a SideChannelTask. False hands other messages to the Handler's own
        // handling.
        if (msg.what != 0) {
            return false;
        }
        SideChannelTask task = (SideChannelTask) msg.obj;
        // The manager is looked up again for each message.
        task.send((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        return true;
    }
}
