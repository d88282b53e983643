package unnamed;

import android.content.DialogInterface;

import com.velrovan.poptube2.MainActivity;

/**
 * "Ok" in the "Rate for us" dialog opens the app's store page.
 */
public class ExitCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Utils.openUrl(activity, "market://details?id=" + activity.getPackageName());
    }
}
