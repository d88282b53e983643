/*
 * Forwards a tap on a VideoAdapter2 row to the adapter's listener with the row's position, which
 * is read at tap time so it stays right after rows move.
 */
package unnamed;

import android.view.View;

public class VideoHolderClickListener implements View.OnClickListener {
    public final VideoAdapter2.VideoViewHolder holder;
    public final VideoAdapter2 adapter;

    public VideoHolderClickListener(VideoAdapter2.VideoViewHolder holder, VideoAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, holder.getAdapterPosition());
        }
    }
}
