/*
 * Releases the activity's forced orientation after a delay. It sleeps on its own thread and then
 * posts the release to the UI thread, so the UI thread is never held up while waiting.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.ui.BaseAppCompatActivity2;

/**
 * Waits delayMillis ms, then releases the forced orientation on the UI thread.
 */
public class BaseWorkerThread extends Thread {

    public final BaseAppCompatActivity2 owner;
    public final Activity activity;
    public final int delayMillis;

    public BaseWorkerThread(BaseAppCompatActivity2 owner, Activity activity, int delayMillis) {
        this.owner = owner;
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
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
