/*
 * RecyclerView adapter for the user's playlists. setPlaylists swaps in the list and redraws every
 * row. Each ViewHolder uses one click handler for the whole row and its option button. The button
 * opens a popup menu whose clicks go to a PlaylistMenuItemListener with this adapter and that
 * row's playlist; a row tap goes to the optional OnItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovan.poptube2.R;

import java.util.ArrayList;

/**
 * Rows of the user's own playlists: cover, name, video count and an option button with rename and
 * delete.
 */
public class MyPlaylistAdapter extends RecyclerView.Adapter<MyPlaylistAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Null until setPlaylists is called; getItemCount reports zero rows until then.
     */
    public ArrayList<Playlist2> playlists;
    /**
     * Optional; row taps do nothing while it is null.
     */
    public OnItemClickListener listener;

    public MyPlaylistAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static access to the activity as a Context for code that holds only the adapter.
     */
    public static Context getContext(MyPlaylistAdapter adapter) {
        return adapter.activity;
    }

    /**
     * The list is stored as given, not copied, and notifyDataSetChanged rebinds every visible row.
     */
    public void setPlaylists(ArrayList<Playlist2> playlists) {
        this.playlists = playlists;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_my_playlist, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Playlist2 playlist = playlists.get(position);
        holder.nameView.setText(playlist.getName());
        // The count is joined with a fixed word, so 3 gives "3 videos" and 1 gives "1 videos".
        holder.countView.setText(playlist.getCountVideo() + " videos");

        // A null or empty image string takes the else branch, so Picasso is only asked to load
        // real addresses. While loading, or if loading fails, the no-image drawable shows.
        if (!TextUtils.isEmpty(playlist.getImage())) {
            Picasso.with(activity).load(playlist.getImage())
                    .placeholder(R.drawable.thumb_no_fill_image)
                    .error(R.drawable.thumb_no_fill_image)
                    .into(holder.thumb);
        } else {
            // Recycled holders keep the cover of their previous row, so the placeholder must be
            // set here explicitly.
            holder.thumb.setImageResource(R.drawable.thumb_no_fill_image);
        }
    }

    public void showPopupMenu(View view, Playlist2 playlist) {
        // Wrapping the activity in the popup overlay style makes the menu use that theme instead
        // of the activity's.
        Context wrapper = new ContextThemeWrapper(activity, R.style.AppTheme_PopupOverlay);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_my_playlist, popupMenu.getMenu());
        // The chosen playlist object is captured now, so the menu acts on it even if the rows
        // shift before the user picks an item.
        popupMenu.setOnMenuItemClickListener(new PlaylistMenuItemListener(this, playlist));
        popupMenu.show();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Handles both the row tap and the option button.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        public ImageView thumb;
        public TextView nameView;
        public TextView countView;
        public View optionButton;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            countView = (TextView) itemView.findViewById(R.id.txt_count);
            optionButton = itemView.findViewById(R.id.btn_option);

            // The holder itself handles both clicks, and onClick tells them apart by the view it
            // receives.
            itemView.setOnClickListener(this);
            optionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so it follows moves and removals since the bind.
            int position = getAdapterPosition();
            // NO_POSITION means the row no longer has an adapter position, for example right after
            // a removal; the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Identity check against the holder's own button; any other view counts as a row tap.
            if (view == optionButton) {
                showPopupMenu(view, playlists.get(position));
            } else if (listener != null) {
                listener.onItemClick(view, position);
            }
        }
    }
}
