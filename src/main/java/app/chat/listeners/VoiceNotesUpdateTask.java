package app.chat.listeners;

import android.annotation.SuppressLint;

import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;

import app.chat.AudioListAdapter;

/**
 * Mode 0 checks that voice notes exist and then posts mode 1. Mode 1 builds the adapter and
 * attaches it.
 */
public final class VoiceNotesUpdateTask implements Runnable{
    public final int mode;
    public final VoiceNotesActivity activity;

    public VoiceNotesUpdateTask(VoiceNotesActivity content, int location){
        mode = location;
        activity = content;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        VoiceNotesActivity activity1;
        switch (mode){
            case 0:
                activity1 = activity;
                // With a null or empty list nothing is posted, so the list view keeps whatever
                // adapter it already had.
                if(activity1.voiceNotePaths != null && activity1.voiceNotePaths.size() > 0){
                    activity1.handler.post(new VoiceNotesUpdateTask(activity1, 1));
                }
                return;
            default:
                activity1 = activity;
                activity1.audioPlayer = new AudioListAdapter(
                        activity1.voiceNotePaths, activity1);

                activity1.voiceNotesList.setAdapter(activity1.audioPlayer);
                activity1.audioPlayer.notifyDataSetChanged();

        }
    }
}
