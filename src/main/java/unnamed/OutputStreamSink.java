/*
 * Adapts an OutputStream to the ByteSink interface. write drains bytes from the front of a
 * segmented buffer into the stream, one segment at a time, and checks the timeout before each
 * chunk. flush and close pass straight to the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamSink implements ByteSink {
    public final OutputStream stream;

    public final Timeout timeout;

    public OutputStreamSink(Timeout timeout, OutputStream stream) {
        this.timeout = timeout;
        this.stream = stream;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        Util.checkOffsetAndCount(source.size, 0, byteCount);

        while (byteCount > 0) {
            timeout.throwIfReached();

            Segment head = source.head;
            // Copies at most what the head segment still holds: a 10-byte write from a head with 4
            // readable bytes sends 4 now and 6 on later passes.
            int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
            stream.write(head.data, head.pos, toCopy);

            head.pos += toCopy;
            byteCount -= toCopy;
            // The buffer's size drops with each chunk, so it matches the bytes left even if a
            // later stream write throws.
            source.size -= toCopy;

            // A fully read segment is unlinked and given back to the pool, so the next pass reads
            // from the segment after it.
            if (head.pos == head.limit) {
                source.head = head.pop();
                SegmentPool.recycle(head);
            }
        }
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "sink(" + stream + ")";
    }
}
