/*
 * Receives today-card data and passes it to the TodayFragment's summary card and combo card.
 * Between those two updates it checks three conditions: the card helper reports availability, the
 * data status is 2, and the fragment has no combo card yet. When all hold, any pending
 * insert-animation job is replaced by a new one launched in the fragment's lifecycle scope.
 */
package stepcounter.pedometer.stepstracker.fragment;

import kotlinx.coroutines.Job;

import stepcounter.pedometer.stepstracker.model.ItemType2;

import unnamed.ContextAvailability;
import unnamed.Consumer2;
import unnamed.ExploreUtils;
import unnamed.StepUtils;
import unnamed.TodayCardData;

public final class ItemTypeObserver implements Consumer2 {
    public final TodayFragment fragment;
    public ItemTypeObserver(final TodayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        // The value must be TodayCardData or null; any other type throws ClassCastException.
        TodayCardData data = (TodayCardData) value;
        boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
        ItemType2 summaryType = ItemType2.SUMMARY;
        String tag = TodayFragment.TAG;
        TodayFragment target = this.fragment;
        target.updateItemData(summaryType, data, false);
        ContextAvailability helper = target.cardHelper;
        TodayFragment helperFragment = helper.fragment;
        if (data != null && helper.isAvailable() && data.status == 2 && !helperFragment.hasItem(ItemType2.COMBO)) {
            Job pending = helper.fallback;
            if (pending != null) {
                // Cancelling first means only one insert-animation job is pending at a time.
                // Repeated status-2 data restarts the job instead of stacking a second one.
                pending.cancel(null);
            }

            helper.fallback = ExploreUtils.getLifecycleScope(helperFragment).a(new ComboCardHelper$scheduleInsertAnim$1(helper, null));
        }

        // The combo update runs in every case, after any animation job has been scheduled.
        target.updateItemData(ItemType2.COMBO, data, false);
    }
}
