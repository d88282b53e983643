/*
 * Delivers a custom media action on behalf of a client callback. run uses the callback's binder as
 * the key for this$0.c.get. When that finds an entry, the action, extras, entry and result
 * receiver go to this$0.a; when it finds none, the action is only logged as a warning.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

public class SendCustomActionRunnable implements Runnable {
    public final MediaBrowserServiceCompat.j service;
    public final String action;
    public final Bundle extras;
    public final ResultReceiver resultReceiver;
    public final MediaBrowserServiceCompat.k callbacks;

    public SendCustomActionRunnable(MediaBrowserServiceCompat.j service, MediaBrowserServiceCompat.k callbacks, String action, Bundle extras, ResultReceiver resultReceiver) {
        this.service=service;
        this.callbacks=callbacks;
        this.action=action;
        this.extras=extras;
        this.resultReceiver=resultReceiver;
    }

    @Override
    public void run() {
        IBinder binder = this.callbacks.asBinder();
        MediaBrowserServiceCompat.b root = service.this$0.c.get(binder);
        // With no entry for the binder, the action is dropped after the log line, and nothing is
        // sent to resultReceiver from here.
        if (root == null) {
            Log.w("MBServiceCompat", "sendCustomAction for callback that isn't registered action=" + this.action + ", extras=" + this.extras);
        } else {
            service.this$0.a(this.action, this.extras, root,this.resultReceiver);
        }
    }
}
