package unnamed;

/**
 * The result of a call that failed with cause; handled tells whether the failure was dealt with.
 */
public final class FailedResult {
    public final boolean handled;
    public final Throwable cause;

    public FailedResult(boolean handled, Throwable cause) {
        this.handled = handled;
        this.cause = cause;
    }
}
