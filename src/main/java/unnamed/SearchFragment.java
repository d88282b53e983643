package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * The search tab: video results in its own list and playlist results in a PlaylistSearchFragment,
 * one tab each. MainActivity's search bar drives it through search, resetResults and clearResults.
 */
public class SearchFragment extends Fragment {

    public Activity activity;
    public AppPreferences prefs;
    public YouTubeRepository api;
    public TabLayout tabLayout;
    public View videoPage;
    public RecyclerView recyclerView;
    public VideoAdapter videoAdapter;
    public ArrayList<VideoObject> videos = new ArrayList<>();
    public ProgressBar progressBar;
    public TextView emptyText;
    public View playlistPage;
    public PlaylistSearchFragment playlistFragment;
    public ActivityTask loadTask;
    public String pendingQuery;
    /**
     * The next page's address in modes 1 and 2; mode 0 pages through the repository's token.
     */
    public String nextPageToken;
    /**
     * Set while a page loads or when there is none left; the scroll listener asks for none then.
     */
    public boolean loadPending = true;
    public int visibleThreshold = 5;

    public BroadcastReceiver colorStyleReceiver = new ColorStyleReceiver(this);

    /**
     * Static accessors used by the listener, callback and task classes.
     */
    public static Activity getActivity(SearchFragment fragment) {
        return fragment.activity;
    }

    public static VideoAdapter getVideoAdapter(SearchFragment fragment) {
        return fragment.videoAdapter;
    }

    public static PlaylistAdapter getPlaylistAdapter(SearchFragment fragment) {
        return fragment.playlistFragment.adapter;
    }

    public static ArrayList<PlaylistObject> getPlaylistItems(SearchFragment fragment) {
        return fragment.playlistFragment.items;
    }

    public static void openPlaylist(SearchFragment fragment, PlaylistObject playlist) {
        Utils.openPlaylist(fragment.activity, playlist);
    }

    public static void applyColorStyle(SearchFragment fragment) {
        fragment.applyColorStyle();
    }

    /**
     * The search interstitial has been shown or has failed: the search it held back runs now.
     */
    public static void onAdFinished(SearchFragment fragment) {
        fragment.runSearch(fragment.pendingQuery);
    }

    public static void showPage(SearchFragment fragment, int position) {
        fragment.showPage(position);
    }

    public static void showVideos(SearchFragment fragment, ArrayList<VideoObject> results, String nextPageToken) {
        fragment.showVideos(results, nextPageToken);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        activity = getActivity();
        prefs = new AppPreferences(activity);
        api = new YouTubeRepository(activity);

        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Playlists"));
        tabLayout.addOnTabSelectedListener(new SearchTabListener(this));

        videoPage = view.findViewById(R.id.view_video_page);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new SearchScrollListener(this, layoutManager));
        videoAdapter = new VideoAdapter(activity);
        videoAdapter.setVideos(videos);
        videoAdapter.setItemClickListener(new ItemClickHandler(this));
        recyclerView.setAdapter(videoAdapter);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        emptyText = (TextView) view.findViewById(R.id.txt_empty);
        emptyText.setText("No result");

        playlistPage = view.findViewById(R.id.view_playlist_page);
        playlistFragment = new PlaylistSearchFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.view_playlist_page, playlistFragment).commitNow();

        applyColorStyle();
        activity.registerReceiver(colorStyleReceiver, new IntentFilter("action.floating.tube.INTENT_CHANGE_COLOR_STYLE"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(colorStyleReceiver);
    }

    public void applyColorStyle() {
        tabLayout.setTabTextColors(Utils.createTabColorList(activity));
        tabLayout.setSelectedTabIndicatorColor(prefs.getColorScheme().getAccentColor());
    }

    public void showPage(int position) {
        videoPage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        playlistPage.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Once per launch (HomeActivity resets the count) a StartApp interstitial may come first when
     * showIntersBackSearch is 0; the search then runs from onAdFinished.
     */
    public void search(String query) {
        if (prefs.getShowIntersBackSearch() == 0 && prefs.getAdsBackSearchCount() == 0) {
            prefs.setAdsBackSearchCount(1);
            pendingQuery = query;
            StartAppAd startAppAd = new StartAppAd(activity);
            startAppAd.loadAd(new StartAppAdListener2(this, startAppAd));
        } else {
            runSearch(query);
        }
    }

    /**
     * Videos are searched by mode, like the Top list: the API (0), the parse server (1) or the
     * WebView parser (2); playlists through PlaylistSearchFragment, which picks its own way by mode.
     */
    public void runSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        if (loadTask != null) {
            loadTask.cancel();
        }
        if (prefs.getMode() == 0 || prefs.getMode() == 1) {
            emptyText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadTask = new SearchVideosTask(this, activity, query);
            loadTask.start();
        } else if (prefs.getMode() == 2) {
            emptyText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            SearchParser.searchVideosSvr(activity, query, new SearchPageCallback(this, false));
        }
        playlistFragment.search(query);
    }

    public void showVideos(ArrayList<VideoObject> results, String token) {
        progressBar.setVisibility(View.GONE);
        videos = results;
        nextPageToken = token;
        loadPending = false;
        videoAdapter.setVideos(videos);
        emptyText.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Appends the loading row and asks for the next page by mode, unless there is none; then
     * loadPending stays set.
     */
    public void loadNextPage() {
        if (prefs.getMode() == 0 ? api.getNextPageToken() == null : TextUtils.isEmpty(nextPageToken)) {
            return;
        }
        videos.add(null);
        recyclerView.post(new InsertNotifyRunnable(videoAdapter, videos));
        if (prefs.getMode() == 2) {
            SearchParser.searchVideosRemote(activity, nextPageToken, new SearchPageCallback(this, true));
        } else {
            loadTask = new SearchNextPageTask(this, activity);
            loadTask.start();
        }
    }

    /**
     * Replaces the loading row with the page.
     */
    public void appendVideos(ArrayList<VideoObject> page, String token) {
        nextPageToken = token;
        loadPending = false;
        videos.remove(videos.size() - 1);
        videoAdapter.notifyItemRemoved(videos.size());
        videoAdapter.addVideos(page);
    }

    /**
     * Drops the shown results before a new search.
     */
    public void resetResults() {
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
        videos = new ArrayList<>();
        loadPending = true;
        videoAdapter.setVideos(videos);
        emptyText.setVisibility(View.GONE);
        playlistFragment.items = new ArrayList<>();
        playlistFragment.adapter.setItems(playlistFragment.items);
    }

    /**
     * Leaves the tab empty, as before the first search.
     */
    public void clearResults() {
        resetResults();
        progressBar.setVisibility(View.GONE);
        playlistFragment.progressView.setVisibility(View.GONE);
        playlistFragment.emptyView.setVisibility(View.GONE);
    }

    /**
     * The tab has no deeper pages: playlists open in their own screen.
     */
    public boolean isRootPage() {
        return true;
    }
}
