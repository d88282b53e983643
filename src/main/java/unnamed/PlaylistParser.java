package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.IOException;

import okhttp3.Response;

/**
 * Holds a JavaScript-enabled WebView and the playlistParser.js text for the runnables posted from
 * parse.
 */
public class PlaylistParser implements ApiClient.Entry {
	public Response response;
	public Context context;
	public WebView webView;
	public String script;

	@SuppressLint("SetJavaScriptEnabled")
	public PlaylistParser(Context context) {
		this.context = context;
		this.webView = new WebView(context);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.loadUrl("");
		this.script = Utils.readAssetText("playlistParser.js", context);
	}

	@Override
	public void parse(Response response, ApiClient.Entry.Value callback) {
		this.response = response;
		try {
			// The body is read on the calling thread. WebView work is posted to the main looper
			// because a WebView must be used from the UI thread.
			String html = response.body().string();
			(new Handler(Looper.getMainLooper())).post(new EvaluateHtmlRunnable(this, html, callback));
		} catch (IOException e) {
			// A read failure still reaches the callback, through ParseErrorRunnable on the main
			// thread.
			e.printStackTrace();
			(new Handler(Looper.getMainLooper())).post(new ParseErrorRunnable(this, callback));
		}

	}

	public static WebView getWebView(PlaylistParser parser) {
		return parser.webView;
	}

	public static String getScript(PlaylistParser parser) {
		return parser.script;
	}
}
