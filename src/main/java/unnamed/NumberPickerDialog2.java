/*
 * Bottom-sheet dialog that shows one scrolling picker over a caller-supplied array of labels and
 * hides the layout's other pickers and text views. newInstance packs the labels, a default index,
 * a fixed title and a layout flag into the arguments, and setupView reads them back when the view
 * is built. The chosen index survives recreation: onSaveInstanceState stores the picker's value,
 * onCreate puts it back into selectedIndex, and setupView prefers it over the default.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cytevex.widget.picker.NumberPickerView;

import stepcounter.pedometer.stepstracker.R;

public class NumberPickerDialog2 extends BaseBottomSheetDialog {

    /**
     * Null until setupView runs, and onSaveInstanceState saves 0 while it is still null.
     */
    public NumberPickerView numberPicker;
    /**
     * Bundle keys shared by the argument writer, the argument readers and the saved-state pair, so
     * each entry must be written and read with the same constant.
     */
    public static final String KEY_DISPLAYED_VALUES = StringResolver.resolve("", "");
    public static final String KEY_DEFAULT_VALUE = StringResolver.resolve("", "");
    public static final String KEY_TITLE_RES = StringResolver.resolve("", "");
    public static final String KEY_FIXED_LAYOUT = StringResolver.resolve("", "");
    public static final String KEY_SELECTED_INDEX = StringResolver.resolve("", "");

    /**
     * -1 means nothing was restored, and setupView ignores any value that is not a valid index
     * into the labels.
     */
    public int selectedIndex = -1;

    /**
     * defaultValue is an index into displayedValues, not a label, and the title resource put into
     * the arguments is the same constant for every call.
     */
    public static NumberPickerDialog2 newInstance(String[] displayedValues, int defaultValue, boolean fixedLayout) {
        NumberPickerDialog2 dialog = new NumberPickerDialog2();
        Bundle args = new Bundle();
        args.putStringArray(NumberPickerDialog2.KEY_DISPLAYED_VALUES, displayedValues);
        args.putInt(NumberPickerDialog2.KEY_DEFAULT_VALUE, defaultValue);
        args.putInt(NumberPickerDialog2.KEY_TITLE_RES, 2131886185);
        args.putBoolean(NumberPickerDialog2.KEY_FIXED_LAYOUT, fixedLayout);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public final int getLayoutResId() {
        // Missing arguments or an unset flag fall back to the regular layout.
        if (getArguments() != null && getArguments().getBoolean(KEY_FIXED_LAYOUT, false)) {
            return R.layout.dialog_number_picker_fixed;
        }
        return R.layout.dialog_number_picker;
    }

    @Override
    public final void setupView(Context app, View view) {
        String[] displayedValues;
        if (getArguments() != null) {
            displayedValues = getArguments().getStringArray(KEY_DISPLAYED_VALUES);
        } else {
            displayedValues = null;
        }
        // Without arguments there are no labels and the default index is 0.
        int selectedValue = getArguments() != null ? getArguments().getInt(KEY_DEFAULT_VALUE, 0) : 0;
        // A null array becomes a single empty label, so the picker keeps one row and its max index
        // is 0 instead of -1.
        if (displayedValues == null) {
            displayedValues = new String[]{""};
        }
        // A restored selection wins over the default value when it is still in range
        if (selectedIndex >= 0 && selectedIndex < displayedValues.length) {
            selectedValue = selectedIndex;
        }

        AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
        AppCompatTextView tvPositive = view.findViewById(R.id.tv_positive);
        AppCompatTextView tvNegative = view.findViewById(R.id.tv_negative);

        // The title is replaced only for a non-zero resource, otherwise the layout's own text
        // stays.
        if (getArguments() != null) {
            int titleRes = getArguments().getInt(KEY_TITLE_RES, 0);
            if (titleRes != 0) {
                tvTitle.setText(titleRes);
            }
        }

        tvPositive.setText(2131886343);
        tvNegative.setText(2131886164);

        numberPicker = view.findViewById(R.id.npv_number1);
        numberPicker.setOnValueChangeListenerInScrolling(new ValueChangeListener(app, 0));
        // Only the first picker is used, and the other pickers and text views are set to 8
        // (View.GONE) so they take no space.
        view.findViewById(R.id.npv_number2).setVisibility(8);
        view.findViewById(R.id.npv_number3).setVisibility(8);
        view.findViewById(R.id.tv_text1).setVisibility(8);
        view.findViewById(R.id.tv_text2).setVisibility(8);
        view.findViewById(R.id.tv_content).setVisibility(8);
        Typeface normalTf = FontManager.getInstance().getRegularTypeface(app);
        Typeface selectedTf = FontManager.getInstance().getSelectedTypeface(app);
        numberPicker.setContentNormalTextTypeface(normalTf);
        numberPicker.setContentSelectedTextTypeface(selectedTf);
        // The range is collapsed to 0..0 before the labels go in and widened to the last label
        // index afterwards, so it never exceeds the array while it changes, and the value is set
        // last, once it fits the new range.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(0);
        numberPicker.setDisplayedValues(displayedValues);
        numberPicker.setMaxValue(displayedValues.length - 1);
        numberPicker.setValue(selectedValue);
        numberPicker.setOnValueChangedListener(new SwitchDispatcher(14));

        tvPositive.setOnClickListener(new PositiveClickListener(this));
        tvNegative.setOnClickListener(new NegativeClickListener(this));
        // The fixed layout gets its extra adjustment only after the picker and the listeners are
        // set up.
        if (getArguments() != null && getArguments().getBoolean(KEY_FIXED_LAYOUT, false)) {
            PercentFormatter.applyFixedLayout(view);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The -1 fallback keeps the "nothing restored" meaning when the key is absent.
            selectedIndex = savedInstanceState.getInt(KEY_SELECTED_INDEX, -1);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker's current value is saved, not the default, so recreation keeps what the user
        // scrolled to.
        int selectedIndex = numberPicker != null ? numberPicker.getValue() : 0;
        outState.putInt(KEY_SELECTED_INDEX, selectedIndex);
    }
}
