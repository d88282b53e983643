/*
 * Forwards a click on a playlist row to the adapter's listener with the holder's current adapter
 * position, and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final PlaylistAdapter.ViewHolder holder;
    public final PlaylistAdapter adapter;
    public ItemClickListener(PlaylistAdapter.ViewHolder holder,PlaylistAdapter adapter){
        this.holder = holder;
    this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        int pos = holder.getAdapterPosition();
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, pos);
        }
    }
}
