package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by CommentsFragment with an empty filter, so it receives nothing.
 */
public class CommentsReceiver extends BroadcastReceiver {
    public final CommentsFragment fragment;

    public CommentsReceiver(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
