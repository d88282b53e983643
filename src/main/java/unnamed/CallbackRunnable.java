/*
 * Stores a client and an error, and when run passes both to the listener reached through the
 * handler's request callback, always with null as the third argument.
 */
package unnamed;

public class CallbackRunnable implements Runnable {
    public final ApiClient client;
    public final Exception error;
    public final ResponseHandler handler;

    public CallbackRunnable(ResponseHandler responseHandler, ApiClient client, Exception error) {
        this.handler = responseHandler;
        this.client = client;
        this.error = error;
    }

    @Override
    public void run() {
        this.handler.requestCallback.listener.onCompleted(this.client, this.error, null);
    }
}
