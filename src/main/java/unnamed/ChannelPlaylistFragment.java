/*
 * Lists one channel's playlists in a RecyclerView. onCreateView reads the channel back from the
 * "object" argument that newInstance stores, creates the preferences, repository and adapter,
 * wires the views in initViews, and only then calls loadIfReady. The static getters and setters
 * give helper objects that receive this fragment (scroll listener, click listener, tasks) read and
 * write access to its state: the playlists list, the loading flag, the item count and the last
 * visible position. onDestroy cancels whatever task is current.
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
import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

/**
 * Shows a channel's playlists. The first load runs PlaylistLoadTask; later pages come from
 * loadNextPage with PlaylistPageTask. Only one task is kept at a time.
 */
public class ChannelPlaylistFragment extends Fragment {

    /**
     * In this class it is touched only through getLastVisiblePosition and setLastVisiblePosition.
     */
    public int lastVisiblePosition;
    public ArrayList<PlaylistObject> playlists;
    /**
     * In this class it is touched only through getItemCount and setItemCount.
     */
    public int itemCount;
    public ChannelObject channel;
    /**
     * Nothing here changes it from 5; it is read only through getVisibleThreshold.
     */
    public int visibleThreshold = 5;
    public Activity activity;
    public RecyclerView recyclerView;
    public View emptyView;
    public TextView emptyText;
    public ProgressBar progressBar;
    /**
     * The single current task: loadIfReady and loadNextPage cancel any earlier task before
     * replacing it, and onDestroy cancels it.
     */
    public ActivityTask loadTask;
    public PlaylistAdapter adapter;
    public AppPreferences prefs;
    /**
     * initialized turns true at the end of initViews, and loadIfReady does nothing until then;
     * loading changes only through setLoading.
     */
    public boolean initialized = false, loading;
    public YouTubeRepository requestHelper;

    public static int getItemCount(ChannelPlaylistFragment fragment) {
        return fragment.itemCount;
    }

    public static int getLastVisiblePosition(ChannelPlaylistFragment fragment) {
        return fragment.lastVisiblePosition;
    }

    public static ProgressBar getProgressBar(ChannelPlaylistFragment fragment) {
        return fragment.progressBar;
    }

    public static View getEmptyView(ChannelPlaylistFragment fragment) {
        return fragment.emptyView;
    }

    public static boolean isLoading(ChannelPlaylistFragment fragment) {
        return fragment.loading;
    }

    public static int getVisibleThreshold(ChannelPlaylistFragment fragment) {
        return fragment.visibleThreshold;
    }

    public static YouTubeRepository getRequestHelper(ChannelPlaylistFragment fragment) {
        return fragment.requestHelper;
    }

    public static PlaylistAdapter getAdapter(ChannelPlaylistFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Returns the raw list, not a copy, so callers share the fragment's list.
     */
    public static ArrayList getPlaylists(ChannelPlaylistFragment fragment) {
        return fragment.playlists;
    }

    public static void loadNextPageOf(ChannelPlaylistFragment fragment) {
        fragment.loadNextPage();
    }

    public static Activity getHostActivity(ChannelPlaylistFragment fragment) {
        return fragment.activity;
    }

    public static ChannelObject getChannel(ChannelPlaylistFragment fragment) {
        return fragment.channel;
    }

    /**
     * Uses the same "object" key that onCreateView reads; a fragment created without these
     * arguments keeps channel as null.
     */
    public static ChannelPlaylistFragment newInstance(ChannelObject channel) {
        Bundle args = new Bundle();
        args.putParcelable("object", channel);
        ChannelPlaylistFragment fragment = new ChannelPlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.recycleview_layout, container, false);
        this.activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            this.channel = args.getParcelable("object");
        }
        prefs = new AppPreferences(activity);
        requestHelper = new YouTubeRepository(activity);
        // Must exist before initViews, which registers the click listener on it and sets it on the
        // RecyclerView.
        adapter = new PlaylistAdapter(activity);
        initViews(rootView);
        // Reached only after initViews has set initialized, so the first load starts here.
        loadIfReady();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no load has been started yet.
        if (loadTask != null) {
            loadTask.cancel();
        }

    }

    /**
     * Each setter returns the value it stored, so a caller can use the assignment inside an
     * expression.
     */
    public static int setItemCount(ChannelPlaylistFragment fragment, int itemCount) {
        fragment.itemCount = itemCount;
        return itemCount;
    }

    public static int setLastVisiblePosition(ChannelPlaylistFragment fragment, int lastVisiblePosition) {
        fragment.lastVisiblePosition = lastVisiblePosition;
        return lastVisiblePosition;
    }

    public static boolean setLoading(ChannelPlaylistFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static ArrayList setPlaylists(ChannelPlaylistFragment fragment, ArrayList playlists) {
        fragment.playlists = playlists;
        return playlists;
    }

    /**
     * Each call starts over: a new empty list goes to the adapter before any task runs, so earlier
     * pages are dropped.
     */
    public final void loadIfReady() {
        if (initialized) {
            this.playlists = new ArrayList<>();
            adapter.setItems(playlists);
            // When the fragment is detached the list is still reset, but no task is started and
            // the progress bar is left unchanged.
            if (getActivity() == null) {
                return;
            }

            progressBar.setVisibility(View.VISIBLE);
            // Cancelled first so that only one task is ever held.
            if (loadTask != null) {
                loadTask.cancel();
            }
            loadTask = new PlaylistLoadTask(this, activity);
            loadTask.start();
        }
    }

    public void initViews(View rootView) {
        // A placeholder; loadIfReady replaces it right after initViews returns.
        this.playlists = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Lets the RecyclerView skip a relayout of itself when only its items change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // This is the LinearLayoutManager set just above, which the scroll listener receives.
        final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new EndlessScrollListener(this, manager));
        adapter.setOnItemClickListener(new PlaylistClickListener(this));
        recyclerView.setAdapter(adapter);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Hidden until loadIfReady shows it for a load.
        progressBar.setVisibility(View.GONE);


        emptyView = rootView.findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);
        emptyText = rootView.findViewById(R.id.txt_empty);
        emptyText.setText("No result");
        // Set last, so loadIfReady proceeds only after every view field above is assigned.
        initialized = true;
    }

    /**
     * Unlike loadIfReady, this keeps the current playlists and checks neither initialized nor an
     * attached activity.
     */
    public final void loadNextPage() {
        if (loadTask != null) {
            loadTask.cancel();
        }
        loadTask = new PlaylistPageTask(this, activity);
        loadTask.start();
    }
}
