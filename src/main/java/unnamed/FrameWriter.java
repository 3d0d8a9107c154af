package unnamed;

public interface FrameWriter {
    void writeResetStream(int streamId, StreamErrorCode errorCode);
}
