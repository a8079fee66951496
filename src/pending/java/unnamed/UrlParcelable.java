/*
 * A Parcelable value with an optional title and URL. It is written to and read from a Parcel as
 * three strings in the order value, title, url, and equality and hashing cover all three fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UrlParcelable extends ValueParcelable {
    public static final Parcelable.Creator<UrlParcelable> CREATOR = new IndexedCreator(2);

    public final String title;

    public final String url;

    public UrlParcelable(String value, String title, String url) {
        super(value);
        this.title = title;
        this.url = url;
    }

    public UrlParcelable(Parcel in) {
        super(in.readString());
        this.title = in.readString();
        this.url = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match; title and url are then compared with ListUtil.areEqual.
        if (obj == null || UrlParcelable.class != obj.getClass()) {
            return false;
        }
        UrlParcelable other = (UrlParcelable) obj;
        return this.value.equals(other.value) && ListUtil.areEqual(this.title, other.title) && ListUtil.areEqual(this.url, other.url);
    }

    @Override
    public int hashCode() {
        int hash = Utils.hashString(527, 31, this.value);
        // A null title or url contributes 0, so the hash is (h + titleHash) × 31 + urlHash, where
        // h comes from Utils.hashString.
        int result = (hash + (this.title != null ? this.title.hashCode() : 0)) * 31;
        return result + (this.url != null ? this.url.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Leaves out the title.
        return this.value + ": url=" + this.url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }
}
