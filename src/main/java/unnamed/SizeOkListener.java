package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Saves the player size picked in the size dialog and tells the player to resize.
 */
public class SizeOkListener implements DialogInterface.OnClickListener {
    public final ChoiceAdapter adapter;
    public final AppPreferences prefs;
    public final Activity activity;

    public SizeOkListener(ChoiceAdapter adapter, AppPreferences prefs, Activity activity) {
        this.adapter = adapter;
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prefs.setFloatingSize(adapter.getSelectedPosition());
        activity.sendBroadcast(new Intent("action.floating.tube.INTENT_PLAYER_SIZE_CHANGED"));
    }
}
