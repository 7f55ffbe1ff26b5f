/*
 * Two-step refresh of VoiceNotesActivity's list. Mode 0 checks that voiceNotePaths holds at least
 * one path and, if so, posts a mode 1 task to the activity's handler. Mode 1 builds a new
 * AudioListAdapter over the paths, stores it in audioPlayer, attaches it to voiceNotesList and
 * notifies it.
 */
package app.chat.listeners;

import android.annotation.SuppressLint;

import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;

import app.chat.AudioListAdapter;

public final class VoiceNotesUpdateTask implements Runnable{
    public final int mode;
    public final VoiceNotesActivity activity;

    public VoiceNotesUpdateTask(VoiceNotesActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        VoiceNotesActivity notesActivity;
        switch (mode){
            case 0:
                notesActivity = activity;
                // A null or empty path list posts nothing, so the list keeps its current adapter.
                if(notesActivity.voiceNotePaths != null && notesActivity.voiceNotePaths.size() > 0){
                    notesActivity.handler.post(new VoiceNotesUpdateTask(notesActivity, 1));
                }
                return;
            default:
                notesActivity = activity;
                notesActivity.audioPlayer = new AudioListAdapter(
                        notesActivity.voiceNotePaths, notesActivity);

                notesActivity.voiceNotesList.setAdapter(notesActivity.audioPlayer);
                notesActivity.audioPlayer.notifyDataSetChanged();

        }
    }
}
