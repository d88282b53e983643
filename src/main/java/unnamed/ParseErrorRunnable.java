package unnamed;

import java.io.IOException;

/**
 * Reports on the main thread that a page parser (SearchParser2, PlaylistParser) could not read
 * the page.
 */
public class ParseErrorRunnable implements Runnable {
    public final ApiClient.Entry.Value callback;

    public ParseErrorRunnable(ApiClient.Entry parser, ApiClient.Entry.Value callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(new IOException("page could not be read"), null);
    }
}
