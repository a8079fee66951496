/*
 * Bundles three objects given by the caller with metadata, a sample count, and a zzahu created
 * only when the format's g.o value equals "audio/true-hd".
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaht;
import com.google.android.gms.internal.ads.zzahu;
import com.google.android.gms.internal.ads.zzamw;
import com.google.android.gms.internal.ads.zzamz;
import com.google.android.gms.internal.ads.zzv;

public final class AudioTrackHolder {
    public final zzamw format;
    public final zzaht sink;
    public final zzamz allocator;
    public final zzahu trueHdParser;
    public zzv metadata;
    public int sampleCount;

    public AudioTrackHolder(zzamw format, zzamz allocator, zzaht sink) {
        this.format = format;
        this.allocator = allocator;
        this.sink = sink;
        // For every other g.o value trueHdParser is null, so users must check it before calling
        // it.
        this.trueHdParser = "audio/true-hd".equals(format.g.o) ? new zzahu() : null;
    }
}
