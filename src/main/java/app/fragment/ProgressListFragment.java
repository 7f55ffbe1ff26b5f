/*
 * Shows the entries of type 3 from `MediaViewModel`, with a progress bar view alongside the list.
 * `onCreateView` finds the list, progress and empty-state views, builds preferences and a
 * fragment-scoped view model, and observes the type-3 paged stream through a
 * `VideoClickHandlerAlt` that holds this fragment. `DialogClickListener` case 2 reaches this
 * fragment through a `VideoClickHandler` whose target is such a handler.
 */
package app.fragment;

import app.prefs.AppPreferences;

import app.chat.NoteListAdapter;

import app.handler.VideoClickHandlerAlt;

import app.media.MediaViewModel;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.fragment.app.Fragment;

public class ProgressListFragment extends Fragment {

    public final ExecutorService executor;
    public MediaViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * `DialogClickListener` notifies this after a delete, so it must refer to the list's current
     * adapter.
     */
    public NoteListAdapter adapter;
    public AppPreferences preferences;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;


    {
        // The instance initializer runs for the implicit no-argument constructor that the fragment
        // framework uses, so the final executor is always assigned.
        executor = Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        final View view = layoutInflater.inflate(2131558479, viewGroup, false);

        recyclerView = view.findViewById(2131362527);
        progressBar = view.findViewById(2131362452);
        emptyLayout = view.findViewById(2131362302);
        preferences = new AppPreferences(requireContext());
        RoomDB.getInstance(requireContext());
        // Scoped to this fragment, so the same view model is reused when the view is recreated.
        viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        viewModel.getPagedByType(3).observe(getViewLifecycleOwner(), new VideoClickHandlerAlt(8, this));
        return view;
    }
}
