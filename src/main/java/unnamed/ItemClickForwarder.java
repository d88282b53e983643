/*
 * On a history item click, broadcasts the adapter's whole current video list with the clicked
 * position, through the fragment's activity.
 */
package unnamed;

import android.view.View;

public class ItemClickForwarder implements ItemAdapter.ItemClickCallback {
    public final HistoryFragment host;

    public ItemClickForwarder(HistoryFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, int position) {
        Utils.sendVideoListBroadcast(HistoryFragment.getHostActivity(host), HistoryFragment.getAdapter(host).getVideos(), position);
    }
}
