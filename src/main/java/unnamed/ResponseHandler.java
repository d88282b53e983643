package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Passes the page to the request's parser and the parser's result to the request's listener.
 * Failures reach the listener on the main thread through CallbackRunnable.
 */
public class ResponseHandler implements Callback, ApiClient.Entry.Value {
    public final RequestCallback requestCallback;

    public ResponseHandler(RequestCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(this, requestCallback.client, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        requestCallback.parser.parse(response, this);
    }

    @Override
    public void onResult(Exception error, String json) {
        requestCallback.listener.onCompleted(requestCallback.client, error, json);
    }
}
