/*
 * Click handler for a row's options button: it keeps the adapter, video and position given when it
 * was created and opens that row's popup menu through VideoAdapter.showPopupMenu.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.VideoObject;

public class OptionClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoObject video;
    public final int position;

    public OptionClickListener(VideoAdapter adapter, VideoObject video, int position) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showPopupMenu(v, video, position);
    }
}
