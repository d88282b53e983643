/*
 * Shows playlist search results in a RecyclerView and pages through them. initViews builds the
 * list, its scroll listener and click handler, then calls search, which picks a path from the mode
 * stored in preferences: modes 0 and 1 restart a task-based search, and mode 2 calls the remote
 * playlist search in SearchParser. The three loader methods each append a null row, post an insert
 * notification through the parent SearchFragment and fetch the next page. The task-starting
 * methods cancel the previous loadTask first, and endOfList is set once no next page exists.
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
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

public class PlaylistSearchFragment extends Fragment {

    public Activity activity;
    public RecyclerView recyclerView;
    public View progressView;
    public View emptyView;
    public TextView emptyText;
    /**
     * Repository whose next page token decides whether loadMoreFromApi can continue; a null
     * repository also ends paging.
     */
    public YouTubeRepository api;
    public AppPreferences prefs;
    public PlaylistAdapter adapter;
    public ArrayList<PlaylistObject> items;
    public ActivityTask loadTask;
    /**
     * Next-page token read by loadPlaylists and searchPlaylists; searchPlaylists passes it as the
     * URL argument of SearchParser.searchPlaylistsOnline, and null or empty means there is no
     * further page.
     */
    public String nextPageToken;

    public int itemCount;
    public int lastVisiblePosition;
    public int visibleThreshold = 5;
    /**
     * Set to true by the loader methods once no further page token is available.
     */
    public boolean endOfList;
    /**
     * Stays false until initViews has built the views, and search and restartSearch do nothing
     * before then because they touch prefs and the views.
     */
    public boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.playlist_search_fragment, container, false);
        initViews(fragmentView);
        return fragmentView;
    }

    /**
     * Must run before any search call, since it creates prefs, api and the views those methods
     * use, and only then sets initialized. The final search("") starts nothing in modes 0 and 1,
     * because restartSearch ignores an empty query, but in mode 2 it fires a remote search with an
     * empty query.
     */
    public void initViews(View fragmentView) {
        activity = getActivity();
        api = new YouTubeRepository(activity);
        prefs = new AppPreferences(activity);

        adapter = new PlaylistAdapter(activity);
        items = new ArrayList<>();

        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new ScrollLoadListener(this, layoutManager));

        // The host is SearchFragment (its Playlists tab), whose accessors reach this list's adapter.
        adapter.setOnItemClickListener(new PlaylistItemClickListener2((SearchFragment) getParentFragment()));
        recyclerView.setAdapter(adapter);

        progressView = fragmentView.findViewById(R.id.view_progressbar);
        progressView.setVisibility(View.GONE);

        emptyView = fragmentView.findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);

        emptyText = (TextView) fragmentView.findViewById(R.id.txt_empty);
        emptyText.setText("No result");

        initialized = true;
        search("");
    }

    /**
     * Modes other than 0, 1 and 2 have no effect. Mode 2 shows the progress view before the remote
     * call and leaves SearchResultCallback to handle the result.
     */
    public void search(String query) {
        if (initialized) {
            if (prefs.getMode() == 0) {
                restartSearch(query);

            } else if (prefs.getMode() == 1) {
                restartSearch(query);


            } else if (prefs.getMode() == 2) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);

                SearchParser.searchPlaylistsRemote(activity, query, new SearchResultCallback(this));
            }
        }
    }

    public void restartSearch(String query) {
        // An empty query is ignored, so the current list and task stay as they are.
        if (initialized && !TextUtils.isEmpty(query)) {
            if (loadTask != null) {
                loadTask.cancel();
            }

            // items is replaced with a new empty list after the old task is cancelled; the
            // adapter's own data is not touched here.
            items = new ArrayList<>();

            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);

            loadTask = new VideoSearchTask(this, activity, query);
            loadTask.start();
        }
    }

    /**
     * Pages through the repository's token rather than the nextPageToken field.
     */
    public final void loadMoreFromApi() {
        if (loadTask != null) {
            loadTask.cancel();
        }

        if (api == null) {
            endOfList = true;
            return;
        }

        if (api.getNextPageToken() == null) {
            endOfList = true;
            return;
        }

        // The null entry is appended before the insert notification is posted, so the list already
        // holds the new row when that notification runs.
        items.add(null);

        // Posting runs the notification on a later pass of the UI thread's message loop instead of
        // inside the current call.
        recyclerView.post(new NotifyInsertRunnable((SearchFragment) getParentFragment()));

        loadTask = new PlaylistSearchNextTask(this, activity);
        loadTask.start();
    }

    public final void loadPlaylists() {
        if (loadTask != null) {
            loadTask.cancel();
        }

        if (TextUtils.isEmpty(nextPageToken)) {
            endOfList = true;
            return;
        }

        items.add(null);

        recyclerView.post(new NotifyInsertRunnable((SearchFragment) getParentFragment()));

        loadTask = new PlaylistLoadTask2(this, activity);
        loadTask.start();
    }

    /**
     * Unlike the two other loaders, this one does not cancel loadTask and starts no task of its
     * own; the remote call and PlaylistResultCallback2 take over.
     */
    public final void searchPlaylists(){
        if (TextUtils.isEmpty(nextPageToken)) {
            endOfList = true;
            return;
        }

        items.add(null);

        recyclerView.post(new NotifyInsertRunnable((SearchFragment) getParentFragment()));

        SearchParser.searchPlaylistsOnline(activity, nextPageToken, new PlaylistResultCallback2(this));
    }
}
