/*
 * Forwards every constructor argument to zzaft unchanged and adds a static helper that reads a
 * 4-byte big-endian int from a byte array.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafq;
import com.google.android.gms.internal.ads.zzafs;
import com.google.android.gms.internal.ads.zzaft;

public final class SeekTableMap extends zzaft {
    public SeekTableMap(zzafq zzafqVar, zzafs zzafsVar, long j, long j2, long j3, long j4, long j5, int i) {
        super(zzafqVar, zzafsVar, j, j2, j3, j4, j5, i);
    }

    /**
     * Reads bytes i to i+3, most significant first; for example, bytes 0x01,0x02,0x03,0x04 give
     * 0x01020304. The caller must ensure i+3 is inside the array.
     */
    public static int readBigEndianInt(int i, byte[] bArr) {
        return (bArr[i + 3] & 255) | ((bArr[i] & 255) << 24) | ((bArr[i + 1] & 255) << 16) | ((bArr[i + 2] & 255) << 8);
    }
}
