/*
 * Dialog button handler that clears the dialog-shown flag on the PlayerServiceOnline passed to its
 * constructor for any button, ignoring which one was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.velrovan.poptube2.helper.PlayerServiceOnline;

public class PlayerStopListener implements DialogInterface.OnClickListener {

    public final PlayerServiceOnline playerService;

    public PlayerStopListener(PlayerServiceOnline service) {
        playerService = service;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, final int i) {
        PlayerServiceOnline.setDialogShown(playerService, false);
    }
}
