package unnamed;

import android.view.View;

import com.velrovan.poptube2.helper.PlayerService;
import com.velrovan.poptube2.model.VideoObject;

public class PlayerMenuClickListener implements View.OnClickListener {
    public final PlayerService.PlaylistAdapter adapter;
    public final VideoObject video;

    public PlayerMenuClickListener(PlayerService.PlaylistAdapter adapter, VideoObject video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // Uses the adapter and video captured when the row was bound, so the menu acts on that
        // row's video.
        PlayerService.PlaylistAdapter.showVideoMenu(adapter, view, video);
    }
}
