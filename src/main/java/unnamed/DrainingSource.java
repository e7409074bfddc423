/*
 * Wraps a byte source so that every byte read from it is also copied into a BufferSink, and
 * handles early closing. A read that reaches the end closes the sink. A read that fails with an
 * IOException aborts through the canceler instead. The closed flag makes sure only one of these
 * happens.
 */
package unnamed;

import java.io.IOException;

public final class DrainingSource implements ByteSource {
    public final InnerSource source;
    public final Canceler canceler;
    public final BufferSink sink;
    public boolean closed;

    public DrainingSource(InnerSource innerSource, Canceler canceler, BufferSink bufferedsink) {
        this.source = innerSource;
        this.canceler = canceler;
        this.sink = bufferedsink;
    }

    @Override
    public final IoTimeout timeout() {
        return this.source.timeout();
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            // Try to read the rest within 100 ms; abort if that does not succeed.
            boolean skipAll;
            try {
                skipAll = Utils.skipAll(this, 100);
            } catch (Exception e) {
                // An IOException while draining counts as failure; any other exception propagates
                // without an abort.
                if (!(e instanceof IOException)) {
                    throw e;
                }
                skipAll = false;
            }
            if (!skipAll) {
                this.closed = true;
                this.canceler.abort();
            }
        }
        this.source.close();
    }

    @Override
    public final long read(SegmentBuffer buffer, long byteCount) {
        long read;
        try {
            read = this.source.read(buffer, byteCount);
        } catch (Exception e) {
            if (e instanceof IOException && !this.closed) {
                this.closed = true;
                this.canceler.abort();
            }
            throw e;
        }
        BufferSink bufferedsink = this.sink;
        if (read == -1) {
            if (!this.closed) {
                this.closed = true;
                bufferedsink.close();
            }
            return -1L;
        }
        // Copy the bytes just read into the sink as well.
        buffer.copyTo(bufferedsink.buffer, buffer.size - read, read);
        bufferedsink.emitCompleteSegments();
        return read;
    }
}
