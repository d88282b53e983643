/*
 * Runnable carrying one subscription request: run() uses the callback's binder as a key into the
 * enclosing service's lookup and, on a hit, passes the id, token, options and the found value on
 * to the service; on a miss it only logs a warning.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.util.Log;

public class AddSubscriptionRunnable implements Runnable {
    public final MediaBrowserServiceCompat.j serviceImpl;
    public final MediaBrowserServiceCompat.k callback;
    public final String id;
    public final IBinder token;
    public final Bundle options;

    public AddSubscriptionRunnable(MediaBrowserServiceCompat.j serviceImpl, MediaBrowserServiceCompat.k callback,
                                   String id, IBinder token, Bundle options) {
        this.serviceImpl = serviceImpl;
        this.callback = callback;
        this.id = id;
        this.token = token;
        this.options = options;
    }

    @Override
    public void run() {
        IBinder binder = this.callback.asBinder();
        // The key is the binder from asBinder(), not the callback object itself.
        MediaBrowserServiceCompat.b connection = this.serviceImpl.this$0.c.get(binder);
        if (connection == null) {
            Log.w("MBServiceCompat", "addSubscription for callback that isn't registered id=" + this.id);
        } else {
            this.serviceImpl.this$0.a(this.id, connection, this.token, this.options);
        }
    }
}
