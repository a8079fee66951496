/*
 * Handles a NutritionSummary for TodayFragment: it refreshes the fragment's nutrition item, then
 * logs at most one analytics event per call. Which event depends on lastFlag, fixed from the first
 * summary seen, and on the sentOtherNotice and sentWaterNotice flags, each set once its event is
 * logged so that no event repeats for the same fragment.
 */
package unnamed;

import android.content.Context;

import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.ItemType2;

public final class FragmentResultCallback implements Consumer2 {
    public final TodayFragment fragment;
    public final Context context;

    public FragmentResultCallback(TodayFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void accept(Object summary) {
        NutritionSummary result = (NutritionSummary) summary;
        String str = TodayFragment.ACTION_CONFIG_CHANGED;
        FoodScanUnlocker unlocker = FoodScanUnlocker.INSTANCE;
        boolean isWidgetsFeatureEnabled = FeatureSwitches.widgetsFeatureEnabled;
        TodayFragment fragment = this.fragment;
        fragment.updateItemData(ItemType2.NUTRITION, result, true);
        // A null summary counts as not enabled.
        boolean enabled = result != null && result.enabled;
        // lastFlag is set only once, to the opposite of the first summary's state: an enabled
        // first summary makes it false.
        if (fragment.lastFlag == null) {
            fragment.lastFlag = Boolean.valueOf(!enabled);
        }
        if (fragment.hasItem(ItemType2.NUTRITION) && (!fragment.sentOtherNotice || !fragment.sentWaterNotice)) {
            Context context = this.context;
            if (true == fragment.lastFlag.booleanValue() && !fragment.sentOtherNotice) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), FoodScanUnlocker.getRegionCode());
                fragment.sentOtherNotice = true;
            } else if (!fragment.lastFlag.booleanValue() && !fragment.sentWaterNotice) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), FoodScanUnlocker.getRegionCode());
                fragment.sentWaterNotice = true;
            } else if (true == fragment.lastFlag.booleanValue() && !fragment.sentWaterNotice && enabled) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), FoodScanUnlocker.getRegionCode());
                fragment.sentWaterNotice = true;
            }
        }
    }
}
