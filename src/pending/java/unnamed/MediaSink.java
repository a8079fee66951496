/*
 * Contract for a sink that is configured, seeked, reset, fed input buffers and released.
 */
package unnamed;

public interface MediaSink {
    void configure(BitBuffer bitBuffer) throws MediaException;

    void reset();

    void seek(int offset, long firstValidAdBreak);

    void queueBuffer(InputBuffer buffer, BufferInfo segment);

    void release();
}
