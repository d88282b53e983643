package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.velrovan.poptube2.helper.PlayerService;

/**
 * The player page's only way back into the app (added to the WebView as "AppPlayer"). The page
 * calls these methods from its web player's events; they run on the WebView's own thread, so they
 * send broadcasts or post to the main thread.
 */
public class PlayerJsBridge {
    public final PlayerService service;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PlayerJsBridge(PlayerService service) {
        this.service = service;
        this.context = service.getApplicationContext();
    }

    /**
     * The web player is ready for commands.
     */
    @JavascriptInterface
    public void onReady() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                service.onPlayerReady();
            }
        });
    }

    /**
     * The web player's state: 0 ended, 1 playing, 2 paused, 3 buffering.
     */
    @JavascriptInterface
    public void onStateChange(final int state) {
        if (state == 0) {
            context.sendBroadcast(new Intent("action.floating.tube.ACTION_PLAY_NEXT_VIDEO"));
        } else if (state == 3) {
            context.sendBroadcast(new Intent("action.floating.tube.ACTION_MEDIA_WAITING_FOR_LOADING"));
        } else if (state == 1 || state == 2) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    service.onPlayingChanged(state == 1);
                }
            });
        }
    }

    /**
     * Sent every second: loaded part in percent, position and duration in seconds.
     */
    @JavascriptInterface
    public void onProgress(int loadedPercent, final int currentSec, final int durationSec) {
        Intent intent = new Intent("action.floating.tube.ACTION_MEDIA_BUFFERING_UPDATED");
        intent.putExtra("percen", loadedPercent);
        context.sendBroadcast(intent);
        context.sendBroadcast(new Intent("action.floating.tube.ACTION_UPDATE_SEEKBAR"));
        handler.post(new Runnable() {
            @Override
            public void run() {
                service.onProgress(currentSec, durationSec);
            }
        });
    }

    @JavascriptInterface
    public void onError(int code) {
        Intent intent = new Intent("action.floating.tube.ACTION_SHOW_MESSAGE");
        intent.putExtra("show", "Player error");
        intent.putExtra("name", String.valueOf(code));
        context.sendBroadcast(intent);
    }
}
