/*
 * Parcelable splice command holding two long values, written to a Parcel in field order, so they
 * must be read back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRange extends SpliceCommand {
    public static final Parcelable.Creator<TimeRange> CREATOR = new TimeRangeCreator(0);
    public final long play;
    public final long playbackPosition;

    public TimeRange(long play, long playbackPosition) {
        this.play = play;
        this.playbackPosition = playbackPosition;
    }

    /**
     * Reads a flag byte and, if its top bit (128) is set, builds a 33-bit timestamp. The timestamp
     * takes the byte's lowest bit as bit 32 and the next unsigned int as the low 32 bits, adds
     * adjustment, and wraps modulo 2^33. With byte 0x81, int 0 and adjustment 0, the result is
     * 4294967296.
     */
    public static long parseTimestamp(long adjustment, BitBuffer bitBuffer) {
        long jReadUnsignedByte = bitBuffer.readUnsignedByte();
        if ((128 & jReadUnsignedByte) != 0) {
            // 33-bit timestamp
            return 0x1ffffffffL & ((((jReadUnsignedByte & 1) << 32) | bitBuffer.readUnsignedInt()) + adjustment);
        }
        // With the flag bit clear, no further bytes are read and the sentinel Long.MIN_VALUE + 1
        // is returned.
        return -9223372036854775807L;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.play);
        parcel.writeLong(this.playbackPosition);
    }
}
