/*
 * Holds an ordered array of ad groups and gives it value semantics through equals, hashCode and a
 * readable toString. Lookups go through getAdGroup, which maps any negative index to a shared
 * placeholder group built once in the class initializer. EMPTY is the shared instance with no
 * groups.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {
    public static final AdPlaybackState EMPTY = new AdPlaybackState(new AdGroupState[0]);
    public static final AdGroupState PLACEHOLDER_GROUP;
    /**
     * Length of adGroups, cached at construction; equals compares it and hashCode mixes it in.
     */
    public final int adGroupCount;
    public final AdGroupState[] adGroups;

    static {
        // The placeholder comes from a group with no ads: Math.max(0, length) equals the current
        // length, so both copies stay at length 0 and the fills cover an empty range, leaving a
        // group made from 0, the source's originalCount and empty arrays.
        AdGroupState adGroup = new AdGroupState(-1, -1, new int[0], new SessionSpec[0], new long[0]);
        int[] states = adGroup.states;
        int length = states.length;
        int newLength = Math.max(0, length);
        int[] paddedStates = Arrays.copyOf(states, newLength);
        Arrays.fill(paddedStates, length, newLength, 0);
        long[] times = adGroup.times;
        int timesLength = times.length;
        int newTimesLength = Math.max(0, timesLength);
        long[] paddedTimes = Arrays.copyOf(times, newTimesLength);
        Arrays.fill(paddedTimes, timesLength, newTimesLength, -9223372036854775807L);
        SessionSpec[] ads = Arrays.copyOf(adGroup.ads, 0);
        PLACEHOLDER_GROUP = new AdGroupState(0, adGroup.originalCount, paddedStates, ads, paddedTimes);
        Util2.intToKey(1);
        Util2.intToKey(2);
        Util2.intToKey(3);
        Util2.intToKey(4);
    }

    public AdPlaybackState(AdGroupState[] adGroups) {
        this.adGroupCount = adGroups.length;
        this.adGroups = adGroups;
    }

    /**
     * Any negative index returns PLACEHOLDER_GROUP; any other index reads adGroups directly, so an
     * index at or past adGroupCount throws ArrayIndexOutOfBoundsException.
     */
    public final AdGroupState getAdGroup(int i) {
        return i < 0 ? PLACEHOLDER_GROUP : this.adGroups[i];
    }

    public final boolean hasAdGroupEnded(int i) {
        if (i == this.adGroupCount - 1) {
            getAdGroup(i).getClass();
        }
        return false;
    }

    /**
     * Equal only to another AdPlaybackState with the same count and element-wise equal groups, as
     * judged by each AdGroupState's equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (AdPlaybackState.class == obj.getClass()) {
                AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
                int sdkInt = Util2.SDK_INT;
                if (this.adGroupCount == adPlaybackState.adGroupCount && Arrays.equals(this.adGroups, adPlaybackState.adGroups)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Combines the array hash of the groups with the count: with no groups Arrays.hashCode gives 1
     * and (0 * 29791 + 1) * 961 gives 961, so EMPTY hashes to 962.
     */
    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.adGroups) + ((this.adGroupCount * 29791 + 1) * 961);
    }

    /**
     * Prints every group and its ads, each state as one character (0 '_', 1 'R', 2 'S', 3 'P', 4
     * '!', anything else '?') beside the entry at the same index in times, so times must be at
     * least as long as states. One group with states {1, 0} and times {5, 7} prints
     * adGroup(timeUs=0, ads=[ad(state=R, durationUs=5), ad(state=_, durationUs=7)]).
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=");
        sb.append((Object) null);
        sb.append(", adResumePositionUs=0, adGroups=[");
        int i = 0;
        while (true) {
            AdGroupState[] groups = this.adGroups;
            if (i >= groups.length) {
                break;
            }
            sb.append("adGroup(timeUs=0, ads=[");
            groups[i].getClass();
            for (int i2 = 0; i2 < groups[i].states.length; i2++) {
                sb.append("ad(state=");
                int state = groups[i].states[i2];
                if (state != 0) {
                    if (state == 1) {
                        sb.append('R');
                    } else if (state == 2) {
                        sb.append('S');
                    } else if (state == 3) {
                        sb.append('P');
                    } else if (state != 4) {
                        sb.append('?');
                    } else {
                        sb.append('!');
                    }
                } else {
                    sb.append('_');
                }
                sb.append(", durationUs=");
                sb.append(groups[i].times[i2]);
                sb.append(')');
                // Separators go only between entries, never after the last one.
                if (i2 < groups[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < groups.length - 1) {
                sb.append(", ");
            }
            i++;
        }
        sb.append("])");
        return sb.toString();
    }
}
