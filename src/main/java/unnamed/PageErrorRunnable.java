package unnamed;

import java.io.IOException;

/**
 * Reports on the main thread that PlaylistParser could not read the page.
 */
public class PageErrorRunnable implements Runnable {
    public final PlaylistParser parser;
    public final ApiClient.Entry.Value callback;

    public PageErrorRunnable(PlaylistParser parser, ApiClient.Entry.Value callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(new IOException("page could not be read"), null);
    }
}
