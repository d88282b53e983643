/*
 * A Closeable and Flushable destination whose write is given an okio Buffer and a byteCount, and
 * which exposes an okio Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

/**
 * Receives bytes written from a {@link Buffer}.
 */
public interface ByteSink extends Closeable, Flushable
{
    void write(Buffer in, long byteCount) throws IOException;
    @Override
    void flush() throws IOException;
    Timeout timeout();
    @Override
    void close() throws IOException;
}
