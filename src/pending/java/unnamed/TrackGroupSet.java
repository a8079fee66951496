/*
 * Immutable list of track groups with value equality. The constructor copies the given array and
 * logs an error for each pair of equal groups without rejecting them, equality compares length and
 * contents, and the hash is computed once and cached.
 */
package unnamed;

public final class TrackGroupSet {
    public static final TrackGroupSet EMPTY = new TrackGroupSet();
    public int cachedHashCode;
    public final FixedList trackGroups;
    public final int length;

    static {
        MediaUtils.intToKey(0);
    }

    public TrackGroupSet(TrackGroup... trackGroupArr) {
        this.trackGroups = ArrayUtils2.copyOfArray(trackGroupArr);
        this.length = trackGroupArr.length;
        int i = 0;
        // Pairwise check over every pair i < j; with n groups that is n(n-1)/2 comparisons, for
        // example 4 groups give 6.
        while (i < this.trackGroups.size) {
            int i2 = i + 1;
            for (int i3 = i2; i3 < this.trackGroups.size; i3++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(i3))) {
                    BannerLoadCallback.logError("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
            i = i2;
        }
    }

    public final TrackGroup getTrackGroup(int difference) {
        return (TrackGroup) this.trackGroups.get(difference);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only an exact TrackGroupSet matches; subclasses and other list types never compare
        // equal.
        if (other == null || TrackGroupSet.class != other.getClass()) {
            return false;
        }
        TrackGroupSet trackGroupArr = (TrackGroupSet) other;
        return this.length == trackGroupArr.length && this.trackGroups.equals(trackGroupArr.trackGroups);
    }

    public final int hashCode() {
        // 0 marks the hash as not yet computed, so a set whose real hash is 0 recomputes it on
        // every call.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.trackGroups.hashCode();
        }
        return this.cachedHashCode;
    }
}
