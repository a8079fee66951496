/*
 * Bottom-sheet dialog that picks a value with three NumberPickerViews: a main picker, a 0–11
 * sub-unit picker used only for unit 1, and a two-entry unit selector. setupViews reads the
 * arguments, wires the listeners and calls updatePickers, which sets ranges, visibility and
 * positions for the chosen unit. For unit 1 the value is one total, split into total / 12 and
 * total % 12, and updateMinuteRange narrows the sub-unit picker at the ends of the main range.
 * onSaveInstanceState and onCreate carry the chosen value and unit index across recreation, and
 * setupViews prefers them over the arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytevex.widget.picker.NumberPickerView;

import stepcounter.pedometer.stepstracker.R;

public class NumberPickerDialogFragment extends BaseBottomSheetDialog {
    /**
     * Argument keys for the three flags, the default value, the default unit and the title
     * resource id, all read in setupViews.
     */
    public static final String KEY_FLAG_A = StringResolver.i("", "");

    public static final String KEY_FLAG_B = StringResolver.i("", "");

    public static final String KEY_FLAG_C = StringResolver.i("", "");

    public static final String KEY_FLOAT_VALUE = StringResolver.i("", "");

    public static final String KEY_INT_VALUE = StringResolver.i("", "");

    public static final String KEY_TITLE_RES = StringResolver.i("", "");

    /**
     * Instance-state keys that onSaveInstanceState writes and onCreate reads back.
     */
    public static final String KEY_SAVED_VALUE = StringResolver.i("", "");

    public static final String KEY_SAVED_INDEX = StringResolver.i("", "");

    /**
     * Index 0 is the main picker, 1 the sub-unit picker and 2 the unit selector. The array stays
     * null until setupViews runs.
     */
    public NumberPickerView[] pickers;
    public TextView firstLabel;
    public TextView summaryText;

    public float currentValue;
    /**
     * Chooses the 25–250 bounds in clampValue and 10–105 otherwise. It is set from an argument
     * flag in setupViews.
     */
    public boolean compactRange;

    /**
     * NaN and -1 mean nothing was restored. onCreate fills these and setupViews uses them.
     */
    public float savedValue = Float.NaN;
    public int savedIndex = -1;

    @Override
    public final int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_number_picker;
    }

    /**
     * Builds one label per integer from min to max, so 25..250 gives 226 labels "25".."250". It
     * requires max >= min, because a negative count would throw NegativeArraySizeException when
     * the array is created.
     */
    public static void setPickerRange(NumberPickerView picker, int min, int max) {
        int count = max - min + 1;

        String[] labels = new String[count];

        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(i + min);
        }

        // Collapse the range first so the new labels can be applied before the real bounds.
        picker.setMinValue(0);
        picker.setMaxValue(0);
        picker.setDisplayedValues(labels);
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    /**
     * Clamps to the picker's current bounds, so 300 on a 25–250 picker selects 250.
     */
    public static void setPickerValueClamped(NumberPickerView picker, int value) {
        int min = picker.getMinValue();
        int max = picker.getMaxValue();

        if (value < min) {
            picker.setValue(min);
        } else if (value > max) {
            picker.setValue(max);
        } else {
            picker.setValue(value);
        }
    }

    /**
     * Delegates to StepUtils.clampHeight with the same bounds that updatePickers gives the main
     * picker for unit 0.
     */
    public final float clampValue(int unit, float value, boolean inverse) {
        return compactRange
                ? StepUtils.clampHeight(value, unit, inverse, 25, 250)
                : StepUtils.clampHeight(value, unit, inverse, 10, 105);
    }

    /**
     * Combines the two pickers as main × 12 + sub, so 5 and 7 give 67, and then passes the total
     * through clampValue with unit 1.
     */
    public final int getSelectedTotal() {
        int hours = pickers[0].getValue() * 12;
        int minutes = pickers[1].getValue();

        return (int) clampValue(1, hours + minutes, false);
    }

    /**
     * The total's quotient by 12 identifies the main-picker step and its remainder the sub-unit.
     * For example, 67 is step 5 with remainder 7.
     */
    public final void updateMinuteRange(int selectedTotal) {
        int selectedHour = selectedTotal / 12;

        // At the top main step, the sub-unit maximum is limited to the remainder of the clamped
        // upper value. If the main range has a single step, this branch wins over the minimum
        // check.
        if (pickers[0].getMaxValue() == selectedHour) {
            int max = (int) clampValue(0, 355f, true);
            setPickerRange(pickers[1], 0, max % 12);
            setPickerValueClamped(pickers[1], selectedTotal % 12);
            return;
        }

        // At the bottom main step, the sub-unit minimum is raised to the remainder of the clamped
        // lower value.
        if (pickers[0].getMinValue() == selectedHour) {
            int min = (int) clampValue(0, 0f, true) % 12;
            setPickerRange(pickers[1], min, 11);
            setPickerValueClamped(pickers[1], selectedTotal % 12);
            return;
        }

        // Between the ends, the full 0–11 sub-unit range applies.
        setPickerRange(pickers[1], 0, 11);
        setPickerValueClamped(pickers[1], selectedTotal % 12);
    }

    @Override
    public final void setupViews(Context context, View root) {
        Bundle args = getArguments();

        // With no arguments, the first flag defaults to false and the other two to true.
        boolean startsWithTwoPickers = args != null && args.getBoolean(KEY_FLAG_A, false);
        boolean showContent = args == null || args.getBoolean(KEY_FLAG_B, true);
        boolean useCompactRange = args == null || args.getBoolean(KEY_FLAG_C, true);

        float defaultValue = args != null ? args.getFloat(KEY_FLOAT_VALUE, 0f) : 0f;
        int defaultUnit = args != null
                ? args.getInt(KEY_INT_VALUE, StepUtils.getUnitType(context))
                : StepUtils.getUnitType(context);

        compactRange = useCompactRange;

        TextView title = root.findViewById(R.id.tv_title);
        TextView positive = root.findViewById(R.id.tv_positive);
        TextView negative = root.findViewById(R.id.tv_negative);

        // The title is replaced only when a nonzero resource id was passed.
        if (args != null && args.getInt(KEY_TITLE_RES, 0) != 0) {
            title.setText(args.getInt(KEY_TITLE_RES));
        }

        positive.setText(R.string.save);
        negative.setText(R.string.cancel);

        pickers = new NumberPickerView[3];

        pickers[0] = root.findViewById(R.id.npv_number1);
        pickers[1] = root.findViewById(R.id.npv_number2);
        pickers[2] = root.findViewById(R.id.npv_number3);

        // Each picker gets its own scrolling listener, told apart by codes 4, 5 and 6.
        pickers[0].setOnValueChangeListenerInScrolling(new ScrollValueListener(context, 4));

        pickers[1].setOnValueChangeListenerInScrolling(new ScrollValueListener(context, 5));

        pickers[2].setOnValueChangeListenerInScrolling(new ScrollValueListener(context, 6));

        firstLabel = root.findViewById(R.id.tv_text1);
        summaryText = root.findViewById(R.id.tv_text2);

        TextView content = root.findViewById(R.id.tv_content);

        Typeface regular = FontManager.getInstance().getNormalTypeface(context);
        Typeface selected = FontManager.getInstance().getSelectedTypeface(context);

        pickers[0].setContentSelectedTextTypeface(selected);
        pickers[0].setContentNormalTextTypeface(regular);

        pickers[1].setContentSelectedTextTypeface(selected);
        pickers[1].setContentNormalTextTypeface(regular);

        pickers[2].setContentSelectedTextTypeface(selected);
        pickers[2].setContentNormalTextTypeface(regular);

        if (showContent) {
            content.setText(context.getString(R.string.height_tip));
        } else {
            content.setVisibility(View.GONE);
        }

        firstLabel.setText(StringResolver.i("", ""));

        setPickerRange(pickers[1], 0, 11);

        // The unit selector has exactly two entries, index 0 built from the cm string and index 1
        // from the ft and in strings, so its value range is 0..1.
        pickers[2].setDisplayedValues(new String[]{
                context.getString(R.string.cm),
                context.getString(R.string.ft) + StringResolver.i("", "")
                        + context.getString(R.string.in)
        });
        pickers[2].setMinValue(0);
        pickers[2].setMaxValue(1);

        // A unit index restored from instance state takes priority over the argument.
        int initialUnit = savedIndex != -1 ? savedIndex : defaultUnit;
        setPickerValueClamped(pickers[2], initialUnit);

        pickers[0].setOnValueChangedListener(new PickerValueListener(this, 0));

        pickers[1].setOnValueChangedListener(new PickerValueListener(this, 1));

        pickers[2].setOnValueChangedListener(new UnitValueListener(this, startsWithTwoPickers));

        float initialValue;

        // Priority order: the restored value first, then the stored height from StepUtils when the
        // compact range and content are both on, otherwise the argument value.
        if (!Float.isNaN(savedValue)) {
            initialValue = savedValue;
        } else if (useCompactRange) {
            initialValue = showContent
                    ? StepUtils.getHeight(context)
                    : defaultValue;
        } else {
            initialValue = defaultValue;
        }

        currentValue = initialValue;

        updatePickers(initialUnit, initialValue, startsWithTwoPickers, useCompactRange);

        positive.setOnClickListener(new PositiveClickListener(this));

        negative.setOnClickListener(new NegativeClickListener(this));
    }

    /**
     * Sets the ranges, visibility and positions for one unit. The compactRange parameter is used
     * here instead of the field of the same name.
     */
    public final void updatePickers(
            int unitType,
            float value,
            boolean shortMode,
            boolean compactRange
    ) {
        Context context = summaryText.getContext();

        NumberPickerView[] pickers = this.pickers;

        // Unit 0 uses a single picker, so the sub-unit picker and the first label are hidden.
        if (unitType == 0) {
            if (compactRange) {
                NumberPickerDialogFragment.setPickerRange(pickers[0], 25, 250);
            } else {
                NumberPickerDialogFragment.setPickerRange(pickers[0], 10, 105);
            }

            firstLabel.setVisibility(View.GONE);
            pickers[1].setVisibility(View.GONE);

            summaryText.setText(context.getString(R.string.cm));
        } else {
            // Unit 1 steps the main picker over 0–8 in compact mode and 0–3 otherwise, with the
            // sub-unit picker shown.
            if (compactRange) {
                NumberPickerDialogFragment.setPickerRange(pickers[0], 0, 8);
            } else {
                NumberPickerDialogFragment.setPickerRange(pickers[0], 0, 3);
            }

            firstLabel.setVisibility(View.VISIBLE);
            pickers[1].setVisibility(View.VISIBLE);

            summaryText.setText(String.format(
                    StringResolver.i("", ""),
                    context.getString(R.string.ft),
                    context.getString(R.string.in)
            ));
        }

        // In short mode the summary is blanked and hidden with INVISIBLE, which keeps its space,
        // and the unit selector is shown. Otherwise the selector is removed from the layout.
        if (shortMode) {
            summaryText.setText(StringResolver.i("", ""));
            summaryText.setVisibility(View.INVISIBLE);
            pickers[2].setVisibility(View.VISIBLE);
        } else {
            summaryText.setVisibility(View.VISIBLE);
            pickers[2].setVisibility(View.GONE);
        }

        // The value is truncated toward zero, so 170.9 selects 170.
        if (unitType == 0) {
            NumberPickerDialogFragment.setPickerValueClamped(
                    pickers[0],
                    (int) value
            );
        } else {
            // For example, 67.9 becomes 67 and is split into main 5 and sub 7.
            int total = (int) value;

            NumberPickerDialogFragment.setPickerValueClamped(
                    pickers[0],
                    total / 12
            );

            NumberPickerDialogFragment.setPickerValueClamped(
                    pickers[1],
                    total % 12
            );

            // Runs after the sub-unit value is set, so the sub-unit range is recomputed and the
            // value is clamped again against the narrowed bounds.
            updateMinuteRange(total);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        float value;

        // Before the views exist, the stored values are saved unchanged.
        if (pickers == null) {
            value = currentValue;
        } else if (pickers[2].getValue() == 0) {
            value = pickers[0].getValue();
        } else {
            value = getSelectedTotal();
        }

        outState.putFloat(KEY_SAVED_VALUE, value);
        outState.putInt(KEY_SAVED_INDEX, pickers == null ? savedIndex : pickers[2].getValue());
    }

    @Override
    public final boolean hasNoAnimation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only restores on recreation. A fresh start keeps NaN and -1, so setupViews falls back to
        // the arguments.
        if (savedInstanceState != null) {
            savedValue = savedInstanceState.getFloat(KEY_SAVED_VALUE, Float.NaN);
            savedIndex = savedInstanceState.getInt(KEY_SAVED_INDEX, -1);
        }
    }
}
