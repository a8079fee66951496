/*
 * Immutable description of one ad group: its position in microseconds, ad count, ads played, and
 * per-ad state, URI and duration arrays, plus a content resume offset and a server-side-insertion
 * flag. The constructor only checks that the state and URI arrays have equal length.
 * getNextPendingAdIndex walks the state array forward, and equals and hashCode cover every field,
 * comparing the arrays element by element.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup implements Payload {
    public static final SwitchDispatcherLibraryParts CREATOR = new SwitchDispatcherLibraryParts(11);
    public final int adsPlayed;
    public final int count;
    public final long[] durationsUs;
    public final boolean isServerSideInserted;
    public final int[] states;
    public final long timeUs;
    public final Uri[] uris;
    public final long contentResumeOffsetUs;

    public AdGroup(long timeUs, int count, int adsPlayed, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs, boolean isServerSideInserted) {
        // Only the states and uris lengths are tied together here; durationsUs and count are taken
        // as given.
        AppUtils3.checkState(states.length == uris.length);
        this.timeUs = timeUs;
        this.count = count;
        this.adsPlayed = adsPlayed;
        this.states = states;
        this.uris = uris;
        this.durationsUs = durationsUs;
        this.contentResumeOffsetUs = contentResumeOffsetUs;
        this.isServerSideInserted = isServerSideInserted;
    }

    /**
     * Returns the first index after index whose state is 0 or 1, or states.length if there is
     * none; a server-side inserted group always returns index + 1. Example: states {2, 0, 3} with
     * index -1 checks 0 (state 2, skipped) and then 1 (state 0), so it returns 1.
     */
    public final int getNextPendingAdIndex(int index) {
        int next = index + 1;
        while (true) {
            int[] states = this.states;
            if (next < states.length && !this.isServerSideInserted) {
                int state = states[next];
                if (state == 0 || state == 1) {
                    break;
                }
                next++;
            } else {
                break;
            }
        }
        return next;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && AdGroup.class == obj.getClass()) {
            AdGroup adGroup = (AdGroup) obj;
            return this.timeUs == adGroup.timeUs && this.count == adGroup.count && this.adsPlayed == adGroup.adsPlayed && Arrays.equals(this.uris, adGroup.uris) && Arrays.equals(this.states, adGroup.states) && Arrays.equals(this.durationsUs, adGroup.durationsUs) && this.contentResumeOffsetUs == adGroup.contentResumeOffsetUs && this.isServerSideInserted == adGroup.isServerSideInserted;
        }
        return false;
    }

    public final int hashCode() {
        long time = this.timeUs;
        long resumeOffset = this.contentResumeOffsetUs;
        // Each long is folded into an int by XORing its high and low halves; Arrays.hashCode keeps
        // the hash consistent with the Arrays.equals checks.
        return (((((((((((((this.count * 31) + this.adsPlayed) * 31) + ((int) (time ^ (time >>> 32)))) * 31) + Arrays.hashCode(this.uris)) * 31) + Arrays.hashCode(this.states)) * 31) + Arrays.hashCode(this.durationsUs)) * 31) + ((int) (resumeOffset ^ (resumeOffset >>> 32)))) * 31) + (this.isServerSideInserted ? 1 : 0);
    }
}
