/*
 * Binds a list of colour schemes to rows that show each primary colour as a swatch, with a check
 * mark on the one selected position. The selection is kept as an index into the list, and
 * setSelectedTheme maps a stored theme id to that index. Taps are reported with their adapter
 * position to a single listener that the caller sets.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrovan.poptube2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour schemes of the drawer, one swatch each; the selected one carries a check mark.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<ThemeColors> items;
    public RecyclerItemListener listener;
    /**
     * -1 matches no row, so nothing is checked until a selection is made.
     */
    public int selected = -1;

    public ThemeAdapter(Context context, ArrayList<ThemeColors> items) {
        this.context = context;
        this.items = items;
    }

    public List<ThemeColors> getItems() {
        return items;
    }

    public void setOnItemClickListener(RecyclerItemListener listener) {
        this.listener = listener;
    }

    public void setSelected(int position) {
        selected = position;
        // Rebinds every row, so the old check mark is hidden as well as the new one shown.
        notifyDataSetChanged();
    }

    /**
     * Marks the scheme with this id, as stored in AppPreferences.
     */
    public void setSelectedTheme(int themeId) {
        // The loop does not stop at a match, so with duplicate ids the last one wins; with no
        // match the selection stays as it was.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getThemeId() == themeId) {
                setSelected(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(items.get(position).getPrimaryColor());
        // INVISIBLE rather than GONE keeps the row the same size whether it is checked or not.
        holder.check.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View swatch;
        public TextView check;

        public ViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.view_theme_color);
            check = (TextView) itemView.findViewById(R.id.txt_theme_check);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position is read at tap time; RecyclerView gives NO_POSITION (-1) while the
                // row has no current position, and that value is passed on as it is.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public interface RecyclerItemListener {
        void onItemClick(View view, int position);
    }
}
