package unnamed;

import java.io.IOException;

public final class PushDataTask extends NamedTask {
    public final MultiplexedConnection connection;
    public final int streamId;
    public final Buffer buffer;
    public final int byteCount;

    public PushDataTask(MultiplexedConnection connection, Object[] args, int streamId, Buffer buffer, int byteCount, boolean finished) {
        // The task name is built by formatting args into this pattern.
        super("OkHttp %s Push Data[%s]", args);

        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
    }

    // Pushed data is always discarded and the stream cancelled.
    @Override
    public final void execute() {
        try {
            // Consumes the pushed bytes so they are not left in the buffer.
            this.buffer.skip(this.byteCount);
            this.connection.frameWriter.writeResetStream(this.streamId, StreamErrorCode.CANCEL);
            synchronized (this.connection) {
                // pendingPushes is guarded by the connection's monitor.
                this.connection.pendingPushes.remove(this.streamId);
            }
        }
        catch (IOException iOException) {
            // If the write throws, the task ends quietly and the stream id stays in pendingPushes.
            return;
        }
    }
}
