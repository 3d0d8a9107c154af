/*
 * Named background task that cancels a pushed stream: it writes a reset with CANCEL for streamId,
 * then removes the id from the connection's pending pushes.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class PushCancelTask extends NamedTask {
    public final MultiplexedConnection connection;
    public final int streamId;

    public PushCancelTask(MultiplexedConnection connection, Object[] args, int streamId, ArrayList requestHeaders, boolean flag) {
        super("OkHttp %s Push Headers[%s]", args);
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final void execute() {
        // With no push listener, this throws NullPointerException before anything is written.
        Objects.requireNonNull(this.connection.pushListener);
        try {
            this.connection.frameWriter.writeResetStream(this.streamId, StreamErrorCode.CANCEL);
            // pendingPushes is shared connection state, so removal locks the connection; an
            // IOException from the write skips the removal.
            synchronized (this.connection) {
                this.connection.pendingPushes.remove(this.streamId);
            }
        } catch (IOException unused) {
        }
    }
}
