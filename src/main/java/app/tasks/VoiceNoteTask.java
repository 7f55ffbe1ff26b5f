package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import app.media.AppOpenAdManager;
import app.media.TimeUtil;
import app.sheet.DeferredAction;

import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Kind 7 shows the cached app-open ad over the activity. Kinds 1, 2 and 8 list the ".opus" files
 * of the granted voice-notes tree into TimeUtil.selectedItems (as document Uri strings, newest
 * first); kind 2 then hands the list to VoiceNotesActivity through its handler.
 */
public final class VoiceNoteTask implements Runnable {
    /**
     * For kind 7 the owner is an AppOpenAdManager and arg is an Activity. For other kinds the
     * owner is a Context and arg is the tree Uri.
     */
    public final Object owner;
    public final Object arg;
    public final int kind;
    /**
     * flag is stored, but run() does not read it.
     */
    public final boolean flag;

    public VoiceNoteTask(Object owner, Object arg, int kind, boolean flag) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7: {
                AppOpenAdManager manager = (AppOpenAdManager) this.owner;
                // With no cached ad nothing is shown, and showing is left unchanged.
                if (manager.appOpenAd != null) {
                    manager.appOpenAd.show((Activity) this.arg);
                    manager.showing = true;
                }
                return;
            }
            default: {
                // This queries the document provider for every folder in the tree.
                scanTree((Context) this.owner, (Uri) this.arg);
                // Only for kind 2 must the owner be a VoiceNotesActivity.
                if (this.kind == 2) {
                    ((VoiceNotesActivity) this.owner).handler.post(new DeferredAction(9, this));
                }
            }
        }
    }

    /** Walks the tree breadth-first and keeps every file whose name ends in ".opus". */
    public static void scanTree(Context context, Uri treeUri) {
        ArrayList<DocumentFile> found = new ArrayList<>();
        try {
            DocumentFile root = DocumentFile.fromTreeUri(context, treeUri);
            LinkedList<DocumentFile> queue = new LinkedList<>();
            // A null root, or one that is not a directory, leaves the result empty. The list is
            // still cleared below.
            if (root != null && root.isDirectory()) {
                Collections.addAll(queue, root.listFiles());
            }
            while (!queue.isEmpty()) {
                DocumentFile file = queue.remove();
                String name = file.getName();
                // The queue is FIFO, so subfolders are visited after the current level, which
                // makes the walk breadth-first.
                if (file.isDirectory()) {
                    Collections.addAll(queue, file.listFiles());
                } else if (name != null && name.endsWith(".opus")) {
                    found.add(file);
                }
            }
        } catch (Exception e) {
            // A failure part-way keeps the files found so far. They are still sorted and
            // published.
            e.printStackTrace();
        }
        // This sorts newest first. lastModified() is 0 when unknown, so those files sort last.
        Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // AudioListAdapter reads its items as Uri strings.
        List items = TimeUtil.selectedItems;
        // The list is cleared and refilled under one lock, so readers locking the same list never
        // see it half-filled.
        synchronized (items) {
            items.clear();
            for (DocumentFile file : found) {
                items.add(file.getUri().toString());
            }
        }
    }
}
