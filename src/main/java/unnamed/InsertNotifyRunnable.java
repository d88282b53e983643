package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class InsertNotifyRunnable implements Runnable {
    public final RecyclerView.Adapter adapter;
    public final ArrayList list;

    public InsertNotifyRunnable(RecyclerView.Adapter adapter, ArrayList list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        // Reports only the last index, so it must run after exactly one item was appended.
        adapter.notifyItemInserted(list.size() - 1);
    }
}
