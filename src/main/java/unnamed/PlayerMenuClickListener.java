package unnamed;

import android.view.View;

import com.velrovan.poptube2.helper.PlayerService;
import com.velrovan.poptube2.model.VideoObject;

public class PlayerMenuClickListener implements View.OnClickListener {
    public final PlayerService.PlaylistAdapter service;
    public final VideoObject video;

    public PlayerMenuClickListener(PlayerService.PlaylistAdapter service, VideoObject video) {
        this.service = service;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // Uses the service and video captured when the row was bound, so the menu acts on that
        // row's video.
        PlayerService.PlaylistAdapter.showVideoMenu(service, view, video);
    }
}
