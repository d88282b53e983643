/*
 * Runnable that reports a font retrieval failure, with its error code, to a
 * ResourcesCompat.FontCallback, so the report can be queued and delivered later on whatever thread
 * runs it.
 */
package unnamed;

import android.support.v4.content.res.ResourcesCompat;

public class FontFailureRunnable implements Runnable {

    public final ResourcesCompat.FontCallback callback;
    public final int errorCode;

    public FontFailureRunnable(ResourcesCompat.FontCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        callback.onFontRetrievalFailed(errorCode);
    }

}
