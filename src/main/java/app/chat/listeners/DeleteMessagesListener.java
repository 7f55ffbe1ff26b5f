/*
 * Handles confirmation of deleting the messages the user selected in the chat view screen. Each
 * selected record is handed to its own RecordTask, and a toast is shown. The screen then either
 * opens the main screen and exits, when the chat would be left without items, or leaves selection
 * mode and refreshes the list.
 */
package app.chat.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.media.RecordTask;
import app.support.MultiTypeHolder;
import app.support.PackRecord;
import app.sheet.NoteRepository;
import androidx.paging.PagedList;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteMessagesListener implements DialogInterface.OnClickListener {
    public final PagedList chatList;
    public final MyChatViewActivity activity;

    public DeleteMessagesListener(MyChatViewActivity activity, PagedList chatList) {
        this.activity = activity;
        this.chatList = chatList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyChatViewActivity activity = this.activity;
        // This local keeps pointing at the old list even after selectedItems is replaced below, so
        // the later size check still counts the records just deleted.
        ArrayList<PackRecord> selected = activity.selectedItems;
        Iterator<PackRecord> iterator = selected.iterator();
        while (iterator.hasNext()) {
            PackRecord record = iterator.next();
            MultiTypeHolder holder = NoteRepository.dao;
            // A new task is built for every record, each with mode 0 and the shared
            // NoteRepository.dao holder, so one deletion is started per selected record.
            RecordTask removeTask = new RecordTask(0);
            removeTask.holder = holder;
            removeTask.execute(record);
        }
        Context applicationContext = activity.getApplicationContext();
        String message = "Messages deleted Successfully";
        int duration = Toast.LENGTH_LONG;
        Toast.makeText(applicationContext, message, duration).show();
        PagedList chatList = this.chatList;
        boolean isEmpty = chatList.isEmpty();
        // With no item left after the deletions the chat is treated as finished and the main
        // screen is opened instead of refreshing.
        if (isEmpty || activity.adapter.getItemCount() <= selected.size()) {
            // Example: with 4 items in the adapter and 4 selected, 4 <= 4 sends the user to the
            // main screen; with 5 items and 4 selected, the chat stays open and is refreshed.
            Context applicationContext2 = activity.getApplicationContext();
            activity.startActivity(new Intent(applicationContext2, MainActivity.class));
            MyChatViewActivity.exitChat(activity);
            return;
        }
        // Selection mode and the selected list are both reset before refreshAdapter is called
        // below.
        boolean selectionMode = false;
        activity.selectionMode = selectionMode;
        ArrayList<PackRecord> emptySelection = new ArrayList<>();
        activity.selectedItems = emptySelection;
        // The normal toolbar comes back and the selection toolbar is hidden.
        activity.defaultBar.setVisibility(View.VISIBLE);
        activity.refreshAdapter();
        activity.selectionBar.setVisibility(View.GONE);
        // Reads the list now stored in selectedItems after refreshAdapter has run, so the log
        // shows the selection size at that point.
        ArrayList<PackRecord> newSelection = activity.selectedItems;
        int selectedSize = newSelection.size();
        String logPrefix = "MultpleList ";
        String logMessage = logPrefix + selectedSize;
        Log.d("lolo", logMessage);
    }
}
