/*
 * Base for AsyncTasks that work against a JsonSource and, once done, hand themselves on the UI
 * thread to an optional ResultCallback.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonTask extends AsyncTask {

    public interface ResultCallback {
        void onResult(JsonTask task);
    }

    public final JsonSource source;

    public ResultCallback callback;

    public JsonTask(JsonSource source) {
        this.source = source;
    }

    /**
     * The result string is not passed on: the callback receives the task itself, and nothing
     * happens if no callback was set.
     */
    public void deliverResult(String result) {
        if (callback != null) {
            callback.onResult(this);
        }
    }

    public void executeOn(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * call back on UI thread.
     */
    @Override
    public void onPostExecute(Object result) {
        // The background result must be a String or null, or this cast throws.
        deliverResult((String) result);
    }

    public interface JsonSource {

        public JSONObject getJson();

        public void setJson(JSONObject jsonObj);
    }
}
