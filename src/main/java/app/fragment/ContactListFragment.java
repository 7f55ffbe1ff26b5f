/*
 * Shows the entries of type 4 from `MediaViewModel`. `onCreateView` inflates the layout, finds the
 * list and empty-state views, builds preferences and a fragment-scoped view model, and observes
 * the type-4 paged stream through a `DispatchWrapper` that holds this fragment.
 * `DialogClickListener` case 1 reaches this fragment through an `AppPreferences` whose target is
 * that wrapper, then deletes an entry and notifies the adapter.
 */
package app.fragment;

import app.prefs.AppPreferences;

import app.chat.NoteListAdapter;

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

import app.webview.support.DispatchWrapper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.fragment.app.Fragment;

public class ContactListFragment extends Fragment {
    public RecyclerView recyclerView;
    public NoteListAdapter adapter;
    /**
     * `DialogClickListener` uses this for deletes, so `onCreateView` must have run before a delete
     * dialog is confirmed.
     */
    public MediaViewModel viewModel;
    public AppPreferences preferences;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public LinearLayout emptyLayout;

    public ContactListFragment() {
        new ArrayList<>();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {

        // Inflated with `attachToRoot` false, because the fragment manager adds the returned view
        // to the container itself.
        View view = inflater.inflate(2131558478, container, false);

        recyclerView = view.findViewById(2131362526);
        preferences = new AppPreferences(requireContext());
        emptyLayout = view.findViewById(2131362301);
        // The returned database is not kept, so the call is made only for its side effect.
        RoomDB.getInstance(requireContext());
        viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        // The observer is bound to the view lifecycle, so updates stop with the view.
        viewModel.getPagedByType(4).observe(getViewLifecycleOwner(), new DispatchWrapper(7, this));
        return view;
    }
}
