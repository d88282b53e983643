/*
 * Shows a channel's videos in a paged RecyclerView. onCreateView reads the ChannelObject that
 * newInstance put in the arguments, builds the preferences, repository and adapter, wires the
 * views through initViews and starts a first-page load. The scroll listener and the load tasks
 * reach the fragment's state through the static accessors, such as fetching, itemCount,
 * lastVisiblePosition and the video list. loadTask holds at most one task: each new load cancels
 * the previous one, and onDestroy cancels whatever is left.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.ChannelObject;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

public class ChannelVideosFragment extends Fragment
{
    /**
     * Set in onCreateView and null before it; the preferences, repository, adapter, layout
     * manager, click listener and load tasks are all built with it.
     */
    public Activity hostActivity;

    public RecyclerView recyclerView;
    public VideoAdapter adapter;

    public View emptyView;
    public TextView emptyText;
    public ProgressBar progressBar;

    public AppPreferences prefs;

    /**
     * fetching, lastVisiblePosition and itemCount are changed from outside through the static
     * setters.
     */
    public boolean fetching;
    public int lastVisiblePosition, itemCount;
    public ArrayList<VideoObject> videos;
    /**
     * Holds either a first-page ActivityLoadTask or a ChannelNextPageTask, and is replaced on each
     * new load.
     */
    public ActivityTask loadTask;

    public ChannelObject channel;
    public YouTubeRepository dataHelper;

    /**
     * Set at the end of initViews. reloadFirstPage does nothing while it is false, so calling it
     * before the views exist is a no-op.
     */
    public boolean initialized = false;

    /**
     * Read by other classes through getVisibleThreshold; its default is 5.
     */
    public int visibleThreshold = 5;

    public static int getItemCount(ChannelVideosFragment fragment)
    {
        return fragment.itemCount;
    }

    public static int getLastVisiblePosition(ChannelVideosFragment fragment)
    {
        return fragment.lastVisiblePosition;
    }

    public static ProgressBar getProgressBar(ChannelVideosFragment fragment)
    {
        return fragment.progressBar;
    }

    public static View getEmptyView(ChannelVideosFragment fragment)
    {
        return fragment.emptyView;
    }

    public static boolean isFetching(ChannelVideosFragment fragment)
    {
        return fragment.fetching;
    }

    public static int getVisibleThreshold(ChannelVideosFragment fragment)
    {
        return fragment.visibleThreshold;
    }

    public static YouTubeRepository getDataHelper(ChannelVideosFragment fragment)
    {
        return fragment.dataHelper;
    }

    public static VideoAdapter getAdapter(ChannelVideosFragment fragment)
    {
        return fragment.adapter;
    }

    public static ArrayList getVideos(ChannelVideosFragment fragment)
    {
        return fragment.videos;
    }

    /**
     * Lets other classes start a next-page load; it adds no fetching or itemCount check of its
     * own.
     */
    public static void loadNextPageOf(ChannelVideosFragment fragment)
    {
        fragment.loadNextPage();
    }

    public static Activity getHostActivity(ChannelVideosFragment fragment)
    {
        return fragment.hostActivity;
    }

    public static ChannelObject getChannel(ChannelVideosFragment fragment)
    {
        return fragment.channel;
    }

    /**
     * Each setter returns the value it stores, so a caller can assign the value and use it in one
     * expression.
     */
    public static int setItemCount(ChannelVideosFragment fragment, int itemCount)
    {
        fragment.itemCount = itemCount;
        return itemCount;
    }

    public static int setLastVisiblePosition(ChannelVideosFragment fragment, int lastVisiblePosition)
    {
        fragment.lastVisiblePosition = lastVisiblePosition;
        return lastVisiblePosition;
    }

    public static boolean setFetching(ChannelVideosFragment fragment, boolean fetching)
    {
        fragment.fetching = fetching;
        return fetching;
    }

    public static ArrayList setVideos(ChannelVideosFragment fragment, ArrayList videos)
    {
        fragment.videos = videos;
        return videos;
    }

    /**
     * The channel travels in the arguments under the key "object", which is the same key
     * onCreateView reads it from.
     */
    public static ChannelVideosFragment newInstance(ChannelObject object)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("object", object);

        ChannelVideosFragment fragment = new ChannelVideosFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // get host activity
        View view = inflater.inflate(R.layout.recycleview_layout, container, false);
        hostActivity = getActivity();

        Bundle bundle = getArguments();
        // Without arguments, channel stays null and the first load still starts.
        if (bundle != null)
            channel = bundle.getParcelable("object");

        prefs = new AppPreferences(hostActivity);
        dataHelper = new YouTubeRepository(hostActivity);
        adapter = new VideoAdapter(hostActivity);

        // initViews must run before reloadFirstPage, because it creates the views and sets
        // initialized, which the reload checks.
        initViews(view);
        reloadFirstPage();

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Any load still in flight is cancelled when the fragment is destroyed.
        if (loadTask != null)
            loadTask.cancel();
    }

    public void initViews(View view)
    {
        videos = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener is given this fragment and the same layout manager the RecyclerView
        // uses.
        recyclerView.addOnScrollListener(new ChannelScrollListener(this, layoutManager));
        // item listener
        adapter.setItemClickListener(new VideoItemClickListener(hostActivity, adapter));
        recyclerView.setAdapter(adapter);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // The progress bar and empty view start hidden; reloadFirstPage makes the progress bar
        // visible when a load begins.
        progressBar.setVisibility(View.GONE);

        emptyView = view.findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);
        emptyText = (TextView) view.findViewById(R.id.txt_empty);
        emptyText.setText("No result");

        initialized = true;
    }

    public final void reloadFirstPage()
    {
        if (initialized)
        {
            // A new empty list replaces the old one and is handed to the adapter before the
            // first-page task starts.
            videos = new ArrayList<>();
            adapter.setVideos(videos);
            progressBar.setVisibility(View.VISIBLE);

            // An earlier load, whether first page or next page, is cancelled before the new task
            // is created.
            if (loadTask != null)
                loadTask.cancel();

            loadTask = new ActivityLoadTask(this, hostActivity);
            loadTask.start();
        }
    }

    /**
     * This cancels any running task, including a first-page load. It does not check fetching or
     * itemCount, so callers must do so.
     */
    public final void loadNextPage()
    {
        if (loadTask != null)
            loadTask.cancel();

        // The next-page task replaces loadTask in the same way a first-page load does.
        loadTask = new ChannelNextPageTask(this, hostActivity);
        loadTask.start();
    }
}
