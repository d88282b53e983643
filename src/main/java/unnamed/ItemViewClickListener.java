/*
 * Click listener for one VideoAdapter row. It hands the view and the holder's adapter position to
 * the adapter's itemClickListener.
 */
package unnamed;

import android.view.View;

public class ItemViewClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final VideoAdapter adapter;

    public ItemViewClickListener(VideoAdapter.VideoViewHolder holder, VideoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A click before any listener is set does nothing.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition());
        }
    }
}
