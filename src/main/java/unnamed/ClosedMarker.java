package unnamed;

import java.util.NoSuchElementException;

/**
 * Marks a closed channel; closeCause is null for a close without failure.
 */
public abstract class ClosedMarker {
    public Throwable closeCause;

    public final Throwable getReceiveException() {
        return closeCause != null ? closeCause : new NoSuchElementException("Channel was closed");
    }
}
