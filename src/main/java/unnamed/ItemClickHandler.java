/*
 * Passes a tapped search result to Utils.sendVideoListBroadcast along with the fragment's
 * activity, the adapter's whole video list and the tapped position.
 */
package unnamed;

import android.view.View;

public class ItemClickHandler implements VideoAdapter.ItemClickListener {

    public final SearchFragment host;

    public ItemClickHandler(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        Utils.sendVideoListBroadcast(SearchFragment.getActivity(host), SearchFragment.getVideoAdapter(host).getVideos(), position);
    }
}
