/*
 * Watches the search tab's video list. When the last visible row comes within visibleThreshold
 * rows of the end and no load is pending, it calls loadNextPage.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The search tab's video list: near the end it asks for the next page.
 */
public class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;
    public final LinearLayoutManager layoutManager;

    public SearchScrollListener(SearchFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!fragment.loadPending && layoutManager.getItemCount()
                <= layoutManager.findLastVisibleItemPosition() + fragment.visibleThreshold) {
            // Set before the call so later scroll events wait. appendVideos and showVideos clear
            // it, and loadNextPage leaves it set when there is no further page.
            fragment.loadPending = true;
            fragment.loadNextPage();
        }
    }
}
