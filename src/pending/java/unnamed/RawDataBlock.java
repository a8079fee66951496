/*
 * Passes its eight constructor values unchanged to DataBlock and adds a byte-to-int helper.
 */
package unnamed;

public final class RawDataBlock extends DataBlock {
    public RawDataBlock(BlockConverter converter, BlockReader reader, long firstValue, long secondValue, long thirdValue, long fourthValue, long fifthValue, int count) {
        super(converter, reader, firstValue, secondValue, thirdValue, fourthValue, fifthValue, count);
    }

    // Reads a big-endian 32-bit integer starting at the given offset.
    public static int readInt(int offset, byte[] data) {
        // Masking with 255 stops sign extension, so bytes 0xFF 0x00 0x00 0x01 give 0xFF000001;
        // offset + 3 must lie inside the array.
        return data[offset + 3] & 255 | (data[offset] & 255) << 24 | (data[offset + 1] & 255) << 16 | (data[offset + 2] & 255) << 8;
    }
}
