package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

/**
 * First page of a playlist search, from the online parser or from VideoSearchTask: shows the list
 * or the empty view.
 */
public class SearchResultCallback implements SearchParser.PlaylistCallback {
    public final PlaylistSearchFragment fragment;

    public SearchResultCallback(PlaylistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<PlaylistObject> playlists, String nextPageToken) {
        fragment.items = playlists;
        fragment.nextPageToken = nextPageToken;
        fragment.endOfList = false;
        fragment.adapter.setItems(fragment.items);
        fragment.progressView.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (fragment.items.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
