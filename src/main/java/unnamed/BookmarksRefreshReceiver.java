/*
 * Broadcast receiver tied to one BookmarksFragment that, on the refresh-bookmarks action, has the
 * fragment reload its bookmarks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BookmarksRefreshReceiver extends BroadcastReceiver {

    public final BookmarksFragment fragment;

    public BookmarksRefreshReceiver(BookmarksFragment bookmarksFragment) {
        this.fragment = bookmarksFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action.floating.tube.ACTION_REFESH_BOOKMARKS")) {
            // The refresh goes through a static helper that takes the fragment as its argument.
            BookmarksFragment.refreshBookmarks(fragment);
        }
    }
}
