/*
 * Handles two navigation buttons on the onboarding pages. Type 0 opens a fixed web document with
 * an ACTION_VIEW intent, and any other type starts MainActivity.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Both branches read the adapter's activity at click time, so it must be set by then.
     */
    public final SlidePagerAdapter adapter;

    public NavigationClickListener(SlidePagerAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch(this.type) {
            case 0: {
                // ACTION_VIEW with an https Uri lets the system choose an app that can show the
                // document.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID/edit"));
                this.adapter.activity.startActivity(intent);
                return;
            }
            default: {
                SlideScreenActivity activity = adapter.activity;
                Intent intent = new Intent(activity, MainActivity.class);
                // The new task clears the onboarding task from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
