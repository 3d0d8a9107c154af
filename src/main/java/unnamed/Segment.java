package unnamed;

/**
 * A piece of a Buffer: data[pos, limit) holds its bytes. Segments of a buffer form a circular
 * list; owner tells whether the buffer may still append to this one.
 */
public final class Segment {
    public static final int SIZE = 8192;
    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public boolean owner = true;
    public Segment next = this;
    public Segment prev = this;

    /**
     * Inserts segment after this one and returns it.
     */
    public Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * Removes this segment and returns the one that followed it, or null when it was alone.
     */
    public Segment pop() {
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = this;
        prev = this;
        return result;
    }
}
