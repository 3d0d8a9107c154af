package unnamed;

/**
 * A node of a circular doubly linked list; a lone node links to itself.
 */
public abstract class LinkedNode {
    public LinkedNode next = this;
    public LinkedNode prev = this;

    /**
     * Takes this node out of its list, joining its neighbours.
     */
    public final void unlink() {
        next.prev = prev;
        prev.next = next;
        next = this;
        prev = this;
    }
}
