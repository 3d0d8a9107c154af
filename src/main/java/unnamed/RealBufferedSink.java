/*
 * Collects writes in a Buffer and passes them on to the wrapped Sink. Each write method checks
 * closed, appends to the buffer, then calls emitCompleteSegments, which forwards every byte except
 * a partly filled tail segment that can still take more writes. flush forwards everything and
 * flushes the sink, and close does the same before closing the sink. After close, every write and
 * flush throws IllegalStateException, while a second close does nothing.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
    /**
     * Holds bytes that have been written here but not yet handed to sink.
     */
    public final Buffer buffer = new Buffer();
    /**
     * Set only by close and checked at the start of every write and flush.
     */
    public boolean closed;
    public final Sink sink;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
    }

    @Override
    public final BufferedSink writeLong(long j) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeLong(j);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink write(byte[] bArr) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buf = this.buffer;
        buf.write(bArr, 0, bArr.length);
        emitCompleteSegments();
        return this;
    }

    // Passes on only whole segments; a partly filled tail segment that is still writable stays buffered.
    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buf = this.buffer;
        long j = buf.size;
        if (j == 0) {
            j = 0;
        } else {
            // head.prev is the tail segment. For example, with 10000 bytes buffered and a tail
            // that is owned, not full, and holds limit - pos = 1808 unread bytes, 8192 bytes are
            // forwarded and 1808 are held back.
            Segment segment = buf.head.prev;
            int i = segment.limit;
            // A tail that is full, or that this buffer does not own, cannot take more bytes, so it
            // is forwarded too.
            if (i < Segment.SIZE && segment.owner) {
                j -= i - segment.pos;
            }
        }
        if (j > 0) {
            this.sink.write(buf, j);
        }
        return this;
    }

    @Override
    public final BufferedSink writeByte(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByte(i);
        emitCompleteSegments();
        return this;
    }

    @Override // unnamed.Sink, java.io.Flushable
    public final void flush() throws StreamException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buf = this.buffer;
        long j = buf.size;
        if (j > 0) {
            this.sink.write(buf, j);
        }
        this.sink.flush();
    }

    @Override
    public final BufferedSink writeShort(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeShort(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeInt(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final BufferedSink writeString(String str) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buf = this.buffer;
        buf.writeString(str, 0, str.length());
        emitCompleteSegments();
        return this;
    }

    /**
     * Writes i2 bytes of bArr starting at offset i.
     */
    public final BufferedSink writeRange(byte[] bArr, int i, int i2) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(bArr, i, i2);
        emitCompleteSegments();
        return this;
    }

    @Override // unnamed.Sink
    public final void write(Buffer source, long j) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write(source, j);
        emitCompleteSegments();
    }

    @Override // java.nio.channels.Channel, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        Sink out = this.sink;
        // A second close returns at once, without writing or closing again.
        if (this.closed) {
            return;
        }
        Throwable th = null;
        // A failed final write does not stop the sink from being closed; when both steps fail, the
        // first throwable is the one rethrown.
        try {
            Buffer buf = this.buffer;
            long j = buf.size;
            if (j > 0) {
                out.write(buf, j);
            }
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            out.close();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        // Set even when a step failed, so a failing close is not retried and later writes are
        // rejected.
        this.closed = true;
        if (th != null) {
            throw sneakyThrow(th);
        }
    }

    @Override // unnamed.Sink
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override // java.nio.channels.WritableByteChannel
    public final int write(ByteBuffer byteBuffer) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returns the number of bytes taken from byteBuffer, as the buffer's write reports it.
        int write = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return write;
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
