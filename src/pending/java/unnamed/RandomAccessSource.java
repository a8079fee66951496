/*
 * Reads bytes from a shared FileHandle, starting at this source's own position, and appends them
 * to the tail segment of a SegmentBuffer. Several sources can share one handle. The handle's
 * openStreamCount, guarded by its lock, counts the open sources, and reads synchronize on the
 * handle so each seek and read pair on accessFile runs without interleaving. Closing the last
 * source of a handle that is already closed closes the underlying file.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/** A {@link ByteSource} which can read from arbitrary positions in a file. */
public final class RandomAccessSource implements ByteSource {

    public final FileHandle file;
    /**
     * Next file offset to read; it advances only by bytes actually read.
     */
    public long position;
    public boolean closed;


    public RandomAccessSource(FileHandle file, long position) {
        this.file = file;
        this.position = position;
    }

    @Override
    public final void close() throws IOException {
        FileHandle file = this.file;
        // A second close returns early, so openStreamCount is decremented once per source.
        if (this.closed) {
            return;
        }
        this.closed = true;
        ReentrantLock lock = file.lock;
        lock.lock();
        try {
            // The file stays open while other sources remain or while the handle itself is not
            // closed.
            if (--file.openStreamCount != 0) {
                return;
            }
            if (!file.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        // The last open stream of a closed handle closes the underlying file.
        synchronized (file) {
            file.accessFile.close();
        }
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) {
        try {
            sink.getClass();
            if (!this.closed) {
                FileHandle file = this.file;
                long startOffset = this.position;
                // A negative byteCount skips to the error path below.
                if (byteCount >= 0L) {
                    long endOffset = byteCount + startOffset;
                    long currentOffset = startOffset;
                    long result;
                    while (true) {
                        if (currentOffset < endOffset) {
                            Segment segment = sink.writableSegment(1);
                            byte[] data = segment.data;
                            int limit = segment.limit;
                            // Caps the read so it fits in the current segment: a segment holding
                            // 8000 bytes can take at most 192 more.
                            int readLimit = (int) Math.min(endOffset - currentOffset, 8192 - limit);
                            int bytesRead;
                            synchronized (file) {
                                data.getClass();
                                // The seek is repeated on every pass because other sources may
                                // have moved the shared file pointer.
                                file.accessFile.seek(currentOffset);
                                bytesRead = 0;
                                // Reads until readLimit bytes have arrived or the file ends; -1 is
                                // reported only when nothing was read.
                                while (bytesRead < readLimit) {
                                    int read = file.accessFile.read(data, limit + bytesRead, readLimit - bytesRead);
                                    if (read != -1) {
                                        bytesRead += read;
                                        continue;
                                    }
                                    if (bytesRead == 0) {
                                        bytesRead = -1;
                                    }
                                    break;
                                }
                            }
                            if (bytesRead != -1) {
                                segment.limit += bytesRead;
                                long count = bytesRead;
                                currentOffset += count;
                                sink.size += count;
                                continue;
                            }
                            // An empty segment left from this read is removed from the buffer and
                            // returned to the pool.
                            if (segment.pos == segment.limit) {
                                sink.head = segment.pop();
                                SegmentPool.recycle(segment);
                            }
                            // If the file ends before any byte is read, the result is -1;
                            // otherwise the bytes read so far are returned.
                            if (startOffset == currentOffset) {
                                result = -1L;
                                break;
                            }
                        }
                        result = currentOffset - startOffset;
                        break;
                    }
                    // The position advances by the count read and never on -1.
                    if (result != -1L) {
                        this.position += result;
                    }
                    return result;
                }
                SwitchDispatcher.throwIllegalArgumentFor(BooleanAppender.appendLong(byteCount, "byteCount < 0: "));
                return 0L;
            }
            SwitchDispatcher.throwIllegalState("closed");
            return 0L;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
