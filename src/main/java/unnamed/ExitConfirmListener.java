package unnamed;

import android.content.DialogInterface;

import com.velrovan.poptube2.MainActivity;

/**
 * "Exit" in the exit dialog closes the main screen.
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
