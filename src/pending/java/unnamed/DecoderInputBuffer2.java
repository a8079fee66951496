/*
 * Holds the data and optional supplemental ByteBuffers that a decoder fills or reads, plus
 * per-sample fields such as timeUs and decodeOnly. ensureCapacity grows the data buffer while
 * keeping what has been written, using allocateBuffer, whose mode decides between heap, direct, or
 * no growth. The expected cycle is resetBuffers, writing via ensureCapacity, then flipBuffers
 * before the contents are read.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderInputBuffer2 extends BufferBase {
    /**
     * 1 means heap buffers, 2 means direct buffers, and any other value makes every allocation
     * throw BufferTooSmallException.
     */
    public final int allocationMode;
    public Format2 cryptoInfo;
    public boolean decodeOnly;
    public ByteBuffer data;
    public final DecoderInfo formatHolder = new DecoderInfo(1);
    public ByteBuffer supplementalData;
    public long timeUs;

    static {
        // Runs once when the class loads and registers the module name with ModuleRegistry.
        ModuleRegistry.register("media3.decoder");
    }

    public DecoderInputBuffer2(int bufferReplacementMode) {
        super(3);
        this.allocationMode = bufferReplacementMode;
    }

    public void resetBuffers() {
        // Clears the inherited flags as well as both buffers. clear() resets position and limit
        // but does not zero the bytes.
        flags = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).clear();
        }
        this.decodeOnly = false;
    }

    public final ByteBuffer allocateBuffer(int size) {
        int i = this.allocationMode;
        if (i == 1) {
            return ByteBuffer.allocate(size);
        }
        if (i != 2) {
            Buffer currentData = this.data;
            int currentCapacity = currentData == null ? 0 : currentData.capacity();
            // The message reports the current data capacity, or 0 when there is no buffer yet,
            // against the requested size.
            throw new BufferTooSmallException(MessageFormatter.formatPair(currentCapacity, size, "Buffer too small (", " < ", ")"));
        }
        return ByteBuffer.allocateDirect(size);
    }

    public final void ensureCapacity(int length) {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = allocateBuffer(length);
            return;
        }
        int _capacity = byteBuffer.capacity();
        int position = byteBuffer.position();
        // Growth is measured from the current write position, not from zero. With capacity 100,
        // position 80 and length 50, the required capacity is 130, so a 130-byte buffer is
        // allocated.
        int requiredCapacity = length + position;
        if (_capacity >= requiredCapacity) {
            this.data = byteBuffer;
            return;
        }
        // Allocate a larger buffer and copy the existing content into it.
        ByteBuffer buffer = allocateBuffer(requiredCapacity);
        // Byte order is carried over so multi-byte reads on the new buffer interpret the copied
        // data the same way.
        buffer.order(byteBuffer.order());
        if (position > 0) {
            ((Buffer) byteBuffer).flip();
            buffer.put(byteBuffer);
        }
        this.data = buffer;
    }

    public final void flipBuffers() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).flip();
        }
        ByteBuffer byteBuffer2 = this.supplementalData;
        if (byteBuffer2 != null) {
            ((Buffer) byteBuffer2).flip();
        }
    }
}
