/*
 * Click listener bound to one PlayerService that forwards every click to the service's static
 * showPanel helper, passing the service's playlist view.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.helper.PlayerService;

public class PlayerClickListener implements View.OnClickListener{

    public final PlayerService service;

    public PlayerClickListener(PlayerService playerService) {
        this.service = playerService;
    }

    @Override
    public void onClick(View view) {
        // Any click expands the player and shows its queue.
        PlayerService.showPanel(service, PlayerService.getPlaylistView(service));
    }
}
