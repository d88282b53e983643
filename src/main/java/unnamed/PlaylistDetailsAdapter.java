package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrovan.poptube2.R;

/**
 * VideoAdapter2 for the videos in one of the user's own playlists: a tap goes through
 * ItemClickListener2, and removing a row (the row menu's "Remove") takes the video out of the
 * playlist.
 */
public class PlaylistDetailsAdapter extends VideoAdapter2 {

    public ItemClickListener itemClickListener;

    public PlaylistDetailsAdapter(Activity activity) {
        super(activity);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_video_adapter, parent, false);
        return new ViewHolder(itemView, this);
    }

    @Override
    public void onItemDismiss(int position) {
        PlaylistDialogs.removeVideoFromPlaylist(activity, getVideos().get(position));
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends VideoViewHolder {
        public final PlaylistDetailsAdapter adapter;

        public ViewHolder(View itemView, PlaylistDetailsAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(new ItemClickListener2(this, adapter));
        }
    }
}
