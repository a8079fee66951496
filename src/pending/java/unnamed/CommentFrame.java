/*
 * Parcelable record of a text comment holding language, description and text strings, tagged with
 * the id "COMM" passed to its superclass. Instances are written to a Parcel and rebuilt from one
 * field by field. Equality and hashing cover all three strings, while toString shows only the id,
 * language and description.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommentFrame extends ValueParcelable {
    public static final Parcelable.Creator<CommentFrame> CREATOR = new IndexedCreator(16);
    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly the same class, so other ValueParcelable types holding equal strings
        // still compare unequal.
        if (obj == null || CommentFrame.class != obj.getClass()) {
            return false;
        }
        CommentFrame commentFrame = (CommentFrame) obj;
        if (!ListUtil.areEqual(this.description, commentFrame.description) || !ListUtil.areEqual(this.language, commentFrame.language) || !ListUtil.areEqual(this.text, commentFrame.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String language = this.language;
        int i = 0;
        // Null strings hash as 0. Starting at 527 (17 times 31), a frame with all three strings
        // null hashes to (527 * 31 + 0) * 31 + 0 = 506447.
        int withLanguage = (527 + (language != null ? language.hashCode() : 0)) * 31;
        String description = this.description;
        int withDescription = (withLanguage + (description != null ? description.hashCode() : 0)) * 31;
        String text = this.text;
        if (text != null) {
            i = text.hashCode();
        }
        return withDescription + i;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value) + ": language=" + this.language + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order of language, then description, then text must match the read order in
        // the Parcel constructor, or the fields come back swapped.
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }

    public CommentFrame(Parcel parcel) {
        super("COMM");
        this.language = parcel.readString();
        int sdkInt = ListUtil.sdkInt;
        this.description = parcel.readString();
        this.text = parcel.readString();
    }
}
