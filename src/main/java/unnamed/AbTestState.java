package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Which version of the permission guide's steps a user sees: the older system pages for either permission. */
public final class AbTestState implements Parcelable {
    public static final AbTestState DEFAULT = new AbTestState(false, false);

    public final boolean protectLegacy;
    public final boolean autoLegacy;

    public AbTestState(boolean protectLegacy, boolean autoLegacy) {
        this.protectLegacy = protectLegacy;
        this.autoLegacy = autoLegacy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(protectLegacy ? 1 : 0);
        dest.writeInt(autoLegacy ? 1 : 0);
    }

    public static final Creator<AbTestState> CREATOR = new Creator<AbTestState>() {
        @Override
        public AbTestState createFromParcel(Parcel in) {
            return new AbTestState(in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public AbTestState[] newArray(int size) {
            return new AbTestState[size];
        }
    };
}
