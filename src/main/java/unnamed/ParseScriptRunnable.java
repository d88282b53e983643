package unnamed;

/**
 * Runs searchParser.js in the parser's WebView and calls the named function with the page.
 */
public class ParseScriptRunnable extends ContentFetcher {
    public final SearchParser2 parser;
    public final String html;
    public final String functionName;

    public ParseScriptRunnable(SearchParser2 parser, String html, String functionName, ApiClient.Entry.Value callback) {
        super(callback);
        this.parser = parser;
        this.html = html;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        evaluate(SearchParser2.getWebView(parser), SearchParser2.getScriptSource(parser), functionName, html);
    }
}
