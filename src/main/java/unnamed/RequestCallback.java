/*
 * Bridges a RequestSource to okhttp3. onRequestReady either enqueues the built request with a
 * fresh ResponseHandler, which parses and reports the reply, or reports the build error.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Request;

/**
 * Receives the request a RequestSource built and enqueues it on the ApiClient's okhttp3 client.
 */
public class RequestCallback {
    public final ApiClient client;
    public final ApiClient.Entry parser;
    public final ApiClient.Listener listener;

    public RequestCallback(ApiClient client, ApiClient.Entry parser, ApiClient.Listener listener) {
        this.client = client;
        this.parser = parser;
        this.listener = listener;
    }

    public void onRequestReady(Exception error, Request request) {
        ResponseHandler handler = new ResponseHandler(this);
        // A null request means building failed. The error is posted to the main thread in a
        // CallbackRunnable together with the handler.
        if (request == null) {
            new Handler(Looper.getMainLooper()).post(new CallbackRunnable(handler, client, error));
        } else {
            client.client.newCall(request).enqueue(handler);
        }
    }
}
