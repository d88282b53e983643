/*
 * Shows a video's details in a scrollable view. The video arrives as a Parcelable argument under
 * "object" and is read back when the view is created, and binding the views starts a VideoLoadTask
 * if the id is long enough. While loading, the progress bar is visible and the scroll view hidden.
 * refreshInfo reverses this and fills text, images, like state and a reformatted publish date from
 * the fetched details. The static helpers read and write the fragment's fields from outside, and
 * tapping the channel name or avatar opens DetailChannelActivity for the uploader.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.ChannelObject;
import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.DetailChannelActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoInfoFragment extends Fragment implements View.OnClickListener {
    /**
     * Current video, set from the arguments, setVideoAndLoad or setVideo, and read by onClick for
     * the channel data.
     */
    public VideoObject video;
    public Activity activity;

    public ScrollView scrollView;
    public TextView nameText;
    public TextView viewsText;
    public TextView likesText;
    public TextView dislikesText;
    public TextView channelText;
    public TextView subscribedText;
    public TextView categoryNameText;
    public TextView addedText;
    public TextView informationText;
    public TextView categoryText;
    public TextView dateAddedText;
    public ImageView likesButton;
    public ImageView dislikesButton;
    public ImageView thumbImage;
    public ImageView circularImage;
    public ProgressBar progressBar;
    public AppPreferences prefsHelper;
    public YouTubeRepository repository;

    /**
     * Parses publish dates like "2016-03-05". dateFormatter then renders that as "05/03/2016",
     * since a three-letter year pattern still prints all four digits.
     */
    public SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyy");

    public static VideoObject getVideo(VideoInfoFragment fragment) {
        return fragment.video;
    }

    public static Activity getHostActivity(VideoInfoFragment fragment) {
        return fragment.activity;
    }

    public static YouTubeRepository getRepository(VideoInfoFragment fragment) {
        return fragment.repository;
    }

    public static ProgressBar getProgressBar(VideoInfoFragment fragment) {
        return fragment.progressBar;
    }

    /**
     * Returns the same video it stores, so callers can assign and use it in one expression.
     */
    public static VideoObject setVideo(VideoInfoFragment fragment, VideoObject video) {
        fragment.video = video;
        return video;
    }

    public static void showInfo(VideoInfoFragment fragment, VideoObject details) {
        fragment.refreshInfo(details);
    }

    /**
     * Stores the video under the "object" key, which onCreateView reads back; the key must match
     * in both places.
     */
    public static VideoInfoFragment newInstance(VideoObject video) {
        VideoInfoFragment videoInfoFragment = new VideoInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("object", video);
        videoInfoFragment.setArguments(args);
        return videoInfoFragment;
    }

    public VideoInfoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info_video, container, false);

        // The host activity is captured here for the helpers built below and for later loads and
        // clicks; before this runs it is null.
        activity = getActivity();
        Bundle args = getArguments();
        if(args!=null)
            video = args.getParcelable("object");

        prefsHelper = new AppPreferences(activity);
        repository = new YouTubeRepository(activity);
        // bindViews also starts the first fetch, which runs after the helpers above are set.
        bindViews(v);

        return v;
    }

    /**
     * Replaces the video and loads it again. The views must already be bound, because fetchDetails
     * touches the progress bar and scroll view.
     */
    public void setVideoAndLoad(VideoObject vidO){
        video = vidO;
        fetchDetails();
    }


    public final void bindViews(View v){
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        // Content stays hidden until refreshInfo receives details with a non-empty id.
        scrollView.setVisibility(View.GONE);
        nameText = (TextView) v.findViewById(R.id.txt_name);
        viewsText = (TextView) v.findViewById(R.id.txt_view);
        likesText = (TextView) v.findViewById(R.id.txt_likes);
        dislikesText = (TextView) v.findViewById(R.id.txt_dislikes);
        channelText = (TextView) v.findViewById(R.id.txt_channel);
        subscribedText = (TextView) v.findViewById(R.id.txt_subscribed);
        categoryNameText = (TextView) v.findViewById(R.id.txt_category_name);
        addedText = (TextView) v.findViewById(R.id.txt_added);
        informationText = (TextView) v.findViewById(R.id.txt_information);
        categoryText = (TextView) v.findViewById(R.id.txt_category);
        dateAddedText = (TextView) v.findViewById(R.id.txt_date_added);
        likesButton = (ImageView) v.findViewById(R.id.btn_likes);
        dislikesButton = (ImageView) v.findViewById(R.id.btn_dislikes);
        thumbImage = (ImageView) v.findViewById(R.id.img_thumb);
        circularImage = (ImageView) v.findViewById(R.id.circularImageView);
        progressBar = (ProgressBar) v.findViewById(R.id.progressbar_info);
        progressBar.setVisibility(View.GONE);
        // Both the channel name and the avatar route to onClick, which does not tell them apart.
        channelText.setOnClickListener(this);
        circularImage.setOnClickListener(this);

        fetchDetails();
    }

    public void fetchDetails(){
        // Nothing happens for a null video or an id of three characters or fewer, so the screen
        // keeps its current visibility state.
        if(video != null && video.getId().length()>3 ) {
            progressBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            VideoLoadTask videoTask = new VideoLoadTask(this, activity);
            videoTask.start();
        }
    }

    public final void refreshInfo(VideoObject details){
        // Details with an empty id change nothing, so a visible progress bar stays visible.
        if (!TextUtils.isEmpty(details.getId())) {
            // The thumbnail comes from the stored video, while the avatar and all text come from
            // the fetched details.
            String thumbUrl = video.getThumbnailUrl();

            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(thumbUrl) ) {
                // The placeholder shows while loading and again on failure; an empty url leaves
                // the previous image in place.
                RequestCreator request = Picasso.with(activity).load(thumbUrl);
                request.placeholder(R.drawable.thumb_no_fill_image);
                request.error(R.drawable.thumb_no_fill_image);
                request.into(thumbImage);
            }
            if (!TextUtils.isEmpty(details.getUploaderAvatar())) {
                RequestCreator request = Picasso.with(activity).load(details.getUploaderAvatar());
                request.placeholder(R.drawable.thumb_no_fill_image);
                request.error(R.drawable.thumb_no_fill_image);
                request.into(circularImage);
            }

            nameText.setText(details.getTitle());
            viewsText.setText("Views : " + DurationFormatter.format(details.getViewCount()));
            likesText.setText(DurationFormatter.format(details.getLikeCount()));
            dislikesText.setText(DurationFormatter.format(details.getDislikeCount()));
            channelText.setText(details.getUploaderName());
            subscribedText.setText(DurationFormatter.format(details.getSubscriberCount()) + " subscribers");
            updateLikeState(details.getRating());
            informationText.setText(details.getDescription());
            categoryText.setText(details.getCategory());
            // If parsing fails, the stack trace is printed and null is passed to the view instead
            // of a date.
            String parsed = null;
            try {
                Date date = dateParser.parse(details.getPublishedDate());
                parsed = dateFormatter.format(date);
            }catch(ParseException e){
                e.printStackTrace();
            }
            dateAddedText.setText(parsed);
        }
    }

    /**
     * A tap on the channel opens its screen.
     */
    @Override
    public void onClick(View v) {
        // Channel data is taken from video, not from the fetched details, and packed into the
        // "channelObject" extra for DetailChannelActivity.
        ChannelObject channel = new ChannelObject();
        channel.setName(video.getUploaderName());
        channel.setChannelId(video.getUploaderId());
        channel.avatarUrl = video.getUploaderAvatar();
        channel.subscribers = video.getSubscriberCount();
        Intent intent = new Intent(activity, DetailChannelActivity.class);
        intent.putExtra("channelObject", channel);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    public final void updateLikeState(String likeState) {
        // Expects "none", "like" or "dislike". Any other value leaves both buttons as they were,
        // and null throws on equals.
        if (likeState.equals("none")) {
            likesButton.setSelected(false);
            dislikesButton.setSelected(false);
        } else if (likeState.equals("like")) {
            likesButton.setSelected(true);
            dislikesButton.setSelected(false);
        } else if (likeState.equals("dislike")) {
            likesButton.setSelected(false);
            dislikesButton.setSelected(true);
        }
    }
}
