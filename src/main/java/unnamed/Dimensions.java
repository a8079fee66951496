/*
 * Immutable Parcelable value made of a width, a height and a timestamp. Equality, hashing and the
 * text form all use all three fields. Instances are written to a Parcel as two ints followed by a
 * long, and CREATOR is the factory exposed for reading them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Dimensions implements Parcelable {
    public static final ParcelableInfoCreator CREATOR = new ParcelableInfoCreator();
    public final int width;
    public final int height;
    public final long timestamp;

    public Dimensions(int width, int height, long timestamp) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal only when width, height and timestamp all match, which keeps equals
     * consistent with hashCode over the same fields.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dimensions)) {
            return false;
        }
        Dimensions size = (Dimensions) other;
        if (this.width != size.width) {
            return false;
        }
        if (this.height != size.height) {
            return false;
        }
        return this.timestamp == size.timestamp;
    }

    public final int hashCode() {
        // Width is scaled by 31 and folded with height through Mp3Frame.hashCombine, and then the
        // timestamp's hash is added.
        int intValue = Integer.hashCode(this.width) * 31;
        return Long.hashCode(this.timestamp) + Mp3Frame.hashCombine(this.height, intValue, 31);
    }

    public final String toString() {
        String d = "";
        String str = d;
        StringBuilder sb = new StringBuilder();
        // The text is built in field order, as width, then height, then timestamp.
        StringFormatter.appendIntWith(this.width, d, str, sb);
        StringFormatter.appendIntWith(this.height, d, str, sb);
        CameraStateNames.appendLong(this.timestamp, d, str, sb);
        return StringFormatter.appendAndGet(d, str, sb);
    }

    /**
     * The write order is the parcel layout: any reader must take width, height and timestamp in
     * exactly this order.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeLong(this.timestamp);
    }
}
