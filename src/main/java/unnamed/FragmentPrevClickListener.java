package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.fragment.MainTrendsFragment;

/** The trends tab's "previous range" arrow. */
public final class FragmentPrevClickListener implements View.OnClickListener {
    public final MainTrendsFragment fragment;

    public FragmentPrevClickListener(MainTrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainTrendsFragment fragment = this.fragment;
        if (fragment.currentPosition > 0) {
            fragment.refreshPageScroll();
            fragment.currentPosition--;
            fragment.selectedTime = DateUtils.timeAtPosition(fragment.timeScale, fragment.currentPosition + fragment.minPosition);
            fragment.selectPosition(fragment.currentPosition);
            fragment.initialized = true;
            fragment.updatePagerAdapter(false);
            fragment.updateDateRangeText();
            fragment.updateArrows();
            fragment.updateTodayButton();
            if (fragment.getActivity() != null) {
                fragment.trackEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
    }
}
