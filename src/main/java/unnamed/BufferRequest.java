/*
 * Immutable pair tying a buffer index to the timestamp recorded for it.
 */
package unnamed;

public final class BufferRequest {
    public final int bufferIndex;
    public final long timestamp;

    public BufferRequest(int bufferIndex, long timestamp) {
        this.bufferIndex = bufferIndex;
        this.timestamp = timestamp;
    }
}
