package unnamed;

/**
 * Callback contract for sample offsets, sample reads from a stream and time updates.
 */
public interface PlaybackListener {
    void onSampleAt(int sampleOffset, long timestamp);

    boolean readSample(ByteStreamInput stream, long timestamp);

    void onTimeUpdate(long timestamp);
}
