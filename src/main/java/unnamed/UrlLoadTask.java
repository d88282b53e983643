/*
 * Runnable that loads a fixed URL into a given WebView when run. WebView requires this to run on
 * its own thread, usually the main thread.
 */
package unnamed;

import android.webkit.WebView;

/**
 * Runnable that loads a URL into a WebView.
 */
public class UrlLoadTask implements Runnable {
    public final String url;
    public final WebView webView;

    public final ApiClient.Entry owner;

    public UrlLoadTask(ApiClient.Entry owner, WebView webView, String url) {
        this.owner = owner;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        webView.loadUrl(url);
    }
}
