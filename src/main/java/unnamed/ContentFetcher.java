package unnamed;

/**
 * A main-thread script run whose result JsResultCallback2 hands to callback.
 */
public abstract class ContentFetcher implements Runnable {
    public final ApiClient.Entry.Value callback;

    public ContentFetcher(ApiClient.Entry.Value callback) {
        this.callback = callback;
    }
}
