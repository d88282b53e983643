/*
 * Turns a JSON-encoded string result into a plain string and passes the exception and the content
 * to the fetcher's callback once per value; a null value passes two nulls.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsResultCallback2 implements ValueCallback<String> {

    public final ContentFetcher fetcher;

    public JsResultCallback2(ContentFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onReceiveValue(String value) {
        String content = null;
        Exception ex = null;
        try {
            if (value != null) {
                JsonParser parser = new JsonParser();
                JsonElement json = parser.parse(value);
                // A quoted JSON string such as "abc" becomes abc; an object or the null literal
                // makes getAsString throw, and that exception is passed on with null content.
                content = json.getAsString();
            }
        }
        catch (Exception e) {
            ex = e;
        }
        fetcher.callback.onResult(ex, content);
    }
}
