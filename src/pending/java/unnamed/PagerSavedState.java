/*
 * A Parcelable pager state whose Parcel constructor reads exactly what writeToParcel writes: first
 * the superclass state, then position, then childState.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Saved state of a fragment pager: the current position and the child's saved state. */
public final class PagerSavedState extends SavedStateBase {

  public static final Parcelable.Creator<PagerSavedState> CREATOR = new StateCreator(9);
  public int position;
  public Parcelable childState;

  public PagerSavedState(Parcel in, ClassLoader loader) {
    super(in, loader);
    // A null loader falls back to this class's own loader, so readParcelable can still build the
    // child state.
    if (loader == null) {
      loader = PagerSavedState.class.getClassLoader();
    }
    position = in.readInt();
    childState = in.readParcelable(loader);
  }

  public PagerSavedState(Parcelable superState) {
    // When built from a super state alone, position starts at 0 and childState at null.
    super(superState);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("FragmentPager.SavedState{")
        .append(Integer.toHexString(System.identityHashCode(this))).append(" position=");
    return MiscUtils.appendAndFinish(position, "}", builder);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(position);
    out.writeParcelable(childState, flags);
  }
}
