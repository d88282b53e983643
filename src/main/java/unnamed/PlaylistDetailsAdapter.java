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
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Rows of the videos in one of the user's own playlists; the row menu removes a video from it.
 */
public class PlaylistDetailsAdapter extends RecyclerView.Adapter<PlaylistDetailsAdapter.ViewHolder> {

    public Activity activity;
    public ArrayList<VideoObject> videos;
    public ItemClickListener itemClickListener;

    public PlaylistDetailsAdapter(Activity activity) {
        this.activity = activity;
    }

    public ArrayList<VideoObject> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoObject> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_video_adapter, parent, false);
        ViewHolder holder = new ViewHolder(itemView, this);
        itemView.setOnClickListener(new ItemClickListener2(holder, this));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoObject video = videos.get(position);

        holder.nameView.setText(video.getChannelName());
        holder.authorView.setText(video.getThumbnailUrl());
        holder.dateView.setText(video.getCategory());
        holder.viewsView.setText(Utils.formatCount(video.getPublishedAt()) + " views");
        holder.viewsView.setVisibility(video.getPublishedAt() > 0 ? View.VISIBLE : View.GONE);

        if (video.getQuality() != null && video.getQuality().contains("live")) {
            holder.dotView.setVisibility(View.VISIBLE);
            holder.durationView.setText("LIVE");
        } else {
            holder.dotView.setVisibility(View.GONE);
            holder.durationView.setText(DurationFormatter.format(video.getViewCount()));
        }

        if (!TextUtils.isEmpty(video.getTitle())) {
            Picasso.with(activity).load(video.getTitle())
                    .placeholder(R.drawable.thumb_no_fill_image)
                    .error(R.drawable.thumb_no_fill_image)
                    .into(holder.thumb);
        } else {
            holder.thumb.setImageResource(R.drawable.thumb_no_fill_image);
        }

        holder.video = video;
    }

    public void showPopupMenu(View view, VideoObject video) {
        Context wrapper = new ContextThemeWrapper(activity, R.style.AppTheme_PopupOverlay);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_item_video_local, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PlaylistDetailsMenuListener(activity, video));
        popupMenu.show();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final PlaylistDetailsAdapter adapter;
        public VideoObject video;
        public ImageView thumb;
        public ImageView dotView;
        public TextView nameView;
        public TextView authorView;
        public TextView viewsView;
        public TextView durationView;
        public TextView dateView;

        public ViewHolder(View itemView, PlaylistDetailsAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            thumb = (ImageView) itemView.findViewById(R.id.img_thumb);
            nameView = (TextView) itemView.findViewById(R.id.txt_name);
            authorView = (TextView) itemView.findViewById(R.id.txt_author);
            viewsView = (TextView) itemView.findViewById(R.id.txt_view);
            durationView = (TextView) itemView.findViewById(R.id.txt_duration);
            dateView = (TextView) itemView.findViewById(R.id.txt_date);
            dotView = (ImageView) itemView.findViewById(R.id.img_dot);
            itemView.findViewById(R.id.btn_option).setOnClickListener(this);
        }

        /**
         * The option button opens the row menu.
         */
        @Override
        public void onClick(View view) {
            adapter.showPopupMenu(view, video);
        }
    }
}
