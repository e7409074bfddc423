/*
 * Discards the given number of bytes from a buffer, sends an error for the stream, and removes the
 * stream from the connection's map. If writing throws an IOException, the stream stays in the map
 * and -1 is still returned; other exceptions propagate.
 */
package unnamed;

import java.io.IOException;

public final class StreamRemovalTask extends NamedTask {
    public final Connection connection;
    public final int streamId;
    public final SegmentBuffer buffer;
    public final int byteCount;

    public StreamRemovalTask(String name, Connection connection, int streamId, SegmentBuffer buffer, int byteCount, boolean finished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.byteCount = byteCount;
    }

    @Override
    public final long execute() {
        try {
            // Drops the buffered bytes and resets the stream with error code 9.
            SegmentBuffer buffer = this.buffer;
            int byteCount = this.byteCount;
            buffer.skip(byteCount);
            this.connection.writer.writeStreamError(this.streamId, 9);
            // The map is changed only while holding the connection's monitor.
            synchronized (this.connection) {
                this.connection.streams.remove(this.streamId);
            }
            return -1L;
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            return -1L;
        }
    }
}
