/*
 * Binds a list of PlaylistObject entries to RecyclerView rows with two view types. A null entry
 * becomes a loading row, which reuses VideoAdapter.LoadingViewHolder with an indeterminate
 * progress bar. Any other entry becomes a playlist row showing the title, channel, video count and
 * a Picasso-loaded thumbnail. setItems keeps the caller's list itself rather than a copy, and
 * addItems appends to that same list, so the caller sees every page added. Row taps go through
 * ItemClickListener, which is attached to each holder as it is created.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

/**
 * YouTube playlists as rows; a null entry is the loading row appended while paging.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType and onCreateViewHolder must agree on these two values.
     */
    public final int VIEW_TYPE_PLAYLIST = 0;
    public final int VIEW_TYPE_LOADING = 1;

    public Activity activity;
    public ArrayList<PlaylistObject> items;
    public OnItemClickListener listener;

    public PlaylistAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // items stays null until setItems is called. Counting it as zero lets the RecyclerView lay
        // out before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_PLAYLIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only a null entry reaches this branch.
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading_adapter, parent, false);
            return new VideoAdapter.LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_playlist_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder playlistHolder = (ViewHolder) holder;
            PlaylistObject playlist = items.get(position);
            // The title is parsed as HTML, so an escaped entity such as "&amp;" shows as "&".
            playlistHolder.titleView.setText(Html.fromHtml(playlist.getTitle()));
            playlistHolder.channelView.setText(playlist.getChannelName());
            // For example, a count of 12 shows as "12 videos".
            playlistHolder.countView.setText(playlist.getItemCount() + " videos");
            // A null or empty URL skips Picasso. A failed load falls back to the same image as the
            // placeholder.
            if (!TextUtils.isEmpty(playlist.thumbnailUrl)) {
                Picasso.with(activity).load(playlist.thumbnailUrl)
                        .placeholder(R.drawable.thumb_no_fill_image)
                        .error(R.drawable.thumb_no_fill_image)
                        .into(playlistHolder.thumbView);
            } else {
                // This is set explicitly because a recycled holder could still show the previous
                // row's thumbnail.
                playlistHolder.thumbView.setImageResource(R.drawable.thumb_no_fill_image);
            }
        } else if (holder instanceof VideoAdapter.LoadingViewHolder) {
            ((VideoAdapter.LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public ArrayList<PlaylistObject> getItems() {
        return items;
    }

    public void setItems(ArrayList<PlaylistObject> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<PlaylistObject> items) {
        // setItems must have been called first, because addAll on a null list throws. Appending
        // also changes the list the caller passed in.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public TextView titleView;
        public TextView channelView;
        public TextView countView;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.img_thumb);
            titleView = (TextView) itemView.findViewById(R.id.txt_name);
            channelView = (TextView) itemView.findViewById(R.id.txt_author);
            countView = (TextView) itemView.findViewById(R.id.txt_view);
            // The listener is attached once per holder, not on each bind.
            itemView.setOnClickListener(new ItemClickListener(this, PlaylistAdapter.this));
        }
    }
}
