/*
 * Routes RecyclerView scroll callbacks to one target object by an integer kind fixed at
 * construction. Kind 6 tracks which item a ScanHistoryActivity's snap helper settles on. Kind 7
 * reports user scrolls for a SettingsFragment. Any other kind returns without acting. The target
 * is cast to the class its kind implies, so a mismatched pair throws ClassCastException on the
 * first callback that reaches its branch.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;

public final class MultiScrollListener extends BaseScrollListener {
    /**
     * Picks the branch in each callback and so decides what class target must be.
     */
    public final int type;
    public final Object target;

    public MultiScrollListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    // Kinds 4 and 8 (ScrollOffsetHolder, another TodayFragment version's tips) were cut: nothing makes them. Kinds 0/5,
    // 1 (ExerciseGuideTooltip, which nothing makes; it registers itself as kind 2) and 3 (GuideTooltip, made only by
    // RecyclerGuideController, which nothing makes): MultiScrollListenerLibraryParts.

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        int i2 = this.type;
        RecyclerView.LayoutManager snapManager = null;
        Object obj = this.target;
        switch (i2) {
            default:
                return;
            case 6:
                ScanHistoryActivity scanHistoryActivity = (ScanHistoryActivity) obj;
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the snap position is read only
                // once scrolling stops, not while dragging or settling.
                if (i == 0) {
                    RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                    // With any other layout manager, snapManager stays null and the event is
                    // ignored.
                    if (layoutManager2 instanceof LinearLayoutManager) {
                        snapManager = (LinearLayoutManager) layoutManager2;
                    }
                    if (snapManager != null) {
                        View findSnapView = scanHistoryActivity.snapHelper.findSnapView(snapManager);
                        // A missing snap view, as in an empty list, gives -1.
                        int position = findSnapView != null ? snapManager.getPosition(findSnapView) : -1;
                        // Skipping an unchanged position keeps onSnapPositionChanged from firing
                        // again when the list settles back on the selected item. selectedPosition
                        // is set before the call, so the callback sees the new value.
                        if (position == -1 || position == scanHistoryActivity.selectedPosition) {
                            return;
                        }
                        scanHistoryActivity.selectedPosition = position;
                        ScanHistoryActivity.onSnapPositionChanged(scanHistoryActivity);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int i3 = this.type;
        Object obj = this.target;
        switch (i3) {
            default:
                return;
            case 7:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                // A set reselected flag swallows exactly one onScrolled call and clears itself, so
                // that call is not reported.
                if (settingsFragment.reselected) {
                    settingsFragment.reselected = false;
                } else if (i2 != 0) {
                    Analytics.recordScroll();
                    AppUtils4.onUserScroll();
                }
                return;
        }
    }
}
