/*
 * Saves five bottom sheet values across a view state save and restore. One constructor copies them
 * from a BottomSheetBehavior's fields, writeToParcel writes them after the superclass state, and
 * the Parcel constructor reads them back. Booleans are stored as ints, with 1 meaning true.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SavedBottomSheetState extends SavedStateBase {
    public static final Parcelable.Creator<SavedBottomSheetState> CREATOR = new SavedStateCreator(2);
    public final int peekHeight;
    public final int state;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean fitToContents;

    public SavedBottomSheetState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Reads must follow the write order exactly (peek height, state, then the three flags);
        // any reordering shifts every later field.
        this.peekHeight = source.readInt();
        this.state = source.readInt();
        // Only 1 reads as true; any other int, such as 2, reads as false.
        this.hideable = source.readInt() == 1;
        this.skipCollapsed = source.readInt() == 1;
        this.fitToContents = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.peekHeight);
        dest.writeInt(this.state);
        dest.writeInt(this.hideable ? 1 : 0);
        dest.writeInt(this.skipCollapsed ? 1 : 0);
        dest.writeInt(this.fitToContents ? 1 : 0);
    }

    public SavedBottomSheetState(BottomSheetBehavior bottomSheetBehavior) {
        // Starts from the empty superstate, so no parent view state is carried.
        super(AbsSavedState.EMPTY_STATE);
        peekHeight = bottomSheetBehavior.L;
        state = bottomSheetBehavior.e;
        hideable = bottomSheetBehavior.b;
        skipCollapsed = bottomSheetBehavior.I;
        fitToContents = bottomSheetBehavior.J;
    }
}
