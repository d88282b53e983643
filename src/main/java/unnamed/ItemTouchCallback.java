/*
 * ItemTouchHelper callback that passes drag and swipe gestures to an ItemTouchAdapter. It allows
 * vertical drags and horizontal swipes on every row. Moves and dismissals pass adapter positions,
 * and the adapter decides what each one does.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Long press drags a row up or down; a swipe to either side removes it.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchAdapter adapter;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical drag directions and swipes both ways are the same for every row, whatever
        // holder is given.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Passes both adapter positions, and the adapter's return value tells ItemTouchHelper
        // whether the move was accepted.
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is ignored, so both sides dismiss the row the same way.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
