/*
 * Fills the fragment's videos field from the DAO on a worker thread. On the UI thread it then
 * hides the spinner, hands the list to the adapter and shows the empty view only when there are
 * zero rows.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Reads the favourites, in their stored order, into the favourites list.
 */
public class BookmarksLoadTask extends ActivityTask {
    public final BookmarksFragment fragment;

    public BookmarksLoadTask(BookmarksFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        fragment.videos = fragment.listHelper.getFavorites();
    }

    @Override
    public void onPostExecute() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.adapter.setVideos(fragment.videos);
        fragment.emptyView.setVisibility(fragment.videos.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
