/*
 * Declares the four operations a waiting receiver must provide. As a LinkedNode, it can sit in a
 * circular doubly linked list.
 */
package unnamed;

/**
 * A receiver waiting on a channel.
 */
public abstract class ReceiveNode extends LinkedNode {
    public abstract UnaryFunction createHandler(Object element);

    public abstract void deliverValue(Object element);

    public abstract void deliverResult(ClosedMarker closed);

    public abstract Tag tryReceive(Object element);
}
