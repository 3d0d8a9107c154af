/*
 * Declares a single call that writes a reset for one stream, with an error code.
 */
package unnamed;

import java.io.IOException;

public interface FrameWriter {
    void writeResetStream(int streamId, StreamErrorCode errorCode) throws IOException;
}
