package unnamed;

/** Seeks in a stream by reading it: where to read to next, the position map it builds, and where to start a seek (AppHelper). */
public interface PositionReader {
    long read(InputSource input);

    PositionMap createPositionMap();

    void seekTo(long position);
}
