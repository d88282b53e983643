/*
 * RecyclerView adapter for a fixed array of text rows inflated from the drawer row layout. Each
 * ViewHolder attaches an ItemClickListener4 built from the holder and this adapter to its row. The
 * optional itemClickListener field receives row clicks.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrovan.poptube2.MainActivity;
import com.velrovan.poptube2.R;

/**
 * Text rows of the drawer; by default its settings rows.
 */
public class ItemAdapter2 extends RecyclerView.Adapter<ItemAdapter2.ViewHolder> {
    public final MainActivity activity;
    public final String[] titles;
    /**
     * Stays null until setOnItemClickListener is called.
     */
    public OnItemClickListener itemClickListener;

    public ItemAdapter2(MainActivity activity) {
        // Without titles, the adapter shows a single row, "Player size".
        this(activity, new String[]{"Player size"});
    }

    public ItemAdapter2(MainActivity activity, String[] titles) {
        this.activity = activity;
        // The array is stored as given, and its length fixes the row count.
        this.titles = titles;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_drawer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes titles directly, so it must be below titles.length.
        holder.title.setText(titles[position]);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ItemAdapter2 adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Keeps a reference to the enclosing adapter so code that holds only the holder can
            // reach it.
            adapter = ItemAdapter2.this;
            title = (TextView) itemView.findViewById(R.id.txt_row_title);
            // The click listener is attached once, when the holder is created, not on every bind.
            // It receives both this holder and the adapter.
            itemView.setOnClickListener(new ItemClickListener4(this, ItemAdapter2.this));
        }
    }

    /**
     * Row click callback that gets the clicked view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
