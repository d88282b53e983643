/*
 * Handles a click on a dialog raised by the online player service. Whichever button was pressed,
 * it sets the info-activity-show preference to true and clears the service's dialog-shown flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.velrovan.poptube2.helper.PlayerServiceOnline;

public class ServiceDialogClickListener implements DialogInterface.OnClickListener {
    public final PlayerServiceOnline service;

    public ServiceDialogClickListener(PlayerServiceOnline playerServiceOnline) {
        service = playerServiceOnline;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlayerServiceOnline.getPreferences(service).setInfoActivityShow(true);
        PlayerServiceOnline.setDialogShown(service, false);
    }
}
