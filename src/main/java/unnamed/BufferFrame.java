/*
 * Holds one frame: a byte buffer together with the sequence number and timestamp it was given, all
 * fixed once built.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferFrame
{
    final public ByteBuffer buffer;
    final public int sequenceNumber;
    final public long timestamp;

    public BufferFrame(long timestamp, int sequenceNumber, ByteBuffer buffer) {
        this.buffer = buffer;
        this.sequenceNumber = sequenceNumber;
        this.timestamp = timestamp;
    }
}
