/*
 * Deletes one voice note when its dialog control is clicked, tells VoiceNotesActivity to reload
 * its list and closes the dialog. The activity passed in must be a VoiceNotesActivity, or the cast
 * throws ClassCastException after the note has already been deleted.
 */
package app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;

import java.io.File;

public final class DeleteNoteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String filePath;
    public final Activity activity;

    public DeleteNoteListener(String file, Activity activity, Dialog dialog) {
        this.filePath = file;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // From API 30 the rows are document Uris of the granted tree: they are deleted through
        // their provider and the tree is scanned again.
        if (this.filePath.startsWith("content:")) {
            Uri uri = Uri.parse(this.filePath);
            DocumentFile.fromSingleUri(this.activity, uri).delete();
            ((VoiceNotesActivity) this.activity).scanFolderFromUri(DocumentsContract.buildTreeDocumentUri(uri.getAuthority(), DocumentsContract.getTreeDocumentId(uri)));
            dialog.dismiss();
            return;
        }
        // For a plain file path the result of delete is not checked, so the list is reloaded and
        // the dialog closed even if the file still exists.
        File file = new File(this.filePath);
        file.delete();
        ((VoiceNotesActivity) this.activity).loadVoiceNotes();
        dialog.dismiss();
    }
}
