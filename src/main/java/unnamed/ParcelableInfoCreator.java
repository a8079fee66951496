/*
 * Rebuilds FinishListener objects from a Parcel by reading two ints and then a long in that fixed
 * order, and creates typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        StringResolver.resolve("", "");
        int index = in.readInt();
        int messageId = in.readInt();
        long timestamp = in.readLong();
        return new FinishListener(index, messageId, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FinishListener[size];
    }
}
