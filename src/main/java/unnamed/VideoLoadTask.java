/*
 * Fills in the video held by VideoInfoFragment, then displays it. In the background it passes the
 * fragment's current video to the repository to load details and stores that same object back on
 * the fragment. After that, the post-execute step hides the progress bar and shows the info only
 * when a video is present.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.model.VideoObject;

public class VideoLoadTask extends ActivityTask{
    public final VideoInfoFragment owner;

    public VideoLoadTask(VideoInfoFragment videoInfoFragment, Activity activity) {
        super(activity);
        owner = videoInfoFragment;
    }

    @Override
    public void doInBackground() {
        VideoObject video = VideoInfoFragment.getVideo(owner);
        VideoInfoFragment.getRepository(owner)
                .loadVideoDetails(VideoInfoFragment.getHostActivity(owner), video);
        VideoInfoFragment.setVideo(owner, video);
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();

        // With a null video nothing changes, so the progress bar stays visible.
        if (VideoInfoFragment.getVideo(owner) != null) {
            VideoInfoFragment.getProgressBar(owner).setVisibility(View.GONE);

            VideoInfoFragment.showInfo(owner, VideoInfoFragment.getVideo(owner));
        }
    }
}
