/*
 * Builds one option item per MemoryLevel constant and supplies the base card class with the texts,
 * icons and value labels for each position. The last position is handled apart from the others:
 * its item text is a fixed string, and when a custom entry exists its summary uses formatValue
 * instead of the stored value text.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class MemoryLevelAdapter extends app.achievement2.WeightChangeLbsCard {
    public MemoryLevelAdapter(Context context) {
        super(context, createItems());
    }

    /**
     * Copies each constant's value as text, plus its icon, title and description resources, into a
     * DurationItem in enum order, so list positions follow the constants' ordinals.
     */
    private static ArrayList createItems() {
        ArrayList list = new ArrayList<>();
        for (MemoryLevel step : MemoryLevel.values()) {
            DurationItem item = new DurationItem();
            item.valueText = String.valueOf(step.value);
            step.ordinal();
            item.iconRes = step.iconRes;
            item.titleRes = step.titleRes;
            item.descRes = step.descRes;
            list.add(item);
        }
        return list;
    }
    @Override
    public final String getSummaryText(BaseAdActivity baseAdActivity, int position, boolean hasCustom) {
        ArrayList list = items;
        // A custom entry occupies the last slot; with 7 items and hasCustom true, position 6 takes
        // this branch and its summary comes from formatValue rather than valueText.
        if (hasCustom && position == list.size() - 1) {
            return baseAdActivity.getString(2131887124, formatValue(position, baseAdActivity));
        }
        return baseAdActivity.getString(2131886162, baseAdActivity.getString(2131887981, ((DurationItem) list.get(position)).valueText));
    }
    @Override
    public final String getItemText(BaseAdActivity baseAdActivity, int position) {
        if (position == items.size() - 1) {
            return baseAdActivity.getString(2131886206);
        }
        return formatValue(position, baseAdActivity);
    }
    @Override
    public final CharSequence formatValueLabel(Context context, float value) {
        Object[] objArr = new Object[1];
        Object[] objArr2 = new Object[1];
        // The value is formatted to one decimal place, and that same text is then highlighted
        // inside the full label.
        String formatFloatUneven = LabelFormatter.formatDecimal(context, value, 1, true);
        objArr2[0] = formatFloatUneven;
        objArr[0] = context.getString(2131887981, objArr2);
        String string = context.getString(2131887521, objArr);
        return LabelFormatter.highlight(context, string, formatFloatUneven);
    }
    @Override
    public final int getItemCount() {
        // Fixed at 7 no matter how many items createItems produced.
        return 7;
    }
    @Override
    public final double getMaxValue() {
        Preloader.init();
        return AppUtils4.maxValueFor(6, (Context) contextRef.get());
    }
    @Override
    public final int getItemIconRes(int position) {
        return ((DurationItem) items.get(position)).iconRes;
    }
}
