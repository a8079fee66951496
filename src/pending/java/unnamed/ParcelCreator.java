/*
 * Parcelable.Creator that builds one of several types from a Parcel, chosen by kind: GuideInfo for
 * 3, PictureFrame for 4, Picture for 5 and ActivityListParcel for 24. Any other kind makes both
 * methods return null.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        boolean flag = true;
        switch (kind) {
            case 3:
                GuideInfo guideInfo = new GuideInfo();
                // The default of -1 is replaced by a later read. Fields are read in the order int,
                // Intent, int and three strings, which must match the order used when the parcel
                // was written.
                guideInfo.position = -1;
                guideInfo.code = parcel.readInt();
                // GuideInfo's class loader is used to load the Intent from the parcel.
                guideInfo.intent = (Intent) parcel.readParcelable(GuideInfo.class.getClassLoader());
                guideInfo.position = parcel.readInt();
                guideInfo.firstText = parcel.readString();
                guideInfo.secondText = parcel.readString();
                guideInfo.thirdText = parcel.readString();
                return guideInfo;
            case 4:
                return new PictureFrame(parcel);
            case 5:
                return new Picture(parcel);
            case 24:
                return new ActivityListParcel(parcel);
        }
        // the other kinds are ParcelCreatorLibraryParts'
        return null;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 3:
                return new GuideInfo[size];
            case 4:
                return new PictureFrame[size];
            case 5:
                return new Picture[size];
            case 24:
                return new ActivityListParcel[size];
        }
        // the other kinds are ParcelCreatorLibraryParts'
        return null;
    }
}
