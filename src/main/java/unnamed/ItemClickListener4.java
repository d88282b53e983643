/*
 * Click listener for one view holder that reads the holder's adapter position at click time and
 * passes the clicked view and that position to the adapter's item click listener, doing nothing
 * when none is set.
 */
package unnamed;

import android.view.View;

public class ItemClickListener4 implements View.OnClickListener {

    public final ItemAdapter2.ViewHolder viewHolder;
    public final ItemAdapter2 adapter;

    public ItemClickListener4(ItemAdapter2.ViewHolder viewHolder, ItemAdapter2 adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = viewHolder.getAdapterPosition();
        if (viewHolder.adapter.itemClickListener != null) {
            viewHolder.adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
