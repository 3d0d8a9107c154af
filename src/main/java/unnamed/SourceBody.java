/*
 * A response body that holds its content length and the BufferedSource it is read from, either a
 * RealBufferedSource or a Buffer.
 */
package unnamed;

public final class SourceBody extends ResponseBody {
    public final long contentLength;
    public final BufferedSource source;

    public SourceBody(long j, RealBufferedSource source) {
        this.contentLength = j;
        this.source = source;
    }

    public SourceBody(long j, Buffer source) {
        this.contentLength = j;
        this.source = source;
    }
}
