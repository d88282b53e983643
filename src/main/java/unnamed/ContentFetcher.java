package unnamed;

import android.webkit.WebView;

/**
 * A main-thread script run whose result JsResultCallback2 hands to callback.
 */
public abstract class ContentFetcher implements Runnable {
    public final ApiClient.Entry.Value callback;

    public ContentFetcher(ApiClient.Entry.Value callback) {
        this.callback = callback;
    }

    /**
     * Runs the script source, then function("html") in the web view.
     */
    public void evaluate(WebView webView, String source, String function, String html) {
        StringBuilder script = new StringBuilder(source);
        script.append('\n').append(function).append("(\"");
        JsonStringUtil.appendEscaped(script, html);
        script.append("\");");
        webView.evaluateJavascript(script.toString(), new JsResultCallback2(this));
    }
}
