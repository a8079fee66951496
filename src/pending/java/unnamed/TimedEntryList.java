/*
 * Holds an array of EntryItem values together with a presentation time in microseconds, as a
 * Parcelable value. The constructors without a time use -9223372036854775807L, which toString
 * treats as no time and leaves out. The object is written to a Parcel as a count, then each entry,
 * then the time, and the Parcel constructor reads the same order back. appendEntries returns a new
 * list and leaves the current one unchanged.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class TimedEntryList implements Parcelable {
    public final EntryItem[] entries;
    public final long presentationTimeUs;
    public static final Creator<TimedEntryList> CREATOR = new ParcelCreatorFactory(21);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null && TimedEntryList.class == o.getClass()) {
                TimedEntryList timedEntryList = (TimedEntryList) o;
                // The arrays are compared element by element, so two lists with equal entries and
                // the same time are equal even when they are different array objects.
                if (Arrays.equals(this.entries, timedEntryList.entries)
                        && this.presentationTimeUs == timedEntryList.presentationTimeUs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The entries' hash is multiplied by 31 before the time's hash is added, so the time and
        // the entries shift the result differently.
        return CollectionUtils3.hash(this.presentationTimeUs) + Arrays.hashCode(this.entries) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("entries=");
        sb.append(Arrays.toString(this.entries));
        long j = this.presentationTimeUs;
        return sb.append(j == -9223372036854775807L ? "" : ", presentationTimeUs=" + j).toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EntryItem[] entryItemArr = this.entries;
        parcel.writeInt(entryItemArr.length);
        for (EntryItem entryItem : entryItemArr) {
            parcel.writeParcelable(entryItem, 0);
        }
        parcel.writeLong(this.presentationTimeUs);
    }

    public TimedEntryList(long j, EntryItem... entryItemArr) {
        this.presentationTimeUs = j;
        this.entries = entryItemArr;
    }

    /**
     * The list is turned into an array and passed to the varargs constructor, so the result has no
     * presentation time.
     */
    public TimedEntryList(List list) {
        this((EntryItem[]) list.toArray(new EntryItem[0]));
    }

    public final TimedEntryList appendEntries(EntryItem... entryItemArr) {
        // With nothing to add, the same instance is returned and no array is copied.
        if (entryItemArr.length == 0) {
            return this;
        }
        int sdkInt = PlatformInfo.sdkInt;
        EntryItem[] entryItemArr2 = this.entries;
        // The copy is sized for both arrays; the old entries fill its start and the new ones are
        // copied in after them, keeping the time.
        EntryItem[] entryItemArr3 = (EntryItem[]) Arrays.copyOf(entryItemArr2, entryItemArr2.length + entryItemArr.length);
        System.arraycopy(entryItemArr, 0, entryItemArr3, entryItemArr2.length, entryItemArr.length);
        return new TimedEntryList(this.presentationTimeUs, entryItemArr3);
    }

    public TimedEntryList(EntryItem... entryItemArr) {
        this(-9223372036854775807L, entryItemArr);
    }

    public TimedEntryList(Parcel parcel) {
        // The count written first sets the array size, then each entry is read with EntryItem's
        // class loader.
        this.entries = new EntryItem[parcel.readInt()];
        for (int i = 0; i < this.entries.length; i++) {
            this.entries[i] = (EntryItem) parcel.readParcelable(EntryItem.class.getClassLoader());
        }
        this.presentationTimeUs = parcel.readLong();
    }
}
