/*
 * Builds the playlist screen from the PlaylistObject in the launching intent. It sets up the
 * toolbar, a linear RecyclerView, scroll and click listeners and the theme, then picks a loading
 * path and registers a broadcast receiver that onDestroy unregisters. Paging has two token
 * sources: loadMore asks the repository for its next-page token, while fetchVideosByToken and
 * searchMoreWithNextPage read the nextPageToken field stored through setNextPageToken. All paths
 * share the videos list, the endOfList flag and the loadTask slot. Each paging path marks a
 * pending page by appending a null placeholder to the list.
 */
package com.velrovan.poptube2.ui;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

import unnamed.ActivityTask;
import unnamed.AppPreferences;
import unnamed.HiddenAdsReceiver;
import unnamed.BackClickListener;
import unnamed.PlaylistInfoCallback;
import unnamed.PlaylistScrollListener;
import unnamed.PlaylistVideosCallback;
import unnamed.PlaylistVideoLoadTask;
import unnamed.PlaylistVideosLoader;
import unnamed.PlaylistVideosTask;
import unnamed.InsertNotifyRunnable;
import unnamed.ThemeColors;
import unnamed.SearchParser;
import unnamed.VideoAdapter;
import unnamed.VideoItemClickForwarder;
import unnamed.YouTubeRepository;

/**
 * Lists the videos of a playlist; the settings mode decides whether they come from the repository
 * or from the playlist page through the parser.
 */
public class VideoByPlaylistIdActivity extends BaseAppCompatActivity {

    /**
     * loadMore, searchMoreWithNextPage and loadPlaylistVideos cancel this task before storing
     * their own. fetchVideosByToken neither cancels nor replaces it.
     */
    public ActivityTask loadTask;
    public int threshold = 5;
    public int itemCount, lastVisiblePosition;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View emptyView;
    public TextView emptyText;
    /**
     * Never null after onCreate, since a new PlaylistObject is used when the intent carries none.
     */
    public PlaylistObject playlist;
    public ArrayList<VideoObject> videos;
    public VideoAdapter adapter;
    public YouTubeRepository session;
    public AppPreferences settings;

    /**
     * This is the token for the parser-based paging paths. Only the static setter writes it in
     * this class, and both readers treat null or empty as no more pages.
     */
    public String nextPageToken;
    /**
     * A paging path sets this when it finds no token or no repository. Among the instance methods,
     * only loadPlaylistVideos clears it.
     */
    public boolean endOfList;

    public BroadcastReceiver adsHiddenReceiver = new HiddenAdsReceiver(this);

    @Override
    public void onBackPressed() {
        // With a positive float status, back only broadcasts a request to show the floating view
        // and leaves the activity open. Otherwise the activity finishes with a slide transition.
        if (settings.getFloatStatus() > 0) {
            Intent i = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
            i.putExtra("showFloat", settings.getFloatStatus());
            sendBroadcast(i);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_recycleview);


        //Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        if (getIntent().hasExtra("playlistObject")) {
            playlist = getIntent().getParcelableExtra("playlistObject");
        } else {
            playlist = new PlaylistObject();
        }
        // Falls back to "PlayLists" when the playlist title is null or empty.
        setTitle(!TextUtils.isEmpty(playlist.getTitle()) ? playlist.getTitle() : "PlayLists");
        session = new YouTubeRepository(activity);
        settings = new AppPreferences(activity);
        adapter = new VideoAdapter(this);

        //Recycle View
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // loadmore Async task
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The scroll listener receives this activity and the layout manager cast back from the one
        // set above.
        recyclerView.addOnScrollListener(new PlaylistScrollListener(this, linearLayoutManager));

