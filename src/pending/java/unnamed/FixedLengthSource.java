/*
 * Source that checks that a stream delivers exactly expectedBytes bytes. Each read adds the
 * delegate's byte count to a running total. It throws an IOException when the stream ends short or
 * the total passes the expected length. With enforceLength set, requests are also capped so that
 * reading stops at the limit.
 */
package unnamed;

import java.io.IOException;

public final class FixedLengthSource
extends ForwardingSource {
    /**
     * Running total of bytes returned by the delegate; end-of-stream results (-1) are not added.
     */
    public long bytesRead;
    public final long expectedBytes;
    public final boolean enforceLength;

    public FixedLengthSource(Source delegate, long expectedBytes, boolean enforceLength) {
        super(delegate);
        this.expectedBytes = expectedBytes;
        this.enforceLength = enforceLength;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            long bytesRead = this.bytesRead;
            long expectedBytes = this.expectedBytes;
            // Already past the limit, so zero bytes are requested and the check below throws.
            if (bytesRead > expectedBytes) {
                byteCount = 0L;
            } else if (this.enforceLength) {
                // Example: with 100 expected and 70 read, a request for 50 becomes 30; at 100
                // read, the method returns -1 without calling the delegate.
                long bytesRemaining = expectedBytes - bytesRead;
                if (bytesRemaining == 0L) {
                    return -1L;
                }
                byteCount = Math.min(byteCount, bytesRemaining);
            }
            long read = this.delegate.read(sink, byteCount);
            if (read != -1L) {
                this.bytesRead += read;
            }
            long newBytesRead = this.bytesRead;
            // Throws when the delegate ends early (say -1 after 60 of 100 bytes) or when the total
            // goes past the expected count.
            if ((newBytesRead < expectedBytes && read == -1L) || newBytesRead > expectedBytes) {
                if (read > 0L && newBytesRead > expectedBytes) {
                    long keptBytes = sink.size - (newBytesRead - expectedBytes);
                    Buffer object = new Buffer();
                    object.writeFrom(sink);
                    sink.copyTo(object, keptBytes);
                    object.clear();
                }
                throw new IOException(MessageBuilders.concat("expected ", " bytes but got ", expectedBytes).append(this.bytesRead).toString());
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
