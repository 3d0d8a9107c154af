package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Takes bytes out of a Buffer.
 */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    @Override
    void flush() throws StreamException;

    Timeout timeout();
}
