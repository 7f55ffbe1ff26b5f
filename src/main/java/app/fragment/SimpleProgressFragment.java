/*
 * Shows the entries of type 1 from `MediaViewModel`. `onCreateView` finds the list, empty-state
 * and progress views, builds preferences and a fragment-scoped view model, and observes the type-1
 * paged stream through an `AppPreferences` observer that holds this fragment.
 * `DialogClickListener`'s default branch unwraps that observer to delete a record by title, notify
 * the adapter and toggle the list's visibility.
 */
package app.fragment;

import app.prefs.AppPreferences;

import app.chat.NoteListAdapter;

import app.media.MediaViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;

import androidx.fragment.app.Fragment;

public class SimpleProgressFragment extends Fragment {
    public NoteListAdapter adapter;
    public MediaViewModel viewModel;
    /**
     * `DialogClickListener` toggles this view's visibility after a delete, so it must be set
     * before any delete dialog can fire.
     */
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public AppPreferences preferences;
    public ProgressBar progressBar;

    /**
     * Keeps the public no-argument constructor that the fragment framework uses to recreate the
     * fragment.
     */
    public SimpleProgressFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(2131558481, container, false);
        this.recyclerView = view.findViewById(2131362530);
        emptyLayout = view.findViewById(2131362304);
        RoomDB.getInstance(requireContext());
        preferences = new AppPreferences(requireContext());
        progressBar = view.findViewById(2131362454);
        viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        // This AppPreferences is an observer holding this fragment, separate from the preferences
        // built from the context.
        viewModel.getPagedByType(1).observe(getViewLifecycleOwner(), new AppPreferences(8, this));
        return view;
    }
}
