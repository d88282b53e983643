/*
 * Lists history videos read through a VideoDao over the shared VideoDatabase. onCreateView sets up
 * the views, starts a HistoryLoadTask and registers a receiver for the refresh-history broadcast,
 * which onDestroy unregisters. The load task and other classes read and write the fragment's state
 * through the static accessors. The list also supports touch gestures on its items through
 * ItemTouchCallback.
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

public class HistoryFragment extends Fragment implements VideoListScreen
{
    public Activity hostActivity;

    public RecyclerView recyclerView;
    public ItemAdapter adapter;

    public View emptyView;
    public TextView emptyText;
    public ProgressBar progressBar;

    public VideoDao listHelper;
    public ArrayList<VideoObject> videos;

    public ActivityTask loadTask;

    public ItemTouchHelper itemTouchHelper;

    /**
     * Created together with the fragment and given this fragment; onCreateView registers it on the
     * host activity for the refresh-history action.
     */
    public BroadcastReceiver refreshReceiver = new HistoryRefreshReceiver(this);

    public HistoryFragment()
    {
    }

    /**
     * Lets other classes rerun loadHistory, which cancels any running load first.
     */
    public static void loadHistoryOf(HistoryFragment fragment)
    {
        fragment.loadHistory();
    }

    public static Activity getHostActivity(HistoryFragment fragment)
    {
        return fragment.hostActivity;
    }

    public static ItemAdapter getAdapter(HistoryFragment fragment)
    {
        return fragment.adapter;
    }

    public static ArrayList getVideos(HistoryFragment fragment)
    {
        return fragment.videos;
    }

    public static VideoDao getListHelper(HistoryFragment fragment)
    {
        return fragment.listHelper;
    }

    public static ProgressBar getProgressBar(HistoryFragment fragment)
    {
        return fragment.progressBar;
    }

    public static View getEmptyView(HistoryFragment fragment)
    {
        return fragment.emptyView;
    }

    public static ArrayList setVideos(HistoryFragment fragment, ArrayList videos)
    {
        fragment.videos = videos;
        return videos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // get host activity
        View view = inflater.inflate(R.layout.history_fragment, container, false);
        hostActivity = getActivity();

        // getDatabase returns null when opening the database fails, and that null is passed into
        // the VideoDao.
        listHelper = new VideoDao(VideoDatabase.getDatabase(hostActivity), hostActivity);

        // The views must exist before loadHistory runs, because it shows progressBar.
        initViews(view);

        loadHistory();

        // The receiver is registered after the first load has started, and it is registered on the
        // host activity rather than on the fragment.
        registerRefreshReceiver();

        return view;
    }

    @Override
    public void onDestroy()
    {
        // unregisterReceiver throws if the receiver is not registered, and getActivity can be null
        // here. Any exception is logged and destruction continues.
        try {
            getActivity().unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public final void registerRefreshReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.floating.tube.ACTION_REFRESH_HISTORY");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    public final void initViews(View view)
    {
        // init recycler view
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling disabled, the list does not dispatch nested-scroll events to a
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        // item listener
        adapter = new ItemAdapter(hostActivity);
        recyclerView.setAdapter(adapter);
        // Item clicks go to ItemClickForwarder, which is given this fragment.
        adapter.setItemClickListener(new ItemClickForwarder(this));

        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);

        emptyView = view.findViewById(R.id.view_empty);
        emptyText = (TextView) view.findViewById(R.id.txt_empty);
        emptyText.setText("No Video");

        // ItemTouchCallback works on the adapter, and attaching the helper enables its gestures on
        // this RecyclerView.
        ItemTouchHelper.Callback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public final void loadHistory()
    {
        // A load still in flight is cancelled and dropped before the new one starts.
        if (loadTask != null)
        {
            loadTask.cancel();
            loadTask = null;
        }

        // The fragment's list is reset to empty, but it is not handed to the adapter here.
        videos = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);

        loadTask = new HistoryLoadTask(this, hostActivity);
        loadTask.start();
    }
}
