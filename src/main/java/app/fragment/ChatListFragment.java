/*
 * Hosts the chat list screen. `onCreateView` inflates the layout, finds the list and empty-state
 * views, and builds preferences and a fragment-scoped `MediaViewModel`. It then observes the view
 * model's unfiltered paged stream through a `VideoClickHandler` that holds this fragment, and
 * starts a `DeleteOldPrefTask` with the view model. `DialogClickListener` case 0 reaches this
 * fragment through that handler to delete an entry by title and refresh the adapter.
 */
package app.fragment;

import app.prefs.AppPreferences;

import app.chat.NoteListAdapter;

import app.handler.VideoClickHandler;

import app.media.DeleteOldPrefTask;

import app.media.MediaViewModel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.fragment.app.Fragment;

public class ChatListFragment extends Fragment {


    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * `DialogClickListener` reads this after deleting a title, to redraw the list.
     */
    public NoteListAdapter adapter;
    public RecyclerView recyclerView;
    public AppPreferences preferences;
    public LinearLayout emptyLayout;
    /**
     * `DialogClickListener` reads this to delete entries by title, so it must be set by
     * `onCreateView` before any delete dialog can fire.
     */
    public MediaViewModel viewModel;

    public ChatListFragment() {
        new ArrayList<>();
        new ArrayList<>();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        Log.d("TAG", "onCreateView: ");
        final View view = layoutInflater.inflate(2131558477, viewGroup, false);

        recyclerView = view.findViewById(2131362522);
        emptyLayout = view.findViewById(2131362300);
        preferences = new AppPreferences(requireContext());
        // Called only for its side effect, because the returned database is not stored.
        RoomDB.getInstance(requireContext());
        // Scoped to this fragment, so the same `MediaViewModel` instance is returned on every view
        // recreation while the fragment lives.
        viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        // Observes the full items stream with the view lifecycle owner, unlike the
        // sibling fragments that use a filtered query.
        viewModel.pagedList.observe(getViewLifecycleOwner(), new VideoClickHandler(7, this));
        // Fails early if the view model has no repository before the task starts.
        viewModel.repository.getClass();
        // Runs on every view creation, passing the view model as the task's single argument.
        new DeleteOldPrefTask().execute(new MediaViewModel[]{viewModel});
        return view;
    }
}
