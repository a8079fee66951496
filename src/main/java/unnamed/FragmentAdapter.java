/*
 * Pager adapter that gives every page a fresh AchievementLevelHeaderFragment with the page
 * position stored in its arguments bundle. requestFocusAt later finds the fragment already created
 * for a position, through the inherited fragments map keyed by item id, and focuses and selects
 * its name view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentAdapter extends FragmentPagerBase {
  /**
   * The second argument is ignored; the position is stored as a Serializable so the fragment can
   * read it back from its arguments.
   */
  @Override
  public final BaseFragment createFragment(int i, Object obj) {
    AchievementLevelHeaderFragment.Companion.getClass();
    Bundle bundle = new Bundle();
    bundle.putSerializable(StringDecoder.decode("", ""), i);
    BaseFragment achievementLevelHeaderFragment = new AchievementLevelHeaderFragment();
    achievementLevelHeaderFragment.setArguments(bundle);
    return achievementLevelHeaderFragment;
  }

  public final void requestFocusAt(int i) {
    AchievementLevelHeaderFragment achievementLevelHeaderFragment;
    // Out-of-range positions, including negative ones, do nothing.
    if (i >= 0 && i < getItemCount()) {
      if (i >= 0) {
        achievementLevelHeaderFragment = (AchievementLevelHeaderFragment) this.fragments.get(getItemId(i));
      } else {
        achievementLevelHeaderFragment = null;
      }
      // Null when no fragment has been created yet for this item id; nothing happens then.
      if (achievementLevelHeaderFragment != null) {
        try {
          View view = achievementLevelHeaderFragment.nameView;
          if (view != null) {
            view.requestFocus();
            View view2 = achievementLevelHeaderFragment.nameView;
            if (view2 != null) {
              view2.setClickable(true);
              View view3 = achievementLevelHeaderFragment.nameView;
              if (view3 != null) {
                view3.setSelected(true);
              } else {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
              }
            } else {
              Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
              throw null;
            }
          } else {
            // An unset name view ends the call quietly; the throws on the later re-reads raise a
            // RuntimeException that the catch below prints.
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  public FragmentAdapter(HostActivity hostActivity, ArrayList arrayList) {
    super(hostActivity, arrayList);
  }
}
