/*
 * Searches input for a frame that starts with the 16-bit big-endian value marker. findSyncPosition
 * tries one candidate offset per loop pass: it reads 2 bytes, and on a match up to 15 more into a
 * 17-byte scratch buffer, then passes them with format, marker and the shared cursor to zzagp.a;
 * once a candidate is accepted it returns cursor.a. f runs two searches, skipping Math.max(6,
 * format.c) between them, and builds its zzafr from where j falls relative to the two positions
 * found.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafr;
import com.google.android.gms.internal.ads.zzafs;
import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzago;
import com.google.android.gms.internal.ads.zzagp;
import com.google.android.gms.internal.ads.zzagu;
import com.google.android.gms.internal.ads.zzeu;

import java.nio.ByteOrder;

public final class SyncSeekMap implements zzafs {
    public final int marker;
    public final zzago cursor;
    public final zzagu format;

    public SyncSeekMap(zzagu format, int marker) {
        this.format = format;
        this.marker = marker;
        this.cursor = new zzago();
    }

    public final long findSyncPosition(zzagi input) {
        // Scanning continues only while zzm() is more than 6 below zzo(); reaching that bound
        // sends control to the end-of-input branch below.
        while (input.zzm() < input.zzo() + (-6L)) {
            long frameStart = input.zzm();
            zzeu scratch = new zzeu(17);
            byte[] header = scratch.a;
            int i = 0;
            input.u(0, 2, header);
            // The two bytes read as one big-endian char, so bytes 0x12 0x34 give 0x1234.
            char syncCode = scratch.r(0, ByteOrder.BIG_ENDIAN);
            int syncMarker = this.marker;
            if (syncCode == syncMarker) {
                byte[] data = scratch.a;
                // 헤더의 나머지 바이트(최대 15)를 미리 읽음
                while (i < 15) {
                    int x = input.x(i + 2, 15 - i, data);
                    // A -1 result stops the loop early; otherwise i grows by the returned count,
                    // and the requested length 15 - i keeps the total at or below 15.
                    if (x == -1) {
                        break;
                    }
                    i += x;
                }
                // The limit counts the 2 sync bytes plus those read after them, so 15 extra bytes
                // give 17, the whole scratch buffer.
                int limit = i + 2;
                scratch.C(limit);
                input.zzl();
                input.r((int) (frameStart - input.zzn()));
                if (zzagp.a(scratch, this.format, syncMarker, this.cursor)) {
                    break;
                }
            } else {
                input.zzl();
                input.r((int) (frameStart - input.zzn()));
            }
            // Reached only for a rejected candidate, because an accepted one breaks out first.
            input.r(1);
        }
        // Hitting the bound returns format.j instead of cursor.a.
        if (input.zzm() >= input.zzo() + (-6L)) {
            input.r((int) (input.zzo() - input.zzm()));
            return this.format.j;
        }
        return this.cursor.a;
    }

    @Override
    public final zzafr f(zzagi input, long j) {
        // Captured before the first search so that the -1 result can report this starting value.
        long zzn = input.zzn();
        long findSyncPosition = findSyncPosition(input);
        long zzm = input.zzm();
        // The skip is at least 6, even when format.c is smaller.
        input.r(Math.max(6, this.format.c));
        long findSyncPosition2 = findSyncPosition(input);
        long zzm2 = input.zzm();
        // With first = 100 and second = 200: j = 150 gives type 0 with zzm, j = 250 gives -2 with
        // second and zzm2, and j = 50 gives -1 with first and zzn.
        return (findSyncPosition > j || findSyncPosition2 <= j) ? findSyncPosition2 <= j ? new zzafr(-2, findSyncPosition2, zzm2) : new zzafr(-1, findSyncPosition, zzn) : new zzafr(0, -9223372036854775807L, zzm);
    }
}
