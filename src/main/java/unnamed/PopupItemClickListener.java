/*
 * Handles a choice in a video's popup menu in the player playlist, then dismisses the popup.
 * Position 0 adds the video to favorites. Position 1 broadcasts an intent carrying the video under
 * "videoObject" so a receiver can show the add-to-playlist dialog. Position 2 hides the floating
 * player, broadcasts a status bar color change and shares the video. Any other position only
 * dismisses the popup.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velrovan.poptube2.helper.PlayerService;
import com.velrovan.poptube2.model.VideoObject;

public class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final PlayerService.PlaylistAdapter adapter;
    public final VideoObject video;
    public final PopupWindow popup;

    public PopupItemClickListener(PlayerService.PlaylistAdapter adapter, VideoObject video, PopupWindow popup) {
        this.adapter = adapter;
        this.video = video;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        switch (pos) {
            case 0:
                PlaylistDialogs.addToFavorites(adapter.context, video);
                break;
            case 1:
                // Add to playlist
                Intent showDialogAddPlaylistIntent = new Intent("action.floating.tube.INTENT_SHOW_DIALOG_ADD_PLAYLIST");
                showDialogAddPlaylistIntent.putExtra("videoObject", video);
                adapter.context.sendBroadcast(showDialogAddPlaylistIntent);
                break;
            case 2:
                // The player view is detached and the showing flags on both the service and its
                // window helper are cleared before hidePlayer runs, so both agree the player is
                // off screen.
                PlayerService.getWindowHelper(adapter.playerService).detachView(PlayerService.getPlayerView(adapter.playerService));
                PlayerService.setShowing(adapter.playerService, false);
                PlayerService.getWindowHelper(adapter.playerService).setShowing(false);
                adapter.playerService.sendBroadcast(new Intent("action.floating.tube.INTENT_CHANGE_STATUSBAR_COLOR"));
                PlayerService.hidePlayer(adapter.playerService);
                // This is the last case, so no break is needed before the dismiss.
                Utils.shareVideo(adapter.context, video);
        }
        // Dismiss popup
        popup.dismiss();
    }
}
