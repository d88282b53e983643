package unnamed;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Gets the page a RequestSource asks for with okhttp3, runs it through an Entry parser and hands
 * the parser's JSON to a Listener on the main thread.
 */
public class ApiClient {
    public OkHttpClient client;
    public String youtubeUrl;

    public ApiClient(Context context) {
        this.client = new OkHttpClient();
        this.youtubeUrl = new AppPreferences(context).getYoutubeUrl();
    }

    public void execute(RequestSource source, Entry parser, Listener listener) {
        source.buildRequest(new RequestCallback(this, parser, listener));
    }

    public interface Entry {
        void parse(Response response, Value value);

        interface Value {
            void onResult(Exception error, String json);
        }
    }

    public interface Listener {
        void onCompleted(ApiClient client, Exception error, String json);
    }
}
