/*
 * Parcelable value for a "GEOB" frame carrying a MIME type, filename, description and raw bytes.
 * It is built either directly or from a Parcel through CREATOR, and writeToParcel writes the
 * fields in the order the Parcel constructor reads them. equals and hashCode both cover all four
 * fields, with the bytes compared by content.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class GeobFrame extends ValueParcelable {
    public static final Parcelable.Creator<GeobFrame> CREATOR = new FrameCreator(1);
    public final String description;
    public final String filename;
    public final byte[] data;
    public final String mimeType;

    public GeobFrame(Parcel parcel) {
        super("GEOB");
        // Reads mimeType, filename, description and then data, the order writeToParcel uses;
        // changing one order without the other would shift the fields.
        String readString = parcel.readString();
        int i = ListUtil.sdkInt;
        this.mimeType = readString;
        this.filename = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a GeobFrame.
        if (obj == null || GeobFrame.class != obj.getClass()) {
            return false;
        }
        GeobFrame geobFrame = (GeobFrame) obj;
        return ListUtil.equal(this.mimeType, geobFrame.mimeType) && ListUtil.equal(this.filename, geobFrame.filename) && ListUtil.equal(this.description, geobFrame.description) && Arrays.equals(this.data, geobFrame.data);
    }

    @Override
    public final int hashCode() {
        String str = this.mimeType;
        // Starts from 527 (17 times 31), counts a null field as 0 and adds the data hash last
        // without multiplying; with every field null the result is 527 times 31 times 31 times 31,
        // which is 15699857.
        int result = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str1 = this.filename;
        result = (result + (str1 != null ? str1.hashCode() : 0)) * 31;
        String str2 = this.description;
        result = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        return Arrays.hashCode(this.data) + result;
    }

    @Override
    public final String toString() {
        // The byte array is left out of the text.
        return this.value + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.filename);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }

    /**
     * Keeps the given array reference as is, so changes the caller makes to that array show up in
     * this frame.
     */
    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }
}
