/*
 * Moves a MainTrendsFragment one page forward on click, then refreshes its pager, date text,
 * arrows and today button, and tracks the move when w() is non-null.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.fragment.MainTrendsFragment;

public final class FragmentNextClickListener implements View.OnClickListener
{
    public final MainTrendsFragment fragment;

    public FragmentNextClickListener(MainTrendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainTrendsFragment fragment = this.fragment;
        int span = fragment.maxPosition - fragment.minPosition;
        // currentPosition counts from minPosition. With minPosition 3 and maxPosition 10 the span
        // is 7, so position 6 advances to 7, and a click at 7 does nothing.
        if (fragment.currentPosition < span) {
            fragment.refreshPageScroll();
            fragment.currentPosition++;
            // Adds minPosition back to get the absolute position for the time lookup.
            fragment.selectedTime = DateUtils.timeAtPosition(fragment.timeScale, fragment.currentPosition + fragment.minPosition);
            fragment.selectPosition(fragment.currentPosition);
            fragment.initialized = true;
            fragment.updatePagerAdapter(false);
            fragment.updateDateRangeText();
            fragment.updateArrows();
            fragment.updateTodayButton();
            if (fragment.w() != null) {
                String category = StringDecoder.decode("", "");
                String action = StringDecoder.decode("", "");
                fragment.trackEvent(category, action);
            }
        }
    }
}
