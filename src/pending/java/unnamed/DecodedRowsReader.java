/*
 * Decodes run-length codes of 2-bit palette indices into a color array, filling every second row,
 * so calls with opposite flags fill the two interleaved halves of an area. Each run's color comes
 * from the four-entry palette. decodeRows does not use the other fields, which the constructor
 * initializes.
 */
package unnamed;

import android.graphics.Rect;

import com.google.android.gms.internal.ads.zzet;

import java.util.Arrays;

public final class DecodedRowsReader {
    public Rect bounds;
    public int[] colors;
    public long endTimeUs;
    public int height;
    public boolean hasAlpha;
    public final int[] palette;
    public int previousIndex;
    public int selectedIndex;
    public long startTimeUs;
    public int width;
    public boolean isInterlaced;

    /**
     * Scales a 4-bit alpha (0 to 15) by 17 into the top byte and keeps the color's low 24 bits:
     * alpha 15 gives 255 and alpha 8 gives 136.
     */
    public static int withAlpha(int color, int alpha) {
        return (alpha * 17 << 24) | (color & 16777215);
    }

    /**
     * Output starts at row 0 when the flag is true and at row 1 otherwise, and each finished row
     * advances by two, so one call fills only even or only odd rows; colors must hold at least
     * bounds.width() * bounds.height() entries.
     */
    public final void decodeRows(zzet bitReader, boolean isAlpha, Rect bounds, int[] colors) {
        int row = isAlpha ? 0 : 1;
        int width = bounds.width();
        int outputIndex = row * width;
        int rowEnd = bounds.height();
        while (true) {
            int currentX = 0;
            while (true) {
                // A run code is read nibble by nibble; its low two bits select the palette entry.
                int nibbleCount = 1;
                int code = 0;
                int cmdType;
                int runLength;
                // Nibbles are appended while code stays below a threshold that grows 1, 4, 16, 64.
                // A first nibble of 13 stops at once with palette entry 1 and a run of 3, while
                // small codes read up to four nibbles, and a final code under 4 fills to the row
                // end.
                while (true) {
                    if (code >= nibbleCount || nibbleCount > 64) {
                        cmdType = code & 3;
                        runLength = code < 4 ? width : code >> 2;
                        break;
                    }
                    // If b() is under 4 before a code is complete, decoding ends and the rest of
                    // colors is left as it was.
                    if (bitReader.b() < 4) {
                        cmdType = -1;
                        runLength = 0;
                        break;
                    }
                    code = (code << 4) | bitReader.h(4);
                    nibbleCount <<= 2;
                }
                if (cmdType < 0) {
                    return;
                }
                // Runs are clipped at the row end, so a long run never spills into the next row.
                int fillCount = Math.min(runLength, width - currentX);
                if (fillCount > 0) {
                    Arrays.fill(colors, outputIndex, outputIndex + fillCount, palette[cmdType]);
                    outputIndex += fillCount;
                    currentX += fillCount;
                }
                if (currentX >= width) {
                    row += 2;
                    if (row >= rowEnd) {
                        return;
                    }
                    outputIndex = row * width;
                    // k() is called on the reader before the next row starts.
                    bitReader.k();
                    break;
                }
            }
        }
    }

    /**
     * Both indices start at -1 and both times at the same sentinel; the palette has one entry for
     * each 2-bit index.
     */
    public DecodedRowsReader() {
        this.previousIndex = -1;
        this.selectedIndex = -1;
        this.endTimeUs = -9223372036854775807L;
        this.startTimeUs = -9223372036854775807L;
        this.palette = new int[4];
    }
}
