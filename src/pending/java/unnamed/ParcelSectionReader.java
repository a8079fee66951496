/*
 * Reads and writes a Parcel as tagged sections, each an int size, an int tag and then a payload,
 * with size counted from the size int itself. All offsets are absolute Parcel positions. seekField
 * walks the sections, beginSection writes their headers, and createNested opens a reader from the
 * current data position.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSectionReader extends AbstractParcelReader {
    public final int end;
    public int position;
    public final String prefix;
    public final Parcel parcel;
    public final int start;
    public final SparseIntArray sectionStarts = new SparseIntArray();
    public int currentSection = -1;
    public int currentTag = -1;

    public ParcelSectionReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap2(0), new ArrayMap2(0), new ArrayMap2(0));
    }

    /**
     * The nested reader ends where the last section passed by seekField ends. If no section was
     * read, position still equals start and the outer end is used instead. The nested reader
     * shares the three caches.
     */
    @Override
    public final ParcelSectionReader createNested() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.position;
        if (i == this.start) {
            i = this.end;
        }
        String nestedPrefix = TextUtil.appendBoth(new StringBuilder(), this.prefix, "  ");
        return new ParcelSectionReader(parcel, dataPosition, i, nestedPrefix, this.readCache, this.writeCache, this.parcelizerCache);
    }

    /**
     * Each step jumps to position, reads the size and tag, and skips past the section. Tag 3 stops
     * a search for 12 because "3" sorts after "12". The initial -1 never stops a non-negative
     * search, since "-" sorts before every digit.
     */
    @Override
    public final boolean seekField(int i) {
        while (this.position < this.end && this.currentTag != i) {
            // Tags are written in ascending string order, so a larger one means the field is absent.
            if (String.valueOf(this.currentTag).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            int i2 = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(i2);
            int readInt = parcel.readInt();
            this.currentTag = parcel.readInt();
            this.position += readInt;
        }
        return this.currentTag == i;
    }

    /**
     * Example: with the previous section starting at 100 and the parcel now at 140, 40 is written
     * at 100 and writing resumes at 140.
     */
    @Override
    public final void beginSection(int i) {
        int i2 = this.currentSection;
        SparseIntArray sparseIntArray = this.sectionStarts;
        Parcel parcel = this.parcel;
        if (i2 >= 0) {
            // Backfill the size of the previous section.
            int i3 = sparseIntArray.get(i2);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i3);
            parcel.writeInt(dataPosition - i3);
            parcel.setDataPosition(dataPosition);
        }
        this.currentSection = i;
        sparseIntArray.put(i, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(i);
    }

    public ParcelSectionReader(Parcel parcel, int i, int i2, String str, ArrayMap2 arrayMap2, ArrayMap2 arrayMap22, ArrayMap2 arrayMap23) {
        super(arrayMap2, arrayMap22, arrayMap23);
        this.parcel = parcel;
        this.start = i;
        this.end = i2;
        this.position = i;
        this.prefix = str;
    }
}
