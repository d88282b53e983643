/*
 * On every scroll, copies the layout's item count and last visible position into the fragment.
 * When the end is near and no load is running, it appends a null placeholder row, sets the loading
 * flag and asks the fragment for the next page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final ChannelPlaylistFragment controller;

    public EndlessScrollListener(ChannelPlaylistFragment controller, LinearLayoutManager layoutManager) {
        this.controller = controller;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ChannelPlaylistFragment.setItemCount(controller, layoutManager.getItemCount());
        ChannelPlaylistFragment.setLastVisiblePosition(controller, layoutManager.findLastVisibleItemPosition());
        // Loads when itemCount <= lastVisible + threshold. For example, 40 items, last visible 35
        // and threshold 5 give 40 <= 40, so the next page is requested.
        if (!ChannelPlaylistFragment.isLoading(controller) && ChannelPlaylistFragment.getItemCount(controller) <= (ChannelPlaylistFragment.getLastVisiblePosition(controller) + ChannelPlaylistFragment.getVisibleThreshold(controller))) {
            if (ChannelPlaylistFragment.getRequestHelper(controller) == null) return;
            // Stops once the adapter already holds every result that the request helper reports in
            // total.
            if (ChannelPlaylistFragment.getRequestHelper(controller).getTotalResults() <= ChannelPlaylistFragment.getAdapter(controller).getItemCount())
                return;
            // With fewer than 20 items in the adapter, no further page is requested.
            if (20 > ChannelPlaylistFragment.getAdapter(controller).getItemCount()) return;
            // append a null item, mark as loading and request the next page
            ChannelPlaylistFragment.getPlaylists(controller).add(null);
            ChannelPlaylistFragment.getAdapter(controller).notifyItemInserted(ChannelPlaylistFragment.getPlaylists(controller).size() - 1);
            // Setting loading before the request makes the isLoading check skip later scroll
            // events until it is cleared, so they add no second placeholder.
            ChannelPlaylistFragment.setLoading(controller, true);
            ChannelPlaylistFragment.loadNextPageOf(controller);
        }
    }
}
