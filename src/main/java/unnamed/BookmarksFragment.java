/*
 * Shows the favourites in a list. onCreateView inflates the layout, builds a VideoDao on the app
 * database and wires up the list. It then starts the first load and registers for the refresh
 * broadcast. Every load goes through BookmarksLoadTask, which fills videos and updates the
 * adapter, spinner and empty view. onDestroy unregisters the receiver.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Favourites list, the twin of HistoryFragment. It reloads whenever an ACTION_REFESH_BOOKMARKS
 * broadcast reaches the host activity.
 */
public class BookmarksFragment extends Fragment implements VideoListScreen
{
    public Activity hostActivity;

    public RecyclerView recyclerView;
    public VideoAdapter2 adapter;

    public View emptyView;
    public TextView emptyText;
    public ProgressBar progressBar;

    public VideoDao listHelper;
    public ArrayList<VideoObject> videos;

    public ActivityTask loadTask;

    public ItemTouchHelper itemTouchHelper;

    /**
     * Created with the fragment, so the same instance is the one registered in onCreateView and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver refreshReceiver = new BookmarksRefreshReceiver(this);

    public BookmarksFragment()
    {
    }

    public static void refreshBookmarks(BookmarksFragment fragment)
    {
        fragment.loadBookmarks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the history screen's layout, so ids such as recycle_view and view_empty come from
        // it.
        View view = inflater.inflate(R.layout.history_fragment, container, false);
        hostActivity = getActivity();

        // Must exist before loadBookmarks runs, because the load task reads listHelper on its
        // worker thread.
        listHelper = new VideoDao(VideoDatabase.getDatabase(hostActivity), hostActivity);

        initViews(view);

        loadBookmarks();

        IntentFilter filter = new IntentFilter();
        filter.addAction("action.floating.tube.ACTION_REFESH_BOOKMARKS");
        // The receiver is registered on the host activity, so it must be unregistered there as
        // well, which onDestroy does.
        getActivity().registerReceiver(refreshReceiver, filter);

        return view;
    }

    @Override
    public void onDestroy()
    {
        // Unregistering throws if the receiver was never registered, for example when onCreateView
        // did not run. The exception is caught and logged so that destruction still completes.
        try {
            getActivity().unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public final void initViews(View view)
    {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = new VideoAdapter2(hostActivity);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BookmarksItemClickListener(this));

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        emptyView = view.findViewById(R.id.view_empty);
        emptyText = (TextView) view.findViewById(R.id.txt_empty);
        emptyText.setText("No Video");

        // Touch gestures on rows go to an ItemTouchCallback that holds this adapter.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public final void loadBookmarks()
    {
        // Cancelling keeps a superseded load from updating the views once its background work
        // ends.
        if (loadTask != null)
        {
            loadTask.cancel();
            loadTask = null;
        }

        // Reset before the new task fills the list on its worker thread.
        videos = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);

        loadTask = new BookmarksLoadTask(this, hostActivity);
        loadTask.start();
    }
}
