package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;

/**
 * Wraps the raw streams of a request.
 * */

public abstract class StreamWrapper implements Serializable {
    /**
     * Wraps the raw stream.
     *
     * @param request Request.
     * @param stream Stream, which must be wrapped.
     * @return A {@link InputStream}, which wraps the given stream.
     * */
    public abstract InputStream wrapInputStream(Request2 request, InputStream stream) throws IOException;
    /**
     * Wraps the raw stream.
     *
     * @param request Request.
     * @param stream Stream, which must be wrapped.
     * @return A {@link Reader}, which wraps the given stream.
     * */
    public abstract Reader wrapReader(Request2 request, Reader stream) throws IOException;
}
