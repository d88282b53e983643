/*
 * Loads the history list from the fragment's list helper and then shows it. doInBackground stores
 * the result in the fragment, and onPostExecute reads it back to fill the adapter and pick between
 * list and empty view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Reads the watch history, newest first, into the history list.
 */
public class HistoryLoadTask extends ActivityTask {
    public final HistoryFragment fragment;

    public HistoryLoadTask(HistoryFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        HistoryFragment.setVideos(fragment, HistoryFragment.getListHelper(fragment).getHistory());
    }

    @Override
    public void onPostExecute() {
        HistoryFragment.getProgressBar(fragment).setVisibility(View.GONE);
        HistoryFragment.getAdapter(fragment).setVideos(HistoryFragment.getVideos(fragment));
        // An empty history shows the empty view; one or more videos hide it.
        HistoryFragment.getEmptyView(fragment).setVisibility(
                HistoryFragment.getVideos(fragment).size() > 0 ? View.GONE : View.VISIBLE);
    }
}
