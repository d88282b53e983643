package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.ui.BaseAppCompatActivity;

/**
 * Waits token milliseconds, then releases the forced orientation on the UI thread.
 */
public class WorkerThread extends Thread {

    public final BaseAppCompatActivity owner;
    public final Activity activity;
    public final int token;

    public WorkerThread(BaseAppCompatActivity owner, Activity activity, int token) {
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
                BaseAppCompatActivity.releaseOrientation(owner);
            }
        });
    }
}
