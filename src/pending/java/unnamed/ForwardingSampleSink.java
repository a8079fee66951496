/*
 * Fans each b(...) callback out to two receivers, passing both the same presentation time, release
 * time and formats. The FrameMetadataSink is always called first and the secondary zzaea second.
 */
package unnamed;

import android.media.MediaFormat;

import com.google.android.gms.internal.ads.zzaea;
import com.google.android.gms.internal.ads.zzv;

public final class ForwardingSampleSink implements zzaea {
    public final FrameMetadataSink primary;
    public final zzaea secondary;

    public ForwardingSampleSink(FrameMetadataSink frameMetadataSink, zzaea listener) {
        this.primary = frameMetadataSink;
        this.secondary = listener;
    }

    @Override
    public final void b(long presentationTime, long releaseTime, zzv videoFormat, MediaFormat mediaFormat) {
        this.primary.b(presentationTime, releaseTime, videoFormat, mediaFormat);
        // Reached only if primary.b returns normally; an exception there skips the secondary.
        this.secondary.b(presentationTime, releaseTime, videoFormat, mediaFormat);
    }
}
