/*
 * Rebuilds MultiAchItem objects from a Parcel for Android's Parcelable machinery. Values are read
 * strictly in sequence: three ints, five strings, one int, then one string. Parcel reads are
 * positional, so this order has to match the order the item was written in, or every later field
 * is shifted. A null string read from the parcel is replaced by an empty string, so the item never
 * receives null text.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import stepcounter.pedometer.stepstracker.achievements.MultiAchItem;

public final class MultiAchItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The three leading ints and the later int are passed to the MultiAchItem constructor in
        // the same positions they were read.
        int iReadInt = parcel.readInt();
        int iReadInt2 = parcel.readInt();
        int iReadInt3 = parcel.readInt();
        String strReadString = parcel.readString();
        // Each string read is defaulted to empty when the parcel held null.
        if (strReadString == null) {
            strReadString = "";
        }
        String strReadString2 = parcel.readString();
        if (strReadString2 == null) {
            strReadString2 = "";
        }
        String strReadString3 = parcel.readString();
        if (strReadString3 == null) {
            strReadString3 = "";
        }
        String strReadString4 = parcel.readString();
        if (strReadString4 == null) {
            strReadString4 = "";
        }
        String strReadString5 = parcel.readString();
        if (strReadString5 == null) {
            strReadString5 = "";
        }
        int iReadInt4 = parcel.readInt();
        String strReadString6 = parcel.readString();
        if (strReadString6 == null) {
            strReadString6 = "";
        }
        return new MultiAchItem(iReadInt, iReadInt2, iReadInt3, strReadString, strReadString2, strReadString3, strReadString4, strReadString5, iReadInt4, strReadString6);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns a typed MultiAchItem array, as Parcelable.Creator requires for arrays of
        // parcelables.
        return new MultiAchItem[size];
    }
}
