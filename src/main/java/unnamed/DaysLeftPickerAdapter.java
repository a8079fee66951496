/*
 * Feeds a picker card with one DurationItem per DaysOption constant, in enum declaration order,
 * and supplies the text shown for each row and axis value. The last row is special: its label
 * always reads as lifetime, and its title becomes a try-chart button text when the caller passes z
 * as true. Other rows show their value through LabelFormatter, which also highlights the count
 * inside axis labels.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.R;

public final class DaysLeftPickerAdapter extends app.achievement2.ConsecutiveDaysCard {
    public DaysLeftPickerAdapter(Context context) {
        super(context, buildItems());
    }

    /**
     * Copies id, value, detail and extra from each option; the ordinal() result is discarded.
     */
    private static ArrayList buildItems() {
        ArrayList result = new ArrayList();
        for (DaysOption value : DaysOption.values()) {
            DurationItem item = new DurationItem();
            item.id = value.id;
            value.ordinal();
            item.value = value.value;
            item.detail = value.detail;
            item.extra = value.extra;
            result.add(item);
        }
        return result;
    }

    @Override
    public final String getItemTitle(BaseActivity baseActivity, int position, boolean z) {
        ArrayList arrayList = this.items;
        if (z && position == arrayList.size() - 1) {
            return baseActivity.getString(R.string.try_chart_button, formatValue(position, baseActivity));
        }
        return baseActivity.getString(R.string.label_n_day, LabelFormatter.formatNumber(baseActivity, ((DurationItem) arrayList.get(position)).value));
    }

    @Override
    public final String getItemLabel(BaseActivity baseActivity, int position) {
        if (position == this.items.size() - 1) {
            return baseActivity.getString(R.string.text_for_lifetime);
        }
        return formatValue(position, baseActivity);
    }

    @Override
    public final CharSequence formatAxisLabel(Context context, float f) {
        // The cast truncates toward zero, so 2.9 becomes 2, and that count picks the plural form
        // before the digits are highlighted inside the text.
        int i = (int) f;
        String valueOf = String.valueOf(i);
        String text = context.getResources().getQuantityString(R.plurals.p_xx_days_left, i, valueOf);
        return LabelFormatter.highlight(context, text, valueOf);
    }

    @Override
    public final int getItemValue(int position) {
        return ((DurationItem) this.items.get(position)).value;
    }

    @Override
    public final int getColumnCount() {
        return 2;
    }

    @Override
    public final double getDefaultRatio() {
        // Preloader.ensureLoaded runs before the metric is read through the context held in
        // contextRef.
        Preloader.ensureLoaded();
        return AppUtils4.getMetricValue(4, (Context) contextRef.get());
    }
}
