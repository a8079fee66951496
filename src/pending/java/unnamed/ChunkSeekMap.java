/*
 * Maps between playback time and byte position for a stream split into chunks, using two parallel
 * arrays where the same index holds one chunk's start time and byte position. getTimeUs finds a
 * slot from the positions array and returns the time at that slot. getSeekPoints finds a slot from
 * the times array and returns either that one point or that point plus the next chunk's point. The
 * remaining overrides return the duration, end position and average bitrate given to the
 * constructor, and zzb returns true.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzahi;
import com.google.android.gms.internal.ads.zzahl;
import com.google.android.gms.internal.ads.zzfm;

public final class ChunkSeekMap implements TimeSeeker {

    /**
     * Must be index-aligned with positions; each lookup reads both arrays at the same slot.
     */
    public final long[] timesUs;
    public final long[] positions;

    public final long endPosition;
    public final int averageBitrate;
    public final long durationUs;

    public ChunkSeekMap(long[] timesUs, long[] positions, long durationUs, long endPosition, int averageBitrate) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.endPosition = endPosition;
        this.averageBitrate = averageBitrate;
    }

    @Override
    public final long getTimeUs(long position) {
        // The index found in positions is applied to timesUs, which only works if the two arrays
        // are the same length and aligned.
        int seekedChunkIndex = zzfm.s(this.positions, position, true);
        return this.timesUs[seekedChunkIndex];
    }

    @Override
    public final zzahi getSeekPoints(long timeUs) {
        final int lastSeekPointChunkIndex = zzfm.s(timesUs, timeUs, true);
        long seekedChunkActualTimeUs = timesUs[lastSeekPointChunkIndex];
        long seekedChunkPosition = positions[lastSeekPointChunkIndex];

        zzahl first = new zzahl(seekedChunkActualTimeUs, seekedChunkPosition);
        // A single point is returned when the found chunk already starts at or after the request,
        // or when there is no next chunk. Example: with times {0, 1000, 2000}, a request of 1500
        // resolved to slot 1 returns (1000, positions[1]) and (2000, positions[2]).
        if (seekedChunkActualTimeUs >= timeUs || lastSeekPointChunkIndex == this.timesUs.length - 1) {
            return new zzahi(first, first);
        } else {
            final int endSeekPointChunkIndex = lastSeekPointChunkIndex + 1;
            long endChunkActualTimeUs = timesUs[endSeekPointChunkIndex];
            long endChunkPosition = positions[endSeekPointChunkIndex];
            zzahl second = new zzahl(endChunkActualTimeUs, endChunkPosition);
            return new zzahi(first, second);
        }
    }

    @Override
    public final long zza() {
        return durationUs;
    }

    @Override
    public final boolean zzb() {
        return true;
    }

    @Override
    public final long zzg() {
        return endPosition;
    }

    @Override
    public final int zzh() {
        return averageBitrate;
    }
}
