/*
 * IOException subtype that Sink.flush declares it may throw.
 */
package unnamed;

import java.io.IOException;

public class StreamException extends IOException {
}
