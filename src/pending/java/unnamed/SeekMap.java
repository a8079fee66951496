package unnamed;

/** Where a media stream can be entered: whether it can seek, its duration, and the points around a time (ConstantBitrateSeekMap, ScaledSeekMap, TimeSeekMap). */
public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    EndpointPair getSeekPoints(long timeUs);
}
