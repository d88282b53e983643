/*
 * Opens the VideoAdapter2 popup menu by passing it the tapped view and one video. The video is
 * fixed when the listener is built, so a rebound row needs a new listener.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.VideoObject;

/**
 * Option button of a VideoAdapter2 row: opens the row menu.
 */
public class VideoOptionClickListener implements View.OnClickListener {
    public final VideoAdapter2 adapter;
    public final VideoObject video;

    public VideoOptionClickListener(VideoAdapter2 adapter, VideoObject video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        adapter.showPopupMenu(view, video);
    }
}
