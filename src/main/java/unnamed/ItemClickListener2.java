/*
 * Forwards a click on a playlist-details row to the adapter's item click listener, if one is set.
 */
package unnamed;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {

    public final PlaylistDetailsAdapter.ViewHolder holder;
    public final PlaylistDetailsAdapter adapter;

    public ItemClickListener2(PlaylistDetailsAdapter.ViewHolder holder, PlaylistDetailsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so the position follows the row after items move. It may be
        // RecyclerView.NO_POSITION (-1) if the holder is unbound.
        int position = holder.getAdapterPosition();
        PlaylistDetailsAdapter.ItemClickListener itemClickListener = holder.adapter.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }
}
