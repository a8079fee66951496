package unnamed;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;

public final class MultiScrollListener extends BaseScrollListener {
    public final int type;
    public final Object target;

    public MultiScrollListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    // Kinds 4, 6 and 8 (ScrollOffsetHolder, ScanHistoryActivity's snap, another TodayFragment version's tips) were cut:
    // nothing makes them. The scroll-state kinds left do nothing there. Kinds 0/5: MultiScrollListenerLibraryParts.

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int i3 = this.type;
        Object obj = this.target;
        switch (i3) {
            case 1:
                ExerciseGuideTooltip exerciseGuideTooltip = (ExerciseGuideTooltip) obj;
                exerciseGuideTooltip.scrollOffset += i2;
                if (i2 != 0 && exerciseGuideTooltip.pendingIndex >= exerciseGuideTooltip.anchorEdge) {
                    ValueAnimator valueAnimator = exerciseGuideTooltip.showAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    exerciseGuideTooltip.showAnimator = null;
                    if (exerciseGuideTooltip.offsetY != 0.0f) {
                        exerciseGuideTooltip.offsetY = 0.0f;
                        recyclerView.postInvalidateOnAnimation();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ((GuideTooltip) obj).currentScrollOffset += i2;
                return;
            default:
                return;
            case 7:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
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
