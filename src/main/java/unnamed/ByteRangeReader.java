package unnamed;

/** Copies a range [from, to) out of a byte array (AppUtils2). */
public interface ByteRangeReader {
    byte[] copyRange(int from, int to, byte[] input);
}
