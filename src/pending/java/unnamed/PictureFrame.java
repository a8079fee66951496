/*
 * An immutable picture entry holding a type, MIME type, description, width, height, depth, color
 * count and raw image bytes. It can be built from a Parcel, parsed from a BitBuffer, or created
 * directly, and writeToParcel writes the fields back in the same order the Parcel constructor
 * reads them. equals and hashCode compare every field, including the contents of the byte array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PictureFrame implements EntryItem {
    public static final Parcelable.Creator<PictureFrame> CREATOR = new ParcelCreator(4);
    public final int colorCount;
    public final int depth;
    public final String description;
    public final byte[] data;
    public final int height;
    public final String mimeType;
    public final int pictureType;
    public final int width;

    /**
     * Fields are read in the order writeToParcel writes them, so a change to either order must be
     * made in both places.
     */
    public PictureFrame(Parcel parcel) {
        this.pictureType = parcel.readInt();
        String readString = parcel.readString();
        int i = ListUtil.level;
        this.mimeType = readString;
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.depth = parcel.readInt();
        this.colorCount = parcel.readInt();
        this.data = parcel.createByteArray();
    }

    public PictureFrame(int i, String str, String str2, int i2, int i3, int i4, int i5, byte[] bArr) {
        this.pictureType = i;
        this.mimeType = str;
        this.description = str2;
        this.width = i2;
        this.height = i3;
        this.depth = i4;
        this.colorCount = i5;
        this.data = bArr;
    }

    /**
     * Reads in this order: picture type, MIME length and MIME bytes as ISO-8859-1, description
     * length and UTF-8 bytes, then width, height, depth, color count, data length and the data
     * bytes. For example, a MIME length of 9 consumes the next 9 bytes as the MIME string.
     */
    public static PictureFrame parse(BitBuffer bitBuffer) {
        int readInt = bitBuffer.readInt();
        int readInt2 = bitBuffer.readInt();
        String readString = bitBuffer.readString(readInt2, Dictionary.ISO_8859_1);
        String readString2 = bitBuffer.readString(bitBuffer.readInt(), Dictionary.UTF_8);
        int readInt3 = bitBuffer.readInt();
        int readInt4 = bitBuffer.readInt();
        int readInt5 = bitBuffer.readInt();
        int readInt6 = bitBuffer.readInt();
        int readInt7 = bitBuffer.readInt();
        // A negative length read from the buffer makes this allocation throw
        // NegativeArraySizeException.
        byte[] bArr2 = new byte[readInt7];
        bitBuffer.readBytes(0, readInt7, bArr2);
        return new PictureFrame(readInt, readString, readString2, readInt3, readInt4, readInt5, readInt6, bArr2);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.depth);
        parcel.writeInt(this.colorCount);
        parcel.writeByteArray(this.data);
    }

    @Override
    public final void writeTo(BitWriter bitWriter) {
        // Only pictureType and data are passed to bitWriter.write; the other fields are not
        // written here.
        bitWriter.write(this.pictureType, this.data);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Requires the exact same class, so a subclass instance never compares equal.
            if (obj != null && PictureFrame.class == obj.getClass()) {
                PictureFrame pictureFrame = (PictureFrame) obj;
                // mimeType and description are compared with equals, so this object's values must
                // be non-null; data is compared byte by byte.
                if (this.pictureType != pictureFrame.pictureType || !this.mimeType.equals(pictureFrame.mimeType) || !this.description.equals(pictureFrame.description) || this.width != pictureFrame.width || this.height != pictureFrame.height || this.depth != pictureFrame.depth || this.colorCount != pictureFrame.colorCount || !Arrays.equals(this.data, pictureFrame.data)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 527 (17 × 31) and multiplies by 31 as each field is folded in, so
        // pictureType 3 gives 530 × 31 = 16430 before the MIME type is mixed in; the hash of the
        // bytes is added last.
        return Arrays.hashCode(this.data) + ((((((((Utils.hashCombineString(Utils.hashCombineString((527 + this.pictureType) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31) + this.height) * 31) + this.depth) * 31) + this.colorCount) * 31);
    }

    @Override
    public final String toString() {
        // Only the MIME type and description are shown; the bytes are left out.
        return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
