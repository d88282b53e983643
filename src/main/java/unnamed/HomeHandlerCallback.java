package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velrovan.poptube2.ui.HomeActivity;

/**
 * Status 1 from the version check ends the wait on the start screen: the progress bar goes, the
 * start button shows and any touch opens the main screen.
 */
public class HomeHandlerCallback implements Handler.Callback {

    public final HomeActivity activity;

    public HomeHandlerCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.getData().getInt("message") == 1) {
            HomeActivity.getProgressBar(activity).setVisibility(View.GONE);
            HomeActivity.getStartButton(activity).setVisibility(View.VISIBLE);
            HomeActivity.setLaunchOnTouch(activity, true);
        }
        return true;
    }
}
