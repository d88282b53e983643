/*
 * Adapts an okio Buffer to the InputStream API. Reads consume bytes from the buffer itself, so the
 * stream and any other user of the buffer share one read position.
 */
package unnamed;

import java.io.InputStream;

import okio.Buffer;

public class BufferInputStream extends InputStream {

    public final Buffer source;

    public BufferInputStream(Buffer source) {
        this.source = source;
    }

    @Override
    public int read() {
        if (source.size() > 0L) {
            // Masking with 0xff turns a signed byte such as -1 into 255, which keeps data values
            // apart from the -1 end-of-stream result.
            return source.readByte() & 0xff;
        }
        return -1;
    }

    @Override
    public int read(byte[] sink, int offset, int byteCount) {
        return source.read(sink, offset, byteCount);
    }

    @Override
    public int available() {
        // Clamps the long size to int range; for example, a buffer of three billion bytes reports
        // Integer.MAX_VALUE.
        return (int) Math.min(source.size(), Integer.MAX_VALUE);
    }

    /**
     * Closing leaves the buffer untouched and still readable.
     */
    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return source + ".inputStream()";
    }

}
