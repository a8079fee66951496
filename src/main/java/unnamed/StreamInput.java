/*
 * Reads bytes from a source that keeps a read position plus a separate peek position that can run
 * ahead and be reset. Two default methods map other argument orders onto tryPeekFully and
 * advancePeekPosition.
 */
package unnamed;

public interface StreamInput extends DataReader {

    void skipFully(int length);

    int skipBytes(int length);

    void readFully(byte[] target, int offset, int length);

    boolean tryReadFully(byte[] target, int offset, int length, boolean allowChunked);

    int readBytes(int offset, int length, byte[] target);

    long getPosition();

    long getPeekPosition();

    void resetPeekPosition();

    void advancePeekPosition(int bytes);

    boolean tryPeekFully(byte[] target, int offset, int length, boolean allowChunked);

    void copyBytes(int sourcePosition, int length, byte[] target);

    long getLength();

    /** Peeks length bytes into target at offset (the name the ID3 peeker uses). */
    default void peekFully(int offset, int length, byte[] target) {
        // Arguments are reordered to target, offset, length with allowChunked false, and the
        // boolean result is dropped.
        tryPeekFully(target, offset, length, false);
    }

    default void movePeekPosition(int bytes) {
        advancePeekPosition(bytes);
    }
}
