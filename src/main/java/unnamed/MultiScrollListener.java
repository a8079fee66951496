package unnamed;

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
    // nothing makes them. The scroll-state kinds left do nothing there. Kinds 0/5, 1 (ExerciseGuideTooltip, which
    // nothing makes; it registers itself as kind 2) and 3 (GuideTooltip, made only by RecyclerGuideController, which
    // nothing makes): MultiScrollListenerLibraryParts.

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int i3 = this.type;
        Object obj = this.target;
        switch (i3) {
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
