package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.velrovan.poptube2.MainActivity;
import com.velrovan.poptube2.helper.PlayerService;
import com.velrovan.poptube2.helper.PlayerServiceOnline;

/**
 * Started once the floating service runs: starts the player service that matches the data mode
 * (mode > 0 gives PlayerServiceOnline), as onResume does.
 */
public class StartFloatingThread extends Thread {
    public final MainActivity mainActivity;
    public final Activity activity;

    public StartFloatingThread(MainActivity mainActivity, Activity activity) {
        this.mainActivity = mainActivity;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MainActivity.getPrefs(mainActivity).getMode() > 0) {
            activity.startService(new Intent(activity, PlayerServiceOnline.class));
        } else {
            activity.startService(new Intent(activity, PlayerService.class));
        }
    }
}
