package unnamed;

import android.view.View;

/**
 * A tap plays the favourites from the tapped row on.
 */
public class BookmarksItemClickListener implements VideoAdapter2.OnItemClickListener {
    public final BookmarksFragment fragment;

    public BookmarksItemClickListener(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Utils.sendVideoListBroadcast(fragment.hostActivity, fragment.adapter.getVideos(), position);
    }
}
