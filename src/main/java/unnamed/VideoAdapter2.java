/*
 * Lists videos in a RecyclerView, showing a loading row wherever the list holds null, and stores
 * drag reordering and swipe removal of favourites. onBindViewHolder fills each row from its
 * VideoObject, choosing the date text by the mode in AppPreferences and the duration text by the
 * live marker. onItemMove swaps two entries, and then saveOrder reassigns their favourite order
 * values and writes them through VideoDao. onItemDismiss removes an entry and clears its order.
 * The list is held by reference, shared with whoever calls setVideos.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;
import java.util.Collections;

public class VideoAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchAdapter {

    /**
     * View types returned by getItemViewType: a null entry is the loading row, and any other entry
     * is a video.
     */
    public final int TYPE_VIDEO = 0;
    public final int TYPE_LOADING = 1;

    public Activity activity;
    public VideoDao dbHelper;
    public AppPreferences prefs;

    public ArrayList<VideoObject> videos;
    public OnItemClickListener listener;

    public VideoAdapter2(Activity activity) {
        this.activity = activity;
        dbHelper = new VideoDao(VideoDatabase.getDatabase(activity), activity);
        prefs = new AppPreferences(activity);
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows, so the adapter can be attached before
        // setVideos.
        return getVideos() == null ? 0 : getVideos().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getVideos().get(position) == null ? TYPE_LOADING : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_VIDEO) {
            View rootView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_video_adapter_drag, viewGroup, false);

            return new VideoViewHolder(rootView);
        } else if (viewType == TYPE_LOADING) {
            View rootView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_loading_adapter, viewGroup, false);

            return new LoadingViewHolder(rootView);
        }
        // Only reached for a view type other than the two above, which getItemViewType never
        // produces.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder holder = (VideoViewHolder) viewHolder;

            VideoObject video = getVideos().get(position);

            holder.nameView.setText(video.getTitle());
            holder.authorView.setText(video.getChannelName());

            String date = video.getCategory();

            // In modes above 0, the category field is shown as given (SearchParser stores the
            // scraped date text there) and hidden when empty. In mode 0 it is passed through
            // Utils.timeAgo, and the view's visibility is left as it was.
            if (prefs.getMode() > 0) {
                if (!TextUtils.isEmpty(date)) {

                    holder.dateView.setVisibility(View.VISIBLE);
                    holder.dateView.setText(date);

                } else {
                    holder.dateView.setVisibility(View.GONE);
                }
            } else {
                holder.dateView.setText(Utils.timeAgo(date));
            }

            String views;
            // Counts above 1 get the plural and 0 or 1 get "view", but a count of 0 or less hides
            // the view below, so the singular only shows for exactly 1.
            if (video.getViewCount() > 1) {
                views = Utils.formatCount(video.getViewCount()) + " views";
            } else {
                views = Utils.formatCount(video.getViewCount()) + " view";
            }
            holder.viewsView.setText(views);

            if (video.getViewCount() > 0) {
                holder.viewsView.setVisibility(View.VISIBLE);

            } else {
                holder.viewsView.setVisibility(View.GONE);
            }

            // Videos marked live, as SearchParser does when the duration is 0 or less, show the
            // dot and "LIVE" instead of a formatted duration.
            if (video.getLiveBroadcastContent().contains("live")) {
                holder.dotView.setVisibility(View.VISIBLE);
                holder.durationView.setText("LIVE");

            } else {
                holder.dotView.setVisibility(View.GONE);
                holder.durationView.setText(DurationFormatter.format(video.getDuration()));
            }

            if (!TextUtils.isEmpty(video.getThumbnailUrl())) {
                RequestCreator builder = Picasso.with(activity).load(video.getThumbnailUrl());
                builder.placeholder(R.drawable.thumb_no_fill_image);
                builder.error(R.drawable.thumb_no_fill_image);
                builder.into(holder.thumb);

            } else {
                // Cancelling matters for recycled holders, because an earlier load still pending
                // for this ImageView would otherwise overwrite the placeholder.
                Picasso.with(activity).cancelRequest(holder.thumb);
                holder.thumb.setImageResource(R.drawable.thumb_no_fill_image);
            }

            // Set on every bind so the listener refers to the video now shown, not the one this
            // holder showed before it was recycled.
            holder.optionButton.setOnClickListener(new VideoOptionClickListener(this, video));

        } else if (viewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    public void showPopupMenu(View view, VideoObject video) {
        // Wrapping the activity in the popup overlay style gives the menu that theme; item clicks
        // go to PopupMenuListener together with the chosen video.
        Context wrapper = new ContextThemeWrapper(activity, R.style.AppTheme_PopupOverlay);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item_video_local, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenuListener(this, video));

        popupMenu.show();
    }

    public ArrayList<VideoObject> getVideos() {
        return videos;
    }

    /**
     * Keeps the caller's list rather than a copy, so moves and dismissals made here also change
     * the caller's list. Everything is then redrawn.
     */
    public void setVideos(ArrayList<VideoObject> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    /**
     * Called after onItemMove has already swapped the entries, so the video read at fromPosition
     * is the one that was at toPosition. It walks toward toPosition, exchanging order values with
     * each entry it passes and saving each one. Example: entries at 2 and 3 have orders 5 and 6
     * and are dragged from 3 to 2. After the swap, position 3 holds the order-5 video; the loop
     * gives it 6 and the video now at 2 gets 5, so the orders stay with the positions. An empty or
     * unset list is left alone.
     */
    public void saveOrder(int fromPosition, int toPosition) {
        if (getVideos() != null && getVideos().size() > 0) {
            VideoObject video = getVideos().get(fromPosition);

            if (fromPosition > toPosition) {
                // Move up
                for (int i = fromPosition - 1; i >= toPosition; i--) {

                    int favoriteOrder = video.getFavoriteOrder();

                    VideoObject nextVideo = getVideos().get(i);

                    video.setFavoriteOrder(nextVideo.getFavoriteOrder());
                    nextVideo.setFavoriteOrder(favoriteOrder);

                    dbHelper.updateFavorite(nextVideo);
                }

            } else {
                // Move down
                for (int i = fromPosition + 1; i <= toPosition; i++) {
                    int favoriteOrder = video.getFavoriteOrder();

                    VideoObject nextVideo = getVideos().get(i);

                    video.setFavoriteOrder(nextVideo.getFavoriteOrder());
                    nextVideo.setFavoriteOrder(favoriteOrder);

                    dbHelper.updateFavorite(nextVideo);
                }
            }

            // The dragged entry is saved once, after the loop has settled its final order.
            dbHelper.updateFavorite(video);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        VideoObject video = getVideos().get(position);

        // Remove video from array
        getVideos().remove(position);
        notifyItemRemoved(position);

        // Take the video out of the favourites
        video.setFavoriteOrder(0);

        dbHelper.updateFavorite(video);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The swap must come before saveOrder, which reads the new arrangement.
        Collections.swap(getVideos(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        saveOrder(fromPosition, toPosition);
        // Always reports the move as accepted.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public View optionButton;
        public ImageView thumb;
        public ImageView dotView;
        public TextView nameView;
        public TextView authorView;
        public TextView viewsView;
        public TextView durationView;
        public TextView dateView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            authorView = (TextView) itemView.findViewById(R.id.txt_author);
            viewsView = (TextView) itemView.findViewById(R.id.txt_view);
            durationView = (TextView) itemView.findViewById(R.id.txt_duration);
            dateView = (TextView) itemView.findViewById(R.id.txt_date);
            optionButton = itemView.findViewById(R.id.btn_option);
            dotView = (ImageView) itemView.findViewById(R.id.img_dot);

            // Attached once when the holder is created rather than on each bind.
            itemView.setOnClickListener(new VideoHolderClickListener(this, VideoAdapter2.this));
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
}
