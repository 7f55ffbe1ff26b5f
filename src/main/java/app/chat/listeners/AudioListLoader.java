package app.chat.listeners;

import com.jalritor.Unseen.NolastSeen.Activities.AudioActivity;

import app.chat.AudioListAdapter;

import java.util.ArrayList;

/**
 * Type 0 checks the list and posts type 1, which builds the adapter through the activity handler.
 */
public final class AudioListLoader implements Runnable {
    public final int type;
    public final AudioActivity activity;

    public AudioListLoader(AudioActivity audioActivity, int type) {
        this.type = type;
        this.activity = audioActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                AudioActivity activity = this.activity;
                AudioListAdapter adapter = new AudioListAdapter(activity.audioFiles, activity);
                activity.audioAdapter = adapter;
                activity.recyclerView.setAdapter(adapter);
                activity.audioAdapter.refresh();
                return;
            }
            case 0: 
        }
        AudioActivity activity = this.activity;
        ArrayList audioFiles = activity.audioFiles;
        // A null or empty list posts nothing, so no adapter is set.
        if (audioFiles == null) return;
        if (audioFiles.size() <= 0) return;
        activity.handler.post(new AudioListLoader(activity, 1));
    }
}
