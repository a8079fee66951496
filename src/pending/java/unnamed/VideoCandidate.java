/*
 * Describes one video track candidate by recording two values when it is built. The first says
 * whether the support flags pass zzng.h against params.B, and the second is the frame's pixel
 * count. compareTo orders candidates by pixel count, so a larger frame compares greater.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaaq;
import com.google.android.gms.internal.ads.zzbg;
import com.google.android.gms.internal.ads.zzng;
import com.google.android.gms.internal.ads.zzv;

public final class VideoCandidate extends TrackCandidate implements Comparable {
    public final int pixelCount;
    public final int supportedFlag;

    public VideoCandidate(int groupIndex, zzbg group, int trackIndex, zzaaq params, int supportedFlagsInput) {
        super(groupIndex, group, trackIndex);

        // This is stored as 1 when zzng.h returns true and 0 otherwise.
        this.supportedFlag = zzng.h(
                supportedFlagsInput,
                params.B
        ) ? 1 : 0;

        zzv trackFormat = this.format;
        int width = trackFormat.v;

        // The value stays -1 when the width or height is -1, so such tracks sort below any known
        // size: 1920×1080 gives 2073600.
        int pixels = -1;
        if (width != -1) {
            int height = trackFormat.w;
            if (height != -1) {
                pixels = width * height;
            }
        }

        this.pixelCount = pixels;
    }

    @Override
    public final boolean isCompatibleWith(TrackCandidate trackCandidate) {
        VideoCandidate candidate = (VideoCandidate) trackCandidate;
        // Always reports false.
        return false;
    }

    @Override
    public final int compareTo(Object obj) {
        VideoCandidate other = (VideoCandidate) obj;
        // Sorts ascending: 1280×720 (921600) against 1920×1080 gives a negative result.
        return Integer.compare(this.pixelCount, other.pixelCount);
    }

    @Override
    public final int getSupportedFlag() {
        return this.supportedFlag;
    }
}