        adapter.setItemClickListener(new VideoItemClickForwarder(this));
        recyclerView.setAdapter(adapter);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        emptyView = findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);
        emptyText = (TextView) findViewById(R.id.txt_empty);
        emptyText.setText("No result");

        applyTheme();

        // refreshContent runs after every view, the adapter and settings are assigned, because
        // mode 2 touches the views directly.
        refreshContent();
        registerHiddenAdsReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(adsHiddenReceiver);
    }

    private void registerHiddenAdsReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING");
        registerReceiver(adsHiddenReceiver, intent);
    }

    public final void applyTheme() {
        ThemeColors color = settings.getColorScheme();
        toolbar.setBackgroundColor(color.getPrimaryColor());
        applyStatusBarColor(color);
    }

    public void refreshContent() {
        // Modes 0 and 1 both take the task path. Mode 2 hides the list and the empty view, shows
        // the progress bar and hands the playlist id to the parser. Any other mode starts nothing,
        // and the progress bar stays hidden.
        if (settings.getMode() == 0) {
            loadPlaylistVideos();
        } else if (settings.getMode() == 1) {
            loadPlaylistVideos();
        } else if (settings.getMode() == 2) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The result is handed to PlaylistInfoCallback, which holds this activity. Until then
            // the list stays hidden and the progress bar visible.
            SearchParser.searchVideosOnline(activity, playlist.getPlaylistId(),
                    new PlaylistInfoCallback(this));
        }
    }

    /**
     * From Lollipop on, colors the status bar with the theme's status bar color.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void applyStatusBarColor(ThemeColors color) {
        // The window must draw system bar backgrounds and drop translucent status for
        // setStatusBarColor to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color.getStatusBarColor());
        }
    }

    /**
     * Loads the next page through the repository
     */
    public final void loadMore() {
        //cancel old task
        if (loadTask != null)
            loadTask.cancel();
        // This path reads the repository's token, not the nextPageToken field. The cancel above
        // runs even when no new task follows.
        if (session == null) {
            endOfList = true;
        } else {
            if (session.getNextPageToken() != null) {
                //show Progress
                videos.add(null);
                // For example, with 12 entries the placeholder sits at index 12, and only that
                // position is announced to the adapter.
                adapter.notifyItemInserted(videos.size() - 1);

                loadTask = new PlaylistVideosLoader(this, this);
                loadTask.start();
            } else {
                endOfList = true;
            }
        }
    }

    /**
     * Loads the next page by its token
     */
    public final void fetchVideosByToken() {
        // Unlike the other paging paths, this leaves loadTask alone, so a running task keeps going
        // alongside the parser request. A null or empty token ends paging without adding a
        // placeholder.
        if (TextUtils.isEmpty(nextPageToken)) {
            endOfList = true;
        } else {
            //show Progress
            videos.add(null);
            // The insert notice is posted to the RecyclerView, so it runs on a later pass of the
            // UI thread instead of inside the current call.
            recyclerView.post(new InsertNotifyRunnable(adapter, videos));
            // The stored token goes to the parser's channel search, and the result is handed to
            // PlaylistVideosCallback, which holds this activity.
            SearchParser.searchVideosByChannel(activity, nextPageToken, new PlaylistVideosCallback(this));
        }
    }

    /**
     * This follows the same cancel, placeholder and task sequence as loadMore. The difference is
     * that it is gated on the nextPageToken field and starts a PlaylistVideosTask.
     */
    public final void searchMoreWithNextPage() {
        // cancel old task
        if (loadTask != null)
            loadTask.cancel();
        // Logs whether the token is empty and, in the branch below, the token itself, both at
        // error level.
        Log.e("VideoByPlaylistIdAct", "searchMoreWithNextPageSvr()--->nextPageToken isEmpty: " + TextUtils.isEmpty(nextPageToken));
        if (TextUtils.isEmpty(nextPageToken)) {

            endOfList = true;

        } else {

            Log.e("VideoByPlaylistIdAct", "searchMoreWithNextPageSvr()--->nextPageToken : " + nextPageToken);
            //show Progress
            videos.add(null);
            recyclerView.post(new InsertNotifyRunnable(adapter, videos));

            loadTask = new PlaylistVideosTask(this, activity);
            loadTask.start();
        }
    }

    public final void loadPlaylistVideos() {

        // A playlist without a channel name returns before the cancel. That leaves any running
        // task, the current list and endOfList exactly as they were.
        if (TextUtils.isEmpty(playlist.getChannelName())) {
            return;
        }

        if (loadTask != null)
            loadTask.cancel();
        // Each full load starts from a new empty list, with endOfList cleared and the progress bar
        // shown before the task begins.
        videos = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        endOfList = false;
        loadTask = new PlaylistVideoLoadTask(this, this);
        loadTask.start();
    }

    /**
     * Static accessors used by the scroll listener, tasks, callbacks and click listener.
     */
    public static int getItemCount(VideoByPlaylistIdActivity activity) {
        return activity.itemCount;
    }

    public static int getLastVisiblePosition(VideoByPlaylistIdActivity activity) {
        return activity.lastVisiblePosition;
    }

    public static boolean isEndOfList(VideoByPlaylistIdActivity activity) {
        return activity.endOfList;
    }

    public static int getThreshold(VideoByPlaylistIdActivity activity) {
        return activity.threshold;
    }

    public static void triggerLoadMore(VideoByPlaylistIdActivity activity) {
        activity.loadMore();
    }

    public static void triggerFetchByToken(VideoByPlaylistIdActivity activity) {
        activity.fetchVideosByToken();
    }

    public static void triggerSearchMore(VideoByPlaylistIdActivity activity) {
        activity.searchMoreWithNextPage();
    }

    public static AppPreferences getSettings(VideoByPlaylistIdActivity activity) {
        return activity.settings;
    }

    public static YouTubeRepository getSession(VideoByPlaylistIdActivity activity) {
        return activity.session;
    }

    public static PlaylistObject getPlaylist(VideoByPlaylistIdActivity activity) {
        return activity.playlist;
    }

    /**
     * Returns the raw list, which may end with a null placeholder from a paging path.
     */
    public static ArrayList getVideos(VideoByPlaylistIdActivity activity) {
        return activity.videos;
    }

    public static VideoAdapter getAdapter(VideoByPlaylistIdActivity activity) {
        return activity.adapter;
    }

    public static ProgressBar getProgressBar(VideoByPlaylistIdActivity activity) {
        return activity.progressBar;
    }

    public static RecyclerView getRecyclerView(VideoByPlaylistIdActivity activity) {
        return activity.recyclerView;
    }

    public static View getEmptyView(VideoByPlaylistIdActivity activity) {
        return activity.emptyView;
    }

    public static String getNextPageToken(VideoByPlaylistIdActivity activity) {
        return activity.nextPageToken;
    }

    /**
     * Each setter returns the value it stored, so a caller can use the call wherever that value is
     * needed.
     */
    public static int setItemCount(VideoByPlaylistIdActivity activity, int itemCount) {
        activity.itemCount = itemCount;
        return itemCount;
    }

    public static int setLastVisiblePosition(VideoByPlaylistIdActivity activity, int lastVisiblePosition) {
        activity.lastVisiblePosition = lastVisiblePosition;
        return lastVisiblePosition;
    }

    public static boolean setEndOfList(VideoByPlaylistIdActivity activity, boolean endOfList) {
        activity.endOfList = endOfList;
        return endOfList;
    }

    public static ArrayList setVideos(VideoByPlaylistIdActivity activity, ArrayList videos) {
        activity.videos = videos;
        return videos;
    }

    /**
     * Storing null or an empty string here makes the next fetchVideosByToken or
     * searchMoreWithNextPage call end paging.
     */
    public static String setNextPageToken(VideoByPlaylistIdActivity activity, String nextPageToken) {
        activity.nextPageToken = nextPageToken;
        return nextPageToken;
    }

}
