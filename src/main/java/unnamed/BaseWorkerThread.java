package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.ui.BaseAppCompatActivity2;

/**
 * Waits token milliseconds, then releases the forced orientation on the UI thread.
 */
public class BaseWorkerThread extends Thread {

    public final BaseAppCompatActivity2 owner;
    public final Activity activity;
    public final int token;

    public BaseWorkerThread(BaseAppCompatActivity2 owner, Activity activity, int token) {
        this.owner = owner;
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(token);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseAppCompatActivity2.releaseOrientation(owner);
            }
        });
    }
}
