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

import androidx.lifecycle.S_2;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import q0.n_2;

/**
 * Progress list screen showing items of kind 3; the progress bar is kept as a field for the
 * observer.
 */
public class ProgressListFragment extends n_2 {

    public final ExecutorService executor;
    public MediaViewModel viewModel;
    public RecyclerView recyclerView;
    public NoteListAdapter adapter;
    public AppPreferences dataAdapter;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;


    {
        executor = Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final View r(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        final View view = layoutInflater.inflate(2131558479, viewGroup, false);

        recyclerView = (RecyclerView) view.findViewById(2131362527);
        progressBar = (ProgressBar) view.findViewById(2131362452);
        emptyLayout = (LinearLayout) view.findViewById(2131362302);
        dataAdapter = new AppPreferences(e());
        RoomDB.getInstance(e());
        viewModel = (MediaViewModel) S_2.f(this).a();
        MediaViewModel mediaViewModel = viewModel;
        // Kind 3 here must match the kind whose deletions ProgressListFragment handles in
        // DialogClickListener type 2.
        mediaViewModel.getItems(3).d(c(), new VideoClickHandlerAlt(8, this));
        return view;
    }
}
