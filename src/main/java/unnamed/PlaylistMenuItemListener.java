/*
 * Handles a playlist's popup menu. Rename and delete each open the matching dialog for the
 * playlist this listener was built with, using the adapter's context. Returning true marks those
 * two items as handled; any other item returns false, so other handlers may still process it.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.velrovan.poptube2.R;

public class PlaylistMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MyPlaylistAdapter owner;
    public final Playlist2 item;

    public PlaylistMenuItemListener(MyPlaylistAdapter owner, Playlist2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.menu_rename:
                PlaylistDialogs.showRenamePlaylistDialog(MyPlaylistAdapter.getContext(owner), item);
                return true;

            case R.id.menu_delete:
                PlaylistDialogs.showDeletePlaylistDialog(MyPlaylistAdapter.getContext(owner), item);
                return true;

            default:
                return false;
        }
    }

}
