/*
 * Shows a scrolling video list whose first load depends on the stored mode: ReloadTask for modes 0
 * and 1, or an online search of the default playlist for mode 2. onCreateView creates the
 * repository and preferences, builds the RecyclerView, adapter and scroll listener in setupViews,
 * then calls loadData. Three load-more paths append a null loading row and fetch the next page
 * through a channel search, LoadMoreTask or LoadMoreApiTask. When no next page is known, they set
 * loadPending instead.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

public class VideoListFragment extends Fragment  {

  /**
   * Holds the reload or task-based load-more that is currently tracked; starting a new one first
   * cancels it.
   */
  public ActivityTask loadTask;

  public Activity activity;
  public ArrayList<VideoObject> videos;
  public RecyclerView recyclerView;
  public VideoAdapter adapter;
  public TextView emptyText;
  public ProgressBar progressBar;

  /**
   * Page token for the playlist and channel paths; null or empty makes loadMorePlaylistPage and
   * loadMoreByPlaylistId set loadPending and return without loading.
   */
  public String nextPageToken;
  public String DEFAULT_PLAYLIST_ID = "PL7g20lGvhFHq2Xd84WvrivX8tuENHLksQ";
  public int itemCount;
  public int lastVisiblePosition;

  public YouTubeRepository api;
  public AppPreferences prefs;

  /**
   * Read by other classes through getVisibleThreshold.
   */
  public int visibleThreshold = 5;
  /**
   * Set when a load-more request cannot go ahead because there is no api or no next page token.
   * Read through isLoadPending.
   */
  public boolean loadPending;

  /**
   * Static accessors give code holding a fragment reference access to its state; each static
   * setter below returns the value it stored, so it can sit inside an expression.
   */
  public static int getLastVisiblePosition(VideoListFragment fragment) {
    return fragment.lastVisiblePosition;
  }

  public static int getItemCount(VideoListFragment fragment) {
    return fragment.itemCount;
  }

  public static ArrayList getVideos(VideoListFragment fragment) {
    return fragment.videos;
  }

  public static String getNextPageToken(VideoListFragment fragment) {
    return fragment.nextPageToken;
  }

  public static ProgressBar getProgressBar(VideoListFragment fragment) {
    return fragment.progressBar;
  }

  public static RecyclerView getRecyclerView(VideoListFragment fragment) {
    return fragment.recyclerView;
  }

  public static TextView getEmptyText(VideoListFragment fragment) {
    return fragment.emptyText;
  }

  public static String getDefaultPlaylistId(VideoListFragment fragment) {
    return fragment.DEFAULT_PLAYLIST_ID;
  }

  public static YouTubeRepository getApi(VideoListFragment fragment) {
    return fragment.api;
  }

  public static boolean isLoadPending(VideoListFragment fragment) {
    return fragment.loadPending;
  }

  public static int getVisibleThreshold(VideoListFragment fragment) {
    return fragment.visibleThreshold;
  }

  public static AppPreferences getPrefs(VideoListFragment fragment) {
    return fragment.prefs;
  }

  public static void triggerLoadMoreFromApi(VideoListFragment fragment) {
    fragment.loadMoreFromApi();
  }

  public static void triggerLoadMoreByPlaylistId(VideoListFragment fragment) {
    fragment.loadMoreByPlaylistId();
  }

  public static void triggerLoadMorePlaylistPage(VideoListFragment fragment) {
    fragment.loadMorePlaylistPage();
  }

  public static Activity getHostActivity(VideoListFragment fragment) {
    return fragment.activity;
  }

  public static VideoAdapter getAdapter(VideoListFragment fragment) {
    return fragment.adapter;
  }

  public static int setLastVisiblePosition(VideoListFragment fragment, int lastVisiblePosition) {
    fragment.lastVisiblePosition = lastVisiblePosition;
    return lastVisiblePosition;
  }

  public static int setItemCount(VideoListFragment fragment, int itemCount) {
    fragment.itemCount = itemCount;
    return itemCount;
  }

  public static ArrayList setVideos(VideoListFragment fragment, ArrayList videos) {
    fragment.videos = videos;
    return videos;
  }

  public static String setNextPageToken(VideoListFragment fragment, String nextPageToken) {
    fragment.nextPageToken = nextPageToken;
    return nextPageToken;
  }

  public static boolean setLoadPending(VideoListFragment fragment, boolean loadPending) {
    fragment.loadPending = loadPending;
    return loadPending;
  }

  /**
   * Order matters: activity, api and prefs are set before setupViews, which builds the adapter
   * from activity, and before loadData, which reads prefs.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.view_fragment_top,
            container, false);

    activity = getActivity();

    // services
    api = new YouTubeRepository(activity);
    prefs = new AppPreferences(activity);

    setupViews(view);
    loadData();

    return view;
  }

  public final void setupViews(View view) {
    // Set up RecyclerView
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    recyclerView.setHasFixedSize(true);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(new VideoListScrollListener(this, layoutManager));

    // Set up Adapter
    adapter = new VideoAdapter(activity);
    recyclerView.setAdapter(adapter);
    adapter.setItemClickListener(new VideoItemClickListener(this));

    // loading bar
    progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

    // empty text
    emptyText = (TextView) view.findViewById(R.id.txt_empty);
    emptyText.setText("No result");
  }

  public void loadData() {
    // Modes 0 and 1 both reload. Mode 2 loads the default playlist online and shows only the
    // progress bar while it runs. Any other mode loads nothing.
    if (prefs.getMode() == 0) {
      reloadVideos();
    } else if (prefs.getMode() == 1) {
      reloadVideos();
    } else if (prefs.getMode() == 2) {
      emptyText.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);

      // The result goes to PlaylistResultCallback with this fragment; nothing is stored in
      // loadTask, so a later reload cannot cancel this search.
      SearchParser.searchVideosOnline(activity, DEFAULT_PLAYLIST_ID, new PlaylistResultCallback(VideoListFragment.this));
    }
  }

  public final void reloadVideos() {
    // The previous task is cancelled and dropped before the list is replaced, so only the new
    // ReloadTask is tracked.
    if (loadTask != null) {
      loadTask.cancel();
      loadTask = null;
    }

    // A fresh empty list replaces the old one before the task starts; the adapter keeps whatever
    // list it was last given until that is changed.
    videos = new ArrayList<VideoObject>();

    emptyText.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);

    loadTask = new ReloadTask(this, activity);
    loadTask.start();
  }

  public final void loadMorePlaylistPage() {
    // For example, a null or empty token from the previous page means there is no further page, so
    // the request is recorded in loadPending and nothing is appended.
    if (TextUtils.isEmpty(nextPageToken)) {
      loadPending = true;
      return;
    }

    // The null entry becomes the adapter's loading row; the notify is posted so it runs in a later
    // pass on the UI thread rather than inside the current call.
    videos.add(null);
    recyclerView.post(new InsertNotifyRunnable(adapter, videos));
    // This path leaves loadTask untouched, so a running task is not cancelled and the channel
    // search is not tracked.
    SearchParser.searchVideosByChannel(activity, nextPageToken, new ChannelVideosCallback(this));
  }

  public final void loadMoreByPlaylistId() {
    // The running task is cancelled even when the empty-token check below then returns without
    // starting a new one.
    if (loadTask != null) {
      loadTask.cancel();
    }

    if (TextUtils.isEmpty(nextPageToken)) {
      loadPending = true;
      return;
    }

    videos.add(null);
    recyclerView.post(new InsertNotifyRunnable(adapter, videos));
    loadTask = new LoadMoreTask(this, activity);
    loadTask.start();
  }

  public final void loadMoreFromApi() {
    if (loadTask != null) {
      loadTask.cancel();
    }

    if (api == null) {
      loadPending = true;
      return;
    }

    // The token comes from the api object, not the nextPageToken field, and only null counts as no
    // page here, so an empty token would still start LoadMoreApiTask.
    if (api.getNextPageToken() == null) {
      loadPending = true;
      return;
    }

    videos.add(null);
    recyclerView.post(new InsertNotifyRunnable(adapter, videos));

    loadTask = new LoadMoreApiTask(this, activity);
    loadTask.start();
  }

}
