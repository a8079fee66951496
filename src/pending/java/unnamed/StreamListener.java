/*
 * Callbacks for a stream: a header with output and track ids, packets, progress, a flag and
 * completion.
 */
package unnamed;

public interface StreamListener {
    public void onComplete();

    public void onPacket(ByteCursor data) throws StreamException;

    public void onProgress(int value, long timestamp);

    public void onFlag(boolean enabled);

    public void onHeader(OutputTarget output, TrackIds trackIds);
}
