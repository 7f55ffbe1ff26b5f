/*
 * Shows the entries of type 2 from `MediaViewModel`. `onCreateView` inflates the layout, finds the
 * list and empty-state views, builds preferences and a fragment-scoped view model, and observes
 * the type-2 paged stream through a `GalleryClickHandler` that holds this fragment.
 * `DialogClickListener` case 3 reaches this fragment through that handler to delete an entry by
 * title and notify the adapter.
 */
package app.fragment;

import app.prefs.AppPreferences;

import app.chat.NoteListAdapter;

import app.gallery.GalleryClickHandler;

import app.media.MediaViewModel;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.fragment.app.Fragment;

public class PlainListFragment extends Fragment {
    public final ExecutorService executor;
    public MediaViewModel viewModel;
    public RecyclerView recyclerView;
    public NoteListAdapter adapter;
    public AppPreferences preferences;
    public LinearLayout emptyLayout;


    public PlainListFragment() {
        {
            // A final field must be assigned on every constructor path, so it is set here rather
            // than where it is declared.
            executor = Executors.newSingleThreadExecutor();
            new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(2131558480, container, false);

        recyclerView = view.findViewById(2131362528);
        emptyLayout = view.findViewById(2131362303);
        RoomDB.getInstance(requireContext());
        preferences = new AppPreferences(requireContext());
        // Scoped to this fragment, so later view creations get the same `MediaViewModel` instance
        // back.
        viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        // The observer is tied to the view lifecycle owner, so it stops when the view is destroyed
        // and each new view registers afresh.
        viewModel.getPagedByType(2).observe(getViewLifecycleOwner(), new GalleryClickHandler(8, this));

        return view;
    }
}
