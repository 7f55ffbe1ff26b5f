/*
 * Two-step loader for the voice-notes list: type 0 checks that the activity's voiceNotePaths is
 * non-null and non-empty and, if so, posts a type 1 instance to the activity's handler; any other
 * type builds an AudioListAdapter over those paths and attaches it to the list. Posting keeps the
 * adapter work on the handler's thread, so type 0 can run elsewhere.
 */
package app.chat.listeners;

import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;

import app.chat.AudioListAdapter;

import java.util.ArrayList;

public final class AudioListLoader implements Runnable {
    public final int type;
    public final VoiceNotesActivity activity;

    public AudioListLoader(VoiceNotesActivity audioActivity, int type) {
        this.type = type;
        this.activity = audioActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                VoiceNotesActivity activity = this.activity;
                AudioListAdapter adapter = new AudioListAdapter(activity.voiceNotePaths, activity);
                // The adapter is kept in audioPlayer as well as set on the list, so the activity
                // can reach it later.
                activity.audioPlayer = adapter;
                activity.voiceNotesList.setAdapter(adapter);
                activity.audioPlayer.notifyDataSetChanged();
                return;
            }
            case 0: 
        }
        VoiceNotesActivity activity = this.activity;
        ArrayList audioFiles = activity.voiceNotePaths;
        // A null or empty list posts nothing, leaving any earlier adapter in place.
        if (audioFiles == null) return;
        if (audioFiles.size() <= 0) return;
        activity.handler.post(new AudioListLoader(activity, 1));
    }
}
