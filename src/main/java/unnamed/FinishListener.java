package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The daily combo (streak) state shown on the main screen and in the combo dialog: which kind of day it is
 * (1 goal reached today, 2 not yet, 3 evening and not yet, 4-6 entrance states), the streak in days and
 * when it was computed. Callers read the same three values under several names.
 */
public final class FinishListener implements Parcelable {
    public static final ParcelableInfoCreator CREATOR = new ParcelableInfoCreator();

    public final int type;
    public final int days;
    public final long time;

    // the same values under the names other callers use
    public final int status;
    public final int state;
    public final int count;
    public final int goal;
    public final long timestamp;

    public FinishListener(int type, int days, long time) {
        this.type = type;
        this.days = days;
        this.time = time;
        this.status = type;
        this.state = type;
        this.count = days;
        this.goal = days;
        this.timestamp = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        parcel.writeInt(days);
        parcel.writeLong(time);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinishListener)) {
            return false;
        }
        FinishListener info = (FinishListener) other;
        return type == info.type && days == info.days && time == info.time;
    }

    @Override
    public int hashCode() {
        return (Integer.hashCode(type) * 31 + Integer.hashCode(days)) * 31 + Long.hashCode(time);
    }

    @Override
    public String toString() {
        return "FinishListener(type=" + type + ", days=" + days + ", time=" + time + ")";
    }

    /** The tracking name of the combo state (reached, broken, none yet, going on). */
    public static String describeState(FinishListener listener) {
        int status = listener.status;
        if (status == 1) {
            return StringResolver.resolve("", "");
        }
        if (status == 3) {
            return StringResolver.resolve("", "");
        }
        if (listener.count == 0) {
            return StringResolver.resolve("", "");
        }
        return StringResolver.resolve("", "");
    }
}
