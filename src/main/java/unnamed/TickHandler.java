/*
 * Each handled message posts a new empty one a second later, so one message starts a repeating
 * one-second tick.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class TickHandler extends Handler {

    public TickHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        sendMessageDelayed(obtainMessage(), 1000L);
    }
}
