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
        StringBuilder script = new StringBuilder(PlaylistParser.getScript(parser));
        script.append("\npl_par(\"");
        JsonStringUtil.appendEscaped(script, html);
        script.append("\");");
        PlaylistParser.getWebView(parser).evaluateJavascript(script.toString(), new JsResultCallback2(this));
    }
}
