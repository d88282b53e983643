/*
 * Binds VideoObject entries to RecyclerView rows: a null entry becomes a loading row with an
 * indeterminate bar, and any other entry becomes a video row showing title, channel, a
 * mode-dependent category or relative-time line, view count, LIVE marker or duration, and a
 * Picasso thumbnail. Row taps are wired once per holder through ItemViewClickListener, while the
 * option button gets a new OptionClickListener on each bind; showPopupMenu builds the per-video
 * menu.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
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

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

  /**
   * Row kinds returned by getItemViewType: entries that hold a video use 0, and null placeholder
   * entries use 1.
   */
  public final int VIEW_TYPE_VIDEO = 0;
  public final int VIEW_TYPE_LOADING = 1;

  public Activity activity;
  public ArrayList<VideoObject> videos;
  public VideoDao dataHelper;
  public AppPreferences prefs;

  public ItemClickListener itemClickListener;

  public VideoAdapter(Activity act) {
    this.activity = act;
    dataHelper = new VideoDao(VideoDatabase.getDatabase(act), act);
    prefs = new AppPreferences(act);
  }

  public static Activity getActivity(VideoAdapter adapter) {
    return adapter.activity;
  }

  public static AppPreferences getPrefs(VideoAdapter adapter) {
    return adapter.prefs;
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so the adapter can be attached to the RecyclerView before
    // setVideos supplies data.
    return videos == null ? 0 : videos.size();
  }

  @Override
  public int getItemViewType(int position) {
    // A null entry marks the loading footer that the fragment appends before a load-more; for
    // example, 20 videos plus one null give 21 items, with position 20 reported as
    // VIEW_TYPE_LOADING.
    return videos.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_VIDEO;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof VideoViewHolder) {
      VideoViewHolder videoHolder = (VideoViewHolder) holder;

      VideoObject video = videos.get(position);
      videoHolder.nameView.setText(video.getTitle());
      videoHolder.authorView.setText(video.getChannelName());

      final String category = video.getCategory();
      // A mode above 0 treats the category as a label and hides the line when it is empty; mode 0
      // and below pass the same string to Utils.timeAgo instead.
      if (prefs.getMode() > 0) {
        if (!TextUtils.isEmpty(category)) {
          videoHolder.dateView.setVisibility(View.VISIBLE);
          videoHolder.dateView.setText(category);
        } else {
          videoHolder.dateView.setVisibility(View.GONE);
        }
      } else {
        videoHolder.dateView.setText(Utils.timeAgo(category));
      }

      // Only counts above 1 get the plural, so a count of 1 gives the formatted count followed by
      // " view"; a count of 0 or less hides the line below.
      String viewCountStr = video.getViewCount() > 1 ?
              Utils.formatCount(video.getViewCount()) + " views"
              : Utils.formatCount(video.getViewCount()) + " view";
      videoHolder.viewCountView.setText(viewCountStr);
      if (video.getViewCount() > 0) {
        videoHolder.viewCountView.setVisibility(View.VISIBLE);
      } else {
        videoHolder.viewCountView.setVisibility(View.GONE);
      }

      // Any live-broadcast value containing "live" shows the dot and replaces the duration with
      // LIVE; every other value gets a formatted duration.
      if (video.getLiveBroadcastContent().contains("live")) {
        videoHolder.dotView.setVisibility(View.VISIBLE);
        videoHolder.durationView.setText("LIVE");
      } else {
        videoHolder.dotView.setVisibility(View.GONE);
        videoHolder.durationView.setText(DurationFormatter.formatDuration(video.getDuration()));
      }

      if (!TextUtils.isEmpty(video.getThumbnailUrl())) {
        // fetch thumbnail
        RequestCreator imageRequest = Picasso.with(activity)
                .load(video.getThumbnailUrl());
        imageRequest.placeholder(R.drawable.thumb_no_fill_image);
        imageRequest.error(R.drawable.thumb_no_fill_image);
        imageRequest.into(videoHolder.thumbView);
      } else { // no thumbnail, add default in place of a recycled row's image or pending load
        Picasso.with(activity).cancelRequest(videoHolder.thumbView);
        videoHolder.thumbView.setImageResource(R.drawable.thumb_no_fill_image);
      }

      // Rebuilt on every bind, so the listener carries this row's current video and position
      // rather than those of the item the recycled holder showed before.
      videoHolder.optionButton.setOnClickListener(new OptionClickListener(this, video, position));
    } else if (holder instanceof LoadingViewHolder) {
      ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == VIEW_TYPE_VIDEO) {
      View itemView = LayoutInflater.from(activity).inflate(R.layout.item_video_adapter, parent, false);
      return new VideoViewHolder(itemView);
    } else if (viewType == VIEW_TYPE_LOADING) {
      View view = LayoutInflater.from(activity).inflate(R.layout.item_loading_adapter, parent, false);
      return new LoadingViewHolder(view);
    }
    return null;
  }

  public ArrayList<VideoObject> getVideos() {
    return videos;
  }

  /**
   * Keeps the given list itself rather than a copy, so later changes the caller makes to that list
   * appear after the next notify.
   */
  public void setVideos(ArrayList<VideoObject> videos) {
    this.videos = videos;
    notifyDataSetChanged();
  }

  /**
   * Needs a list from setVideos first, since addAll runs on the current list; a full redraw
   * follows instead of a ranged insert.
   */
  public void addVideos(ArrayList<VideoObject> videos) {
    this.videos.addAll(videos);
    notifyDataSetChanged();
  }

  public void showPopupMenu(View view, VideoObject video, int pos) {
    // Wrapping the activity in the popup overlay style gives the menu that theme; the chosen item
    // is handled by a VideoMenuClickListener for this video.
    ContextThemeWrapper contextWrapper = new ContextThemeWrapper(activity, R.style.AppTheme_PopupOverlay);
    PopupMenu popupMenu = new PopupMenu(contextWrapper, view);

    MenuInflater inflater = popupMenu.getMenuInflater();
    inflater.inflate(R.menu.menu_item_video, popupMenu.getMenu());
    popupMenu.setOnMenuItemClickListener(new VideoMenuClickListener(this, video));
    popupMenu.show();
  }

  public class VideoViewHolder extends RecyclerView.ViewHolder  {
    public ImageView thumbView;
    public TextView nameView;
    public TextView authorView;
    public TextView viewCountView;
    public TextView durationView;
    public TextView dateView;
    public View optionButton;
    public ImageView dotView;

    public VideoViewHolder(View itemView) {
      super(itemView);

      thumbView = (ImageView)itemView.findViewById(R.id.img_thumb);
      nameView = (TextView)itemView.findViewById(R.id.txt_name);
      authorView = (TextView)itemView.findViewById(R.id.txt_author);
      viewCountView = (TextView)itemView.findViewById(R.id.txt_view);
      durationView = (TextView)itemView.findViewById(R.id.txt_duration);
      dateView = (TextView)itemView.findViewById(R.id.txt_date);
      optionButton = itemView.findViewById(R.id.btn_option);
      dotView = (ImageView) itemView.findViewById(R.id.img_dot);

      itemView.setOnClickListener(new ItemViewClickListener(this, VideoAdapter.this));

    }
  }

  public static class LoadingViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public LoadingViewHolder(View view) {
      super(view);
      progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
    }
  }

  public interface ItemClickListener {
    void onItemClick(View itemView, int pos);
  }

  public void setItemClickListener(ItemClickListener listener) {
    this.itemClickListener = listener;
  }
}
