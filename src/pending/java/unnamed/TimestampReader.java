/*
 * Holds state for reading timestamps from a packet buffer: three header flags, a scratch packet,
 * and first, last and offset timestamps that start at Long.MIN_VALUE + 1. parseTimestamp checks
 * fixed marker bits across nine bytes and assembles a 33-bit value, returning that same sentinel
 * when the checks fail. finishRead passes zzfm.b to the buffer, sets hasSyncHeader and then calls
 * the output's zzl.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzeu;
import com.google.android.gms.internal.ads.zzfj;
import com.google.android.gms.internal.ads.zzfm;

public final class TimestampReader {

    public final zzeu packetBuffer;
    public boolean hasSyncHeader;
    public boolean hasSecondHeader;
    public boolean hasThirdHeader;
    public final zzfj scratchPacket;
    public long firstTimestamp;
    public long lastTimestamp;
    public long timestampOffset;

    public TimestampReader(int i) {
        this.scratchPacket = new zzfj();
        this.firstTimestamp = -9223372036854775807L;
        this.lastTimestamp = -9223372036854775807L;
        this.timestampOffset = -9223372036854775807L;
        this.packetBuffer = new zzeu();
    }

    public static long parseTimestamp(zzeu packetBuffer) {
        int offset = packetBuffer.b;
        if (packetBuffer.B() < 9) {
            return -9223372036854775807L;
        }
        byte[] scratch = new byte[9];
        packetBuffer.H(0, scratch.length, scratch);
        packetBuffer.E(offset);
        // Marker bits must be set before the timestamp fields are assembled.
        if (!((scratch[0] & 196) == 68 && (scratch[2] & 4) == 4 && (scratch[4] & 4) == 4 && (scratch[5] & 1) == 1 && (scratch[8] & 3) == 3)) {
            // Mask 196 keeps bits 7, 6 and 2 of byte 0, which must read 0, 1 and 1 (68). Bytes 2
            // and 4 need bit 2, byte 5 needs bit 0, and byte 8 needs both low bits.
            return -9223372036854775807L;
        }
        // The long masks keep shifts of 28 and 30 from overflowing int. Byte 0 gives bits 32 to
        // 28, byte 1 bits 27 to 20, byte 2 bits 19 to 13, byte 3 bits 12 to 5 and byte 4 bits 4 to
        // 0. Example: byte 1 = 1 with all other field bits zero gives 1 << 20 = 1048576.
        return ((scratch[0] & 3L) << 28 | ((scratch[0] & 56L) >> 3 << 30) | ((scratch[1] & 255L) << 20) | ((scratch[2] & 3L) << 13) | ((scratch[2] & 248L) >> 3 << 15) | ((scratch[3] & 255L) << 5) | (((long)scratch[4] & 248L) >> 3));
    }

    public static final int readBigEndianInt(byte[] bytes, int offset) {
        // Masking with 255 stops negative bytes from sign-extending; bytes 00 00 01 02 give 258.
        // offset + 3 must lie inside the array.
        return ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8) | (255 & bytes[offset + 3]);
    }

    public void finishRead(zzagi extractorOutput) {
        byte[] dtsPacket = zzfm.b;
        int packetLength = dtsPacket.length;
        this.packetBuffer.z(0, dtsPacket);
        this.hasSyncHeader = true;
        extractorOutput.zzl();
    }
}
