/*
 * Response parser that hands page HTML to JavaScript running in a WebView. The constructor enables
 * JavaScript, loads the WebView and reads searchParser.js from assets. parse reads the response
 * body on the calling thread and picks a name from searchType. It then posts a ParseScriptRunnable
 * to the main looper, the thread WebView must be used on. If reading the body fails, it posts a
 * ParseErrorRunnable with the value instead.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.io.IOException;

import okhttp3.Response;

public class SearchParser2 implements ApiClient.Entry {
    public int searchType = -1;
    public Context context;
    public WebView webView;
    public Response response;
    public String scriptSource;


    @SuppressLint("SetJavaScriptEnabled")
    public SearchParser2(Context activity, int searchType) {
        this.context = activity;

        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("");
        this.searchType = searchType;
        scriptSource = Utils.readAssetText("searchParser.js", activity);

    }

    /**
     * Static accessors let the posted runnables reach the script and the WebView.
     */
    public static String getScriptSource(SearchParser2 parser) {
        return parser.scriptSource;
    }

    public static WebView getWebView(SearchParser2 parser) {
        return parser.webView;
    }

    @Override
    public void parse(Response response, final ApiClient.Entry.Value value) {

        Log.e("HDYtSearchParser", "parser()---> : ");

        this.response = response;
        try {
            // string() reads the whole body and closes it, so it works only once per response.
            final String htmlSource = response.body().string();

            String name = "";
            // Values 0, 1 and 2 each pick their own name; any other value, including the initial
            // -1, falls through to se_par_trending.
            if (searchType == 0) {
                name = "se_par";
            } else if (searchType == 1) {
                name = "se_par_pl";
            } else if (searchType == 2) {
                name = "se_par_channel";
            } else {
                name = "se_par_trending";
            }

            // WebView calls must happen on the main thread, so script work is posted there rather
            // than run here.
            new Handler(Looper.getMainLooper()).post(new ParseScriptRunnable(this, htmlSource, name, value));


        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(new ParseErrorRunnable(this, value));
            e.printStackTrace();
        }
    }

}
