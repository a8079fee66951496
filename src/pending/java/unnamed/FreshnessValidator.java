/*
 * Checks envelopes for a header match and an age bound, and sends a numeric code to the reporter
 * on the rejection paths. Both checks treat null and the default instance as missing, but a and b
 * differ in which outcomes return true.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzavo;
import com.google.android.gms.internal.ads.zzggt;
import com.google.android.gms.internal.ads.zzgpx;
import com.google.android.gms.internal.ads.zzgrh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class FreshnessValidator implements zzgpx {
    public final zzgrh reporter;
    public final long maxAgeMillis;

    public FreshnessValidator(zzgrh reporter, long keysetRefreshIntervalMillis) {
        this.reporter = reporter;
        this.maxAgeMillis = keysetRefreshIntervalMillis;
    }

    @Override
    public final boolean a(zzggt envelope) {
        // Returns true for a missing envelope (20202) or a bad header (20205); otherwise true only
        // when G().H() minus now is at most maxAgeMillis, reporting 20203 in that case. For
        // example, now + 5000 against a limit of 3000 returns false and reports nothing.
        if (envelope != null && !envelope.equals(zzggt.L())) {
            if (!isHeaderValid(envelope)) {
                reporter.b(20205);
                return true;
            }
            boolean ret = envelope.G().H() - System.currentTimeMillis() <= maxAgeMillis;
            if (ret) {
                reporter.b(20203);
            }
            return ret;
        }
        reporter.b(20202);
        return true;
    }

    @Override
    public final boolean b(zzggt envelope) {
        // Returns false with 20204 for a missing envelope or 20206 for a bad header, and true
        // otherwise with nothing reported.
        if (envelope == null || envelope.equals(zzggt.L())) {
            reporter.b(20204);
            return false;
        }
        if (!isHeaderValid(envelope)) {
            reporter.b(20206);
            return false;
        }
        return true;
    }

    public static boolean isHeaderValid(zzggt envelope) {
        int version = envelope.G().F().F();
        int expected = envelope.G().F().G();
        byte[] expectedHeader = zzavo.a();
        // Packs version as a 2-byte short (truncated by the cast) and expected as a 4-byte int,
        // little-endian, into exactly 6 bytes; 1 and 2 give 01 00 02 00 00 00, which must equal
        // zzavo.a() byte for byte.
        ByteBuffer actualHeaderBuffer = ByteBuffer.allocate(6);
        actualHeaderBuffer.order(ByteOrder.LITTLE_ENDIAN);
        actualHeaderBuffer.putShort((short) version);
        actualHeaderBuffer.putInt(expected);
        byte[] actualHeader = actualHeaderBuffer.array();
        return Arrays.equals(actualHeader, expectedHeader);
    }
}
