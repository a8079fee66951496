/*
 * Holds an array of metadata entries plus a presentation time in microseconds, and carries both
 * across a Parcel. Instances are never changed after construction: appending builds a new instance
 * with a longer array and the same time. The value -9223372036854775807 marks an unset time, which
 * toString leaves out.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

public final class TimedMetadata implements Parcelable
{
    public static final Parcelable.Creator<TimedMetadata> CREATOR = new ParcelCreator(22);
    public final long presentationTimeUs;
    public final MetadataEntry[] entries;
    
    /**
     * Reads in exactly the order writeToParcel writes: the count, each entry, then the time.
     * Changing either side alone breaks the round trip.
     */
    public TimedMetadata(Parcel in) {
        this.entries = new MetadataEntry[in.readInt()];
        for (int i = 0; i < this.entries.length; ++i) {
            this.entries[i] = (MetadataEntry) in.readParcelable(MetadataEntry.class.getClassLoader());
        }
        this.presentationTimeUs = in.readLong();
    }
    
    public TimedMetadata(final MetadataEntry... entries) {
        // Without a time, the unset marker is used.
        this(-9223372036854775807L, entries);
    }
    
    public TimedMetadata(final long presentationTimeUs, final MetadataEntry... entries) {
        this.presentationTimeUs = presentationTimeUs;
        // The given array is stored as passed, with no copy made here.
        this.entries = entries;
    }
    
    public TimedMetadata(final List<MetadataEntry> list) {
        // toArray with an empty array returns a new array sized to the list.
        this(list.toArray(new MetadataEntry[0]));
    }
    
    /**
     * Returns this when nothing is added. Otherwise the new array holds the old entries followed
     * by the new ones, e.g. 2 existing plus 3 given yields 5 in that order.
     */
    public final TimedMetadata append(final MetadataEntry... array) {
        if (array.length == 0) {
            return this;
        }
        final int state = ClassInitHelper.state;
        final MetadataEntry[] entries = this.entries;
        final Object[] copy = Arrays.copyOf(entries, entries.length + array.length);
        System.arraycopy(array, 0, copy, entries.length, array.length);
        return new TimedMetadata(this.presentationTimeUs, (MetadataEntry[]) copy);
    }
    
    public final TimedMetadata appendAll(final TimedMetadata timedMetadata) {
        // A null argument counts as nothing to append.
        if (timedMetadata == null) {
            return this;
        }
        return this.append(timedMetadata.entries);
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, not a subclass. Entries must match element by element in
        // order, and the times must be equal.
        if (o != null && TimedMetadata.class == o.getClass()) {
            final TimedMetadata timedMetadata = (TimedMetadata)o;
            return Arrays.equals(this.entries, timedMetadata.entries) && this.presentationTimeUs == timedMetadata.presentationTimeUs;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal instances get equal hashes.
        return ListFactory.hashLong(this.presentationTimeUs) + Arrays.hashCode((Object[])this.entries) * 31;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("entries=");
        sb.append(Arrays.toString(this.entries));
        final long presentationTimeUs = this.presentationTimeUs;
        String s;
        if (presentationTimeUs == -9223372036854775807L) {
            s = "";
        }
        else {
            s = ", presentationTimeUs=" + presentationTimeUs;
        }
        sb.append(s);
        return sb.toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final MetadataEntry[] entries = this.entries;
        // The count goes first so the reading constructor can size its array before reading
        // entries.
        parcel.writeInt(entries.length);
        for (final MetadataEntry metadataEntry : entries) {
            parcel.writeParcelable(metadataEntry, 0);
        }
        parcel.writeLong(this.presentationTimeUs);
    }
}
