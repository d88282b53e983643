package unnamed;

public class CallbackRunnable implements Runnable {
    public final ApiClient callback;
    public final Exception error;
    public final ResponseHandler handler;

    public CallbackRunnable(ResponseHandler responseHandler, ApiClient callback, Exception error) {
        this.handler = responseHandler;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        // Reports completion with the captured error, passing null as the third argument.
        this.handler.request.listener.onCompleted(this.callback, this.error, null);
    }
}
