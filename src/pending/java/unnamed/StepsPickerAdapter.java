/*
 * List adapter of duration presets. It builds one item per DurationPreset constant, taking its
 * number as the label plus its duration, icon and color, and supplies durations, labels, titles
 * and steps-left text for the rows. It has no header rows and computes the step length from the
 * context held in contextRef.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.R;

public final class StepsPickerAdapter extends BaseListAdapter {
    @Override
    public final int getDurationSeconds(int i) {
        // An index that is negative or at least the item count yields 0. Otherwise the
        // milliseconds are divided by 1000 with truncation, so 90500 ms gives 90.
        if (i < 0) {
            return 0;
        }
        ArrayList arrayList = this.items;
        if (i >= arrayList.size()) {
            return 0;
        }
        return ((DurationItem) arrayList.get(i)).durationMs / 1000;
    }

    @Override
    public final Object[] getDisplayArgs(String text, boolean flag) {
        // When currentValue is 0, the arguments are fixed to false and 0L instead of coming from
        // the superclass.
        if (this.currentValue == 0) {
            return new Object[]{Boolean.FALSE, 0L};
        }
        return super.getDisplayArgs(text, flag);
    }

    @Override
    public final String getItemLabel(BaseActivity context, int i) {
        ArrayList arrayList = this.items;
        // The last item uses its own fixed string, while every other item formats its label with
        // an "L" prefix, so label "3" becomes "L3".
        if (i == arrayList.size() - 1) {
            return context.getString(2131887007);
        }
        return context.getString(2131886899, "L" + ((DurationItem) arrayList.get(i)).label);
    }

    @Override
    public final String getItemSubtitle(BaseActivity context, int i) {
        return describeItem(i, context);
    }

    @Override
    public final String getItemTitle(BaseActivity context, int i, boolean flag) {
        // The title formats the raw durationMs with TextFormatter, not the seconds returned by
        // getDurationSeconds.
        String formatted = TextFormatter.formatNumber(((DurationItem) this.items.get(i)).durationMs);
        return context.getString(2131886898, formatted);
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final double getStepLength() {
        // ensureLoaded runs before the step length is computed from the context in contextRef.
        Preloader.ensureLoaded();
        return StepMetrics.computeStepLength(1, (Context) contextRef.get());
    }

    @Override
    public final CharSequence formatStepsLeft(Context context, float f) {
        // The float is truncated toward zero, so 12.9 becomes 12. That count chooses the plural
        // form and is also the text highlighted inside it.
        int i = (int) f;
        String valueOf = String.valueOf(i);
        String quantityString = context.getResources().getQuantityString(R.plurals.p_xx_steps_left, i, valueOf);
        return TextFormatter.highlight(context, quantityString, valueOf);
    }

    public StepsPickerAdapter(Context context) {
        super(context, buildItems());
    }

    private static ArrayList buildItems() {
        ArrayList arrayList = new ArrayList();
        // values() returns constants in declaration order, so each list index equals its preset's
        // ordinal.
        for (DurationPreset preset : DurationPreset.values()) {
            DurationItem durationItem = new DurationItem();
            durationItem.label = String.valueOf(preset.number);
            preset.ordinal();
            durationItem.durationMs = preset.durationMs;
            durationItem.icon = preset.icon;
            durationItem.color = preset.color;
            arrayList.add(durationItem);
        }
        return arrayList;
    }
}
