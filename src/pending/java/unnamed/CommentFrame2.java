/*
 * ID3 comment frame holding a language, a description and a text. It is created directly or from a
 * Parcel, and it is written back to a Parcel. Equality and hashing cover all three fields, and an
 * instance equals only another CommentFrame2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame2 extends Id3Frame {
    /**
     * Android reads this static field to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<CommentFrame2> CREATOR = new ParcelCreator(17);
    public final String language;
    public final String description;
    public final String text;

    public CommentFrame2(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    public CommentFrame2(Parcel parcel) {
        super("COMM");
        // Reads follow the write order in writeToParcel: language, description, text. Changing one
        // order without the other would swap the fields.
        String language = parcel.readString();
        int i = Util2.CLASS_INIT;
        this.language = language;
        this.description = parcel.readString();
        this.text = parcel.readString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CommentFrame2.class == obj.getClass()) {
            CommentFrame2 commentFrame2 = (CommentFrame2) obj;
            return Util2.areEqual(this.description, commentFrame2.description) && Util2.areEqual(this.language, commentFrame2.language) && Util2.areEqual(this.text, commentFrame2.text);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.language;
        // The hash is seeded with 527, which is 17 × 31. A null field adds 0, so all three null
        // gives 527 × 31 × 31 = 506447.
        int hashCode = (527 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.text;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.id + ": language=" + this.language + ", description=" + this.description + ", text=" + this.text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }
}
