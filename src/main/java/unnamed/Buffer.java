/*
 * Appends bytes at head.prev, the tail of the ring, and consumes them from head, so size always
 * equals the bytes between them. Multi-byte integers are written big-endian as single bytes, and
 * strings are encoded to UTF-8 first. write(Buffer, long) moves data by copying from the source's
 * head and then skipping it there.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Bytes held in a circular list of segments: written at the tail, taken from the head.
 */
public final class Buffer implements BufferedSource {
    public Segment head;
    public long size;

    /**
     * An empty buffer gets a new head. Otherwise a fresh segment is pushed after the tail when the
     * tail is full or its owner flag is false, so the caller always has room for at least one
     * byte.
     */
    private Segment writableSegment() {
        if (head == null) {
            head = new Segment();
            return head;
        }
        Segment tail = head.prev;
        if (tail.limit == Segment.SIZE || !tail.owner) {
            tail = tail.push(new Segment());
        }
        return tail;
    }

    public Buffer writeByte(int b) {
        Segment tail = writableSegment();
        tail.data[tail.limit++] = (byte) b;
        size++;
        return this;
    }

    public Buffer writeShort(int s) {
        // Example: 0x1234 writes 0x12 and then 0x34; the byte cast keeps only the low 8 bits.
        return writeByte(s >>> 8).writeByte(s);
    }

    public Buffer writeInt(int i) {
        return writeShort(i >>> 16).writeShort(i);
    }

    public Buffer writeLong(long v) {
        return writeInt((int) (v >>> 32)).writeInt((int) v);
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        while (byteCount > 0) {
            Segment tail = writableSegment();
            // Fills the tail at most to Segment.SIZE, so a long array spreads over several
            // segments.
            int count = Math.min(byteCount, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, count);
            tail.limit += count;
            offset += count;
            byteCount -= count;
            size += count;
        }
        return this;
    }

    /**
     * Writes the characters from beginIndex to endIndex in UTF-8.
     */
    public Buffer writeString(String string, int beginIndex, int endIndex) {
        byte[] bytes = string.substring(beginIndex, endIndex).getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public int write(ByteBuffer source) {
        int count = source.remaining();
        byte[] bytes = new byte[count];
        source.get(bytes);
        write(bytes, 0, count);
        return count;
    }

    /**
     * Moves byteCount bytes from the head of source to the tail of this buffer.
     */
    public void write(Buffer source, long byteCount) {
        // Checked before any copy, so an oversized request leaves both buffers unchanged.
        if (byteCount > source.size) {
            throw new IllegalArgumentException("size=" + source.size + " byteCount=" + byteCount);
        }
        while (byteCount > 0) {
            Segment from = source.head;
            int count = (int) Math.min(byteCount, from.limit - from.pos);
            write(from.data, from.pos, count);
            source.skip(count);
            byteCount -= count;
        }
    }

    /**
     * Drops byteCount bytes from the head.
     */
    public void skip(long byteCount) {
        // Example: skipping 5 when the head holds 3 readable bytes pops that segment and takes 2
        // from the next one.
        if (byteCount > size) {
            throw new IllegalArgumentException("size=" + size + " byteCount=" + byteCount);
        }
        while (byteCount > 0) {
            int count = (int) Math.min(byteCount, head.limit - head.pos);
            head.pos += count;
            size -= count;
            byteCount -= count;
            if (head.pos == head.limit) {
                head = head.pop();
            }
        }
    }
}
