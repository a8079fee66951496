/*
 * Feeds the parent picker card one item per DurationUnit constant, in declaration order, copying
 * each unit's code as the key and its value and secondary fields. The last position doubles as a
 * custom entry. getLabel names it with the custom string. getSummary in detailed mode phrases it
 * as a count of times rather than days. getRemainingText turns a float remainder into a
 * highlighted plural phrase, and getCurrentValue reads the stored value after initializing
 * Preloader.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.R;

public final class DurationPickerAdapter extends app.achievement2.WaterCountCard {
    public DurationPickerAdapter(Context context) {
        super(context, createItems());
    }

    // one picker item per duration unit
    private static ArrayList<DurationItem> createItems() {
        ArrayList<DurationItem> items = new ArrayList<>();
        // Position i in the list is the i-th DurationUnit constant, so getValue(i) returns that
        // unit's value.
        for (DurationUnit durationUnit : DurationUnit.values()) {
            DurationItem item = new DurationItem();
            item.key = String.valueOf(durationUnit.code);
            durationUnit.ordinal();
            item.value = durationUnit.value;
            item.secondary = durationUnit.secondary;
            item.labelRes = 2131886501;
            items.add(item);
        }
        return items;
    }

    @Override
    public final String getSummary(BaseAdActivity baseAdActivity, int position, boolean detailed) {
        ArrayList items = this.items;
        // Only the detailed summary of the last item uses the times wording. With 8 items,
        // position 7 in detailed mode gives the times text, while position 7 in short mode still
        // gives the days text.
        if (detailed && position == items.size() - 1) {
            return baseAdActivity.getString(R.string.fast_plural_xx_times, formatValue(position, baseAdActivity));
        }
        return baseAdActivity.getString(R.string.fast_plural_xx_days, String.valueOf(((DurationItem) items.get(position)).value));
    }

    @Override
    public final String getLabel(BaseAdActivity baseAdActivity, int position) {
        if (position == this.items.size() - 1) {
            return baseAdActivity.getString(R.string.custom);
        }
        return formatValue(position, baseAdActivity);
    }

    @Override
    public final CharSequence getRemainingText(Context context, float remaining) {
        // The cast truncates toward zero, so a remainder of 2.9 shows as 2 and selects the plural
        // form for 2.
        int count = (int) remaining;
        Object[] formatArgs = new Object[1];
        formatArgs[0] = String.valueOf(count);
        Resources resources = context.getResources();
        int pluralRes = R.plurals.p_xx_times_left;
        String countText = String.valueOf(count);
        // The same truncated count both picks the plural form and fills its single format
        // argument.
        String text = resources.getQuantityString(pluralRes, count, formatArgs);
        return AbstractBaseModel.highlightText(context, text, countText);
    }

    @Override
    public final int getValue(int position) {
        return ((DurationItem) this.items.get(position)).value;
    }

    @Override
    public final int getDefaultIndex() {
        // Position selected initially; it names a real item only if DurationUnit has at least
        // seven constants.
        return 6;
    }

    @Override
    public final double getCurrentValue() {
        Preloader.init();
        return AppUtils4.readValue(5, (Context) contextRef.get());
    }
}
