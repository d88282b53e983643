package unnamed;

/**
 * Runs playlistParser.js in the parser's WebView and calls its function with the page.
 */
public class EvaluateHtmlRunnable extends ContentFetcher {
    public final PlaylistParser parser;
    public final String html;

    public EvaluateHtmlRunnable(PlaylistParser parser, String html, ApiClient.Entry.Value callback) {
        super(callback);
        this.parser = parser;
        this.html = html;
    }

    @Override
    public void run() {
        evaluate(PlaylistParser.getWebView(parser), PlaylistParser.getScript(parser), "pl_par", html);
    }
}
