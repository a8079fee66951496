/*
 * Serves as two callbacks, and which one runs depends on what the target object is. As a span
 * listener, the target is a list, and each found range is added to it as a span. As a value
 * listener, the target is a trends fragment, and each value is a time scale that was picked.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;
import stepcounter.pedometer.stepstracker.fragment.MainTrendsFragment;

public final class SwitchCallback implements IntCallback, TouchListener {
    public final int type;
    public final Object target;

    public SwitchCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onSpanFound(Context context, SpannableStringBuilder builder, int start, int end) {
        // The target must be an ArrayList here, or the cast throws.
        ArrayList spans = (ArrayList) this.target;
        ToastHelper toastHelper = Offer50OffActivity.animationConfig;
        spans.add(MathUtil.span(start, end));
    }

    @Override
    public void onValue(int scale) {
        MainTrendsFragment mainTrendsFragment = (MainTrendsFragment) this.target;
        int timeScale = mainTrendsFragment.timeScale;
        ScrollCallback onPageChangeListener = mainTrendsFragment.onPageChangeListener;
        // A new scale resets both times to now and clears the page offset. It also recomputes the
        // range and redraws the pager and the header controls.
        if (timeScale != scale) {
            mainTrendsFragment.scrollRecyclerToItem(scale);
            mainTrendsFragment.timeScale = scale;
            RangeAdapter rangeAdapter = mainTrendsFragment.rangeAdapter;
            if (rangeAdapter != null && rangeAdapter.selectedIndex != scale) {
                rangeAdapter.selectedIndex = scale;
                rangeAdapter.notifyDataSetChanged();
            }
            long now = ActivityHelper.currentTime();
            mainTrendsFragment.pendingTime = now;
            mainTrendsFragment.selectedTime = now;
            TrendsViewPager viewPager = mainTrendsFragment.viewPager;
            if (viewPager != null) {
                // The page listener is removed before the updates and added back after them, so
                // the page changes they cause do not reach it.
                ArrayList listeners = viewPager.pageChangeListeners;
                if (listeners != null) {
                    listeners.remove(onPageChangeListener);
                }
            }
            mainTrendsFragment.pageOffset = 0;
            mainTrendsFragment.computeRange();
            mainTrendsFragment.selectPosition(mainTrendsFragment.currentPosition);
            mainTrendsFragment.updatePagerAdapter(false);
            mainTrendsFragment.updateDateRangeText();
            mainTrendsFragment.updateArrows();
            mainTrendsFragment.updateTodayButton();
            TrendsViewPager viewPager2 = mainTrendsFragment.viewPager;
            if (viewPager2 != null) {
                viewPager2.addPageChangeListener(onPageChangeListener);
            }
            // The three tracking events fire only when w() returns non-null.
            if (mainTrendsFragment.w() != null) {
                mainTrendsFragment.trackEvent(StringResolver.resolve("", ""), "");
                mainTrendsFragment.trackEvent(StringResolver.resolve("", ""), mainTrendsFragment.getModeTag());
                mainTrendsFragment.trackEvent(StringResolver.resolve("", ""), mainTrendsFragment.getModeTag());
                return;
            }
            return;
        }
        // Tapping the scale that is already picked counts as a double tap when it comes within 500
        // ms of the last tap. The time is stored before the check, so a third tap is compared with
        // the second. For example, taps at 1000 and 1300 differ by 300, which is under 500, so
        // updateSelection runs.
        mainTrendsFragment.scrollRecyclerToItem(scale);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LinkedHashMap clickTimes = mainTrendsFragment.clickTimes;
        Long l = (Long) clickTimes.get(Integer.valueOf(scale));
        clickTimes.put(Integer.valueOf(scale), Long.valueOf(elapsedRealtime));
        if (l != null && elapsedRealtime - l.longValue() < 500L) {
            mainTrendsFragment.updateSelection();
        }
    }
}
