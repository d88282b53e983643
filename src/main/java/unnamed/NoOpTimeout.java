/*
 * Timeout that accepts any timeout or deadline setting without storing it, and whose deadline
 * check never throws.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/** A timeout that neither schedules nor enforces timeouts. */
public final class NoOpTimeout extends Timeout {
    /**
     * Returns this unchanged, so chained calls still work while the requested duration is dropped.
     */
    @Override public Timeout timeout(long timeout, TimeUnit unit) {
        return this;
    }

    @Override public Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override public void throwIfReached() throws IOException {
    }
}
