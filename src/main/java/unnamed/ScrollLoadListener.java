/*
 * Pages the playlist search list. On each scroll it records the item count and the last visible
 * position on the fragment. When the end comes within visibleThreshold rows, it asks for more in
 * the way the current mode selects.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ScrollLoadListener extends RecyclerView.OnScrollListener {
    public final PlaylistSearchFragment fragment;
    public final LinearLayoutManager layoutManager;

    public ScrollLoadListener(PlaylistSearchFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.itemCount = layoutManager.getItemCount();
        fragment.lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Example: with 20 items, last visible position 15 and threshold 5, 20 <= 20 starts a
        // load; at position 14 it waits.
        if (!fragment.endOfList && fragment.itemCount <= (fragment.lastVisiblePosition + fragment.visibleThreshold)) {
            // Set before loading so later scroll events start no second load while this one runs.
            // A mode other than 0, 1 or 2 sets it and loads nothing.
            fragment.endOfList = true;
            if (fragment.prefs.getMode() == 0) {
                fragment.loadMoreFromApi();
            } else if (fragment.prefs.getMode() == 1) {
                fragment.loadPlaylists();
            } else if (fragment.prefs.getMode() == 2) {
                fragment.searchPlaylists();
            }
        }
    }
}
