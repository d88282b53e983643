package unnamed;

/**
 * Delivers a font retrieval failure, with its error code, on whichever thread runs this.
 */
public class FontFailureRunnable implements Runnable {

    public final FontResources.FontCallback callback;
    public final int errorCode;

    public FontFailureRunnable(FontResources.FontCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        callback.onFontRetrievalFailed(errorCode);
    }

}
