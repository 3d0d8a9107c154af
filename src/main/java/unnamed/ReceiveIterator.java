package unnamed;

/**
 * Iterates over what channel receives; result holds the last element or the ClosedMarker.
 */
public abstract class ReceiveIterator {
    public AbstractChannel channel;
    public Object result;
}
