/*
 * An immutable value for a playback position: window and period, each by uid and index, the media
 * item, position and content position in milliseconds, and ad group and ad index. equals and
 * hashCode use the same nine fields, so equal objects always hash alike. The static block runs its
 * helper calls once at class load and discards their results.
 */
package unnamed;

import java.util.Arrays;

public final class MediaItemPosition {

    public final Object windowUid;

    public final int windowIndex;

    public final SessionSpec mediaItem;

    public final Object periodUid;

    public final int periodIndex;

    public final long positionMs;

    public final long contentPositionMs;

    public final int adGroupIndex;

    public final int adIndexInAdGroup;

    static {
        CommonUtils3LibraryParts.checkAll(0, 1, 2, 3, 4);
        Util2.indexToKey(5);
        Util2.indexToKey(6);
    }

    public MediaItemPosition(Object windowUid, int windowIndex, SessionSpec mediaItem, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
        this.windowUid = windowUid;
        this.windowIndex = windowIndex;
        this.mediaItem = mediaItem;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check matches instanceof here because the class is final.
        if (obj != null && MediaItemPosition.class == obj.getClass()) {
            MediaItemPosition other = (MediaItemPosition) obj;
            // Primitive fields are compared first as a cheap reject. Uids and the item go through
            // Objects.equals, so two nulls count as equal.
            return this.windowIndex == other.windowIndex && this.periodIndex == other.periodIndex && this.positionMs == other.positionMs && this.contentPositionMs == other.contentPositionMs && this.adGroupIndex == other.adGroupIndex && this.adIndexInAdGroup == other.adIndexInAdGroup && java.util.Objects.equals(this.mediaItem, other.mediaItem) && java.util.Objects.equals(this.windowUid, other.windowUid) && java.util.Objects.equals(this.periodUid, other.periodUid);
        }
        return false;
    }

    public final int hashCode() {
        // Each primitive is boxed into the array, and Arrays.hashCode combines the elements in
        // order; reordering them changes every hash value.
        return Arrays.hashCode(new Object[]{this.windowUid, this.windowIndex, this.mediaItem, this.periodUid, this.periodIndex, this.positionMs, this.contentPositionMs, this.adGroupIndex, this.adIndexInAdGroup});
    }
}
