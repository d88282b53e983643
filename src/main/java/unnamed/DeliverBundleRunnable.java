/*
 * Delivers a stored Bundle to the callback of a CallbackWrapper when run, so the delivery can be
 * queued as a Runnable.
 */
package unnamed;

import android.os.Bundle;

public class DeliverBundleRunnable implements Runnable {
    public final CallbackWrapper target;
    public final Bundle bundle;
    public DeliverBundleRunnable(CallbackWrapper target, Bundle bundle){
        this.target=target;
        this.bundle=bundle;
    }
    @Override
    public void run() {
        target.callback.onResult(bundle);
    }
}
