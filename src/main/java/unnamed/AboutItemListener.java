/*
 * Runs the action for a tapped row in the drawer's about list, always against the activity that
 * MainActivity.getHostActivity() returns.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.MainActivity;
import com.velrovan.poptube2.R;

/**
 * About rows of the drawer: rate, share, feedback and the about dialog.
 */
public class AboutItemListener implements ItemAdapter2.OnItemClickListener {
    public final MainActivity activity;

    public AboutItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Activity host = MainActivity.getHostActivity(activity);
        // The cases follow the row order AboutAdapter passes in: 0 rate, 1 share, 2 feedback, 3
        // about. Any other position does nothing.
        switch (position) {
            case 0:
                Utils.openUrl(host, "market://details?id=" + host.getPackageName());
                break;
            case 1:
                // The shared text is the app name, a colon and the same store link that case 0
                // opens.
                Utils.shareText(host, host.getString(R.string.app_name) + ": market://details?id=" + host.getPackageName());
                break;
            case 2:
                Utils.sendFeedback(host);
                break;
            case 3:
                MainActivity.showAboutDialog(activity);
                break;
        }
    }
}
