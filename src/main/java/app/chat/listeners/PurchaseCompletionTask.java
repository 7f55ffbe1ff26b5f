/*
 * Main-thread step in RemoveAdActivity's purchase flow. Mode 0 connects the billing client, and a
 * GalleryClickHandler in mode 3 receives the connection state. Other modes, posted as mode 1 by
 * BillingResponseListener after an acknowledgement, show a short toast, open MainActivity and
 * finish this activity.
 */
package app.chat.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.RemoveAdActivity;

import app.gallery.GalleryClickHandler;

public final class PurchaseCompletionTask implements Runnable {
    public final RemoveAdActivity activity;
    public final int mode;

    public PurchaseCompletionTask(RemoveAdActivity remove, int multiple) {
        this.mode = multiple;
        this.activity = remove;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.billingClient.startConnection(new GalleryClickHandler(3, activity));
                return;
            default:
                Toast.makeText(
                        activity.getApplicationContext(), "Item Purchased",
                        Toast.LENGTH_SHORT)
                        .show();
                activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                activity.finish();
        }
    }
}
