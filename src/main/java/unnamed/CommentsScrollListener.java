/*
 * Starts loading more comments as the list nears its end. On every scroll it stores the item count
 * and last visible row on the fragment. When nothing is loading, the end is within the threshold
 * and a next-page token exists, it sets the loading flag and calls the adapter's load listener.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class CommentsScrollListener extends RecyclerView.OnScrollListener {
    public final CommentsFragment fragment;
    public final LinearLayoutManager layoutManager;

    public CommentsScrollListener(CommentsFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        CommentsFragment.setItemCount(fragment, layoutManager.getItemCount());
        CommentsFragment.setLastVisiblePosition(fragment, layoutManager.findLastVisibleItemPosition());
        if (!CommentsFragment.isLoading(fragment) && CommentsFragment.getItemCount(fragment)
                <= (CommentsFragment.getLastVisiblePosition(fragment) + CommentsFragment.getVisibleThreshold(fragment))) {
            // A null token means the last page is already shown.
            if (CommentsFragment.getCommentsHelper(fragment).getCommentPageToken() == null) return;
            // Set before the callback, so later scroll events skip this branch while the flag
            // stays set.
            CommentsFragment.setLoading(fragment, true);
            // With no listener set there is nothing to call.
            if (CommentsFragment.getAdapter(fragment).loadListener != null) {
                CommentsFragment.getAdapter(fragment).loadListener.onLoadMore();
            }
        }
    }
}
