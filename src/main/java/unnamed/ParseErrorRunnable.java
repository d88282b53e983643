package unnamed;

import java.io.IOException;

/**
 * Reports on the main thread that SearchParser2 could not read the page.
 */
public class ParseErrorRunnable implements Runnable {
    public final SearchParser2 parser;
    public final ApiClient.Entry.Value callback;

    public ParseErrorRunnable(SearchParser2 parser, ApiClient.Entry.Value callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(new IOException("page could not be read"), null);
    }
}
