/*
 * Parcelable metadata entry holding a control code and a URL. Its CREATOR is the shared
 * IndexedCreator with index 6. writeToParcel writes the URL first and then the control code, and
 * Parcel data is read back in write order, so the creator must read them in that sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitInfo
implements MetadataEntry {

    public static final Parcelable.Creator<AitInfo> CREATOR = new IndexedCreator(6);
    public final int controlCode;
    public final String url;

    public AitInfo(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    public final int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public final String toString() {
        int controlCode = this.controlCode;
        String url = this.url;
        return CommonUtils3.appendTailAndGet(new StringBuilder("Ait(controlCode=").append(controlCode).append(",url="), url, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
