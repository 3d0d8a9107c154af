package unnamed;

public interface DispatchedCall {
    /**
     * True when the call takes over the cancellation itself.
     */
    boolean postponeCancel(Throwable cause);
}
