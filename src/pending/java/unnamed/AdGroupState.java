/*
 * Holds one ad group's count and group number, plus parallel per-slot arrays of states,
 * SessionSpec entries and times, and a uri per slot derived at construction. findNextAdIndex walks
 * the states array. equals and hashCode cover every field except the derived uris.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroupState {
    public final int count;
    public final int group;
    public final SessionSpec[] ads;
    public final Uri[] uris;
    public final int[] states;
    public final long[] times;

    static {
        ValueLists.of(0, 1, 2, 3, 4);
        KeyCodes.encode(5);
        KeyCodes.encode(6);
        KeyCodes.encode(7);
        KeyCodes.encode(8);
    }

    public AdGroupState(int count, int group, int[] states, SessionSpec[] ads, long[] times) {
        // states and ads must have the same length, since each slot pairs a state with a
        // SessionSpec. times is not checked here.
        TextJoiner.ensureTrueOrStop(states.length == ads.length);
        this.count = count;
        this.group = group;
        this.states = states;
        this.ads = ads;
        this.times = times;
        this.uris = new Uri[ads.length];
        for (int index = 0; index < this.uris.length; index++) {
            SessionSpec adMediaInfo = ads[index];
            // A null SessionSpec leaves a null uri in that slot.
            this.uris[index] = adMediaInfo == null ? null : adMediaInfo.adCaption.caption;
        }
    }

    /**
     * Returns the first index after fromIndex whose state is 0 or 1, or states.length when none
     * remains. Example with states {2, 0, 3}: from -1 it skips index 0 and returns 1; from 1 it
     * skips index 2 and returns 3.
     */
    public final int findNextAdIndex(int fromIndex) {
        int next = fromIndex + 1;
        while (true) {
            int[] states = this.states;
            if (next >= states.length) {
                return next;
            }
            int state = states[next];
            if (state == 0 || state == 1) {
                break;
            }
            next++;
        }
        return next;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || AdGroupState.class != other.getClass()) {
            return false;
        }
        AdGroupState adGroupState = (AdGroupState) other;
        return this.count == adGroupState.count && this.group == adGroupState.group && Arrays.equals(this.ads, adGroupState.ads) && Arrays.equals(this.states, adGroupState.states) && Arrays.equals(this.times, adGroupState.times);
    }

    public final int hashCode() {
        return (Arrays.hashCode(this.times) + ((Arrays.hashCode(this.states) + ((Arrays.hashCode(this.ads) + (((this.count * 31) + this.group) * 961)) * 31)) * 31)) * 961;
    }
}
