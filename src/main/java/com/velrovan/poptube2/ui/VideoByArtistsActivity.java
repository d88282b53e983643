/*
 * Shows a scrolling list of videos for an artist query taken from the launching intent, or "top
 * song" when the intent has none. onCreate sets up the toolbar, a linear RecyclerView with its
 * scroll and item-click listeners, and the theme. It then starts the first load and registers a
 * broadcast receiver, which onDestroy unregisters. Loads share one ActivityTask slot: reloadVideos
 * and loadMore each cancel the task held there before starting their own. Helper classes reach the
 * list, flags, counters and views through the static get and set methods at the end.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

import unnamed.ActivityTask;
import unnamed.AppPreferences;
import unnamed.ArtistVideosReceiver;
import unnamed.VideoItemClickListener;
import unnamed.ArtistsLoadMoreTask;
import unnamed.ArtistsLoadTask;
import unnamed.BackClickListener;
import unnamed.LoadMoreScrollListener;
import unnamed.ThemeColors;
import unnamed.VideoAdapter;
import unnamed.YouTubeRepository;

public class VideoByArtistsActivity extends BaseAppCompatActivity {

    /**
     * Within this class, threshold is only read, through getThreshold. itemCount and
     * lastVisiblePosition are written only through the static setters, so their meaning is set by
     * the code that calls those setters.
     */
    public int threshold = 5;
    public int itemCount, lastVisiblePosition;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View emptyView;
    public TextView emptyText;
    public String artistsQuery;
    /**
     * loadMore appends a null entry here as a progress placeholder, so code reading the list must
     * expect a trailing null while a page loads. reloadVideos replaces the list with a new empty
     * one.
     */
    public ArrayList<VideoObject> videos;
    public VideoAdapter adapter;
    public YouTubeRepository session;
    public AppPreferences settings;
    /**
     * loadMore sets this when there is no repository or no next-page token, and reloadVideos
     * clears it.
     */
    public boolean endOfList;

    /**
     * Whichever of reloadVideos or loadMore runs next cancels this task before storing its own.
     */
    public ActivityTask loadTask;
    /**
     * Built with this activity when the object is created, registered in onCreate and unregistered
     * in onDestroy. The two calls must stay paired, because unregisterReceiver throws for a
     * receiver that was never registered.
     */
    public BroadcastReceiver adsHiddenReceiver = new ArtistVideosReceiver(this);

    @Override
    public void onBackPressed() {
        // With a positive float status, back only broadcasts a request to show the floating view,
        // carrying that status, and the activity stays open. Otherwise it finishes with a slide
        // transition.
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

        if (getIntent().hasExtra("artists")) {
            artistsQuery = getIntent().getStringExtra("artists");
        } else {
            artistsQuery = "top song";
        }
        setTitle(artistsQuery);
        // These are created before the listeners and the first load, and settings must exist
        // before applyTheme reads the color scheme.
        session = new YouTubeRepository(activity);
        settings = new AppPreferences(activity);

        adapter = new VideoAdapter(this);

        //Recycle View
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // This casts back the manager set just above, and the scroll listener receives it together
        // with this activity.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, linearLayoutManager));

        adapter.setItemClickListener(new VideoItemClickListener(this, adapter));
        recyclerView.setAdapter(adapter);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);

        emptyView = findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);
        emptyText = (TextView) findViewById(R.id.txt_empty);
        emptyText.setText("No result");

        // Theme, first load and receiver registration come last because they need toolbar,
        // progressBar and settings already assigned.
        applyTheme();

        reloadVideos();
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

    /**
     * Cancels any running load, swaps in a new empty list, shows the progress bar and clears
     * endOfList, then starts an ArtistsLoadTask.
     */
    public final void reloadVideos() {
        if (loadTask != null)
            loadTask.cancel();
        videos = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        endOfList = false;

        loadTask = new ArtistsLoadTask(this, this);
        loadTask.start();
    }

    /**
     * From Lollipop on, colors the status bar with the theme's status bar color.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void applyStatusBarColor(ThemeColors color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window must draw the system bar backgrounds and must not have a translucent
            // status bar, or setStatusBarColor shows no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color.getStatusBarColor());
        }
    }

    /**
     * The old task is cancelled even when no new one follows. A missing repository or a null
     * next-page token only marks the end of the list.
     */
    public final void loadMore() {
        //cancel old task
        if (loadTask != null)
            loadTask.cancel();
        if (session == null) {
            endOfList = true;
        } else {
            if (session.getNextPageToken() != null) {
                //show Progress
                videos.add(null);
                // For example, with 20 videos the null placeholder lands at index 20, and only
                // that one position is announced to the adapter.
                adapter.notifyItemInserted(videos.size() - 1);

                loadTask = new ArtistsLoadMoreTask(this, this);
                loadTask.start();
            } else {
                endOfList = true;
            }
        }
    }

    /**
     * Static accessors used by the scroll listener, tasks and click listener.
     */
    public static int getItemCount(VideoByArtistsActivity activity) {
        return activity.itemCount;
    }

    public static int getLastVisiblePosition(VideoByArtistsActivity activity) {
        return activity.lastVisiblePosition;
    }

    public static boolean isEndOfList(VideoByArtistsActivity activity) {
        return activity.endOfList;
    }

    public static int getThreshold(VideoByArtistsActivity activity) {
        return activity.threshold;
    }

    public static void triggerLoadMore(VideoByArtistsActivity activity) {
        activity.loadMore();
    }

    public static YouTubeRepository getSession(VideoByArtistsActivity activity) {
        return activity.session;
    }

    public static String getArtistsQuery(VideoByArtistsActivity activity) {
        return activity.artistsQuery;
    }

    /**
     * This returns the raw list, which may end with loadMore's null placeholder.
     */
    public static ArrayList getVideos(VideoByArtistsActivity activity) {
        return activity.videos;
    }

    public static VideoAdapter getAdapter(VideoByArtistsActivity activity) {
        return activity.adapter;
    }

    public static ProgressBar getProgressBar(VideoByArtistsActivity activity) {
        return activity.progressBar;
    }

    public static View getEmptyView(VideoByArtistsActivity activity) {
        return activity.emptyView;
    }

    /**
     * Each setter returns the value it stored, so a caller can use the call wherever that value is
     * needed.
     */
    public static int setItemCount(VideoByArtistsActivity activity, int itemCount) {
        activity.itemCount = itemCount;
        return itemCount;
    }

    public static int setLastVisiblePosition(VideoByArtistsActivity activity, int lastVisiblePosition) {
        activity.lastVisiblePosition = lastVisiblePosition;
        return lastVisiblePosition;
    }

    public static boolean setEndOfList(VideoByArtistsActivity activity, boolean endOfList) {
        activity.endOfList = endOfList;
        return endOfList;
    }

    /**
     * Only the reference is replaced; the adapter is not notified here.
     */
    public static ArrayList setVideos(VideoByArtistsActivity activity, ArrayList videos) {
        activity.videos = videos;
        return videos;
    }
}
