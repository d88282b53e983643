/*
 * Row-tap handler for the playlist screen. It looks up the tapped playlist in the activity's own
 * list and passes it to the activity's onPlaylistSelected.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.ui.MyPlaylistActivity;

public class MyPlaylistItemClickListener implements MyPlaylistAdapter.OnItemClickListener {
    public final MyPlaylistActivity activity;

    public MyPlaylistItemClickListener(MyPlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes the activity's list, so the activity and the adapter must show the same
        // list in the same order.
        MyPlaylistActivity.onPlaylistSelected(activity, (Playlist2) MyPlaylistActivity.getPlaylists(activity).get(position));
    }
}
