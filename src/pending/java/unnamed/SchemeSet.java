/*
 * Parcelable, named collection of SchemeData, which serves as its own comparator by UUID. The
 * varargs constructor sorts the array. writeToParcel writes the name and then the array in stored
 * order, and the Parcel constructor reads them back in that order without re-sorting. equals and
 * hashCode both depend on the name and on element order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

public final class SchemeSet implements Comparator<SchemeData>, Parcelable {
    public static final Parcelable.Creator<SchemeSet> CREATOR = new IndexedCreator(20);
    /**
     * Lazily computed hash. 0 means not yet computed, so a set whose hash really is 0 recomputes
     * it on every call.
     */
    public int cachedHash;
    public final String name;
    public final SchemeData[] schemes;
    public final int schemeCount;

    public SchemeSet(Parcel parcel) {
        this.name = parcel.readString();
        SchemeData[] schemeDataArr = (SchemeData[]) parcel.createTypedArray(SchemeData.CREATOR);
        int sdkInt = Util2.sdkInt;
        this.schemes = schemeDataArr;
        this.schemeCount = schemeDataArr.length;
    }

    /**
     * Returns this when the names match. Otherwise the new set shares this set's array rather than
     * a copy.
     */
    public final SchemeSet withName(String name) {
        if (Util2.areEqual(this.name, name)) {
            return this;
        }
        return new SchemeSet(name, false, this.schemes);
    }

    @Override
    public final int compare(SchemeData left, SchemeData right) {
        UUID uuid = UuidConstants.baseUuid;
        UUID leftUuid = left.uuid;
        if (uuid.equals(leftUuid)) {
            return !uuid.equals(right.uuid) ? 1 : 0;
        }
        return leftUuid.compareTo(right.uuid);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SchemeSet.class == obj.getClass()) {
            SchemeSet schemeSet = (SchemeSet) obj;
            if (Util2.areEqual(this.name, schemeSet.name) && Arrays.equals(this.schemes, schemeSet.schemes)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            int i = 0;
            String str = this.name;
            if (str != null) {
                i = str.hashCode();
            }
            // Combines the name's hash times 31 (0 for a null name) with the element-wise array
            // hash.
            this.cachedHash = Arrays.hashCode(this.schemes) + (i * 31);
        }
        return this.cachedHash;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeTypedArray(this.schemes, 0);
    }

    public SchemeSet(String name, boolean copy, SchemeData... schemeDataArr) {
        this.name = name;
        // With copy true the array is cloned first, so the caller's array is not reordered. With
        // false, the caller's array is sorted in place and kept.
        if (copy) {
            schemeDataArr = (SchemeData[]) schemeDataArr.clone();
        }
        this.schemes = schemeDataArr;
        this.schemeCount = schemeDataArr.length;
        Arrays.sort(schemeDataArr, this);
    }
}
