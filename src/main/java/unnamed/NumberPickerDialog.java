/*
 * Shows a bottom-sheet picker that offers three of the supplied labels (entries 0, 1 and 6) and
 * preselects one from saved state or from the first day of the week that StepUtils reports. The
 * arguments Bundle supplies the labels and an optional title resource. onCreate restores
 * mSelectedIndex before onViewCreated builds the picker, and onSaveInstanceState writes the
 * picker's current index back under KEY_SELECTED_INDEX. The confirm button passes the dialog to
 * the OnItemSelectListener, while the cancel button only dismisses it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cytevex.widget.picker.NumberPickerView;

import stepcounter.pedometer.stepstracker.R;

public class NumberPickerDialog extends BaseBottomSheetDialog {

    /**
     * These three keys name the Bundle entries read from the arguments and from the saved instance
     * state.
     */
    public static final String KEY_DISPLAYED_VALUES = StringDecoder.decode("", "");
    public static final String KEY_TITLE_RES = StringDecoder.decode("", "");
    public static final String KEY_SELECTED_INDEX = StringDecoder.decode("", "");

    /**
     * Assigned in onViewCreated and null before that, which onSaveInstanceState checks for.
     */
    public NumberPickerView npvNumber;
    /**
     * -1 means no restored choice; any value outside 0..2 makes onViewCreated fall back to
     * getIndexDay.
     */
    public int mSelectedIndex = -1;

    @Override
    public final int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.dialog_number_picker;
    }

    @Override
    public final void onViewCreated(final Context context, View view) {
        @SuppressLint("CutPasteId") AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
        @SuppressLint("CutPasteId") AppCompatTextView tvPositive = view.findViewById(R.id.tv_positive);
        @SuppressLint("CutPasteId") AppCompatTextView tvNegative = view.findViewById(R.id.tv_negative);

        final Bundle arguments = getArguments();

        String[] displayedValues = null;
        if (arguments != null) {
            displayedValues = arguments.getStringArray(KEY_DISPLAYED_VALUES);
        }
        // Index 6 is read below, so a null array or one shorter than seven entries is replaced by
        // a seven-entry placeholder array rather than letting that read throw.
        if (displayedValues == null || displayedValues.length < 7) {
            displayedValues = new String[]{"", "", "", "", "", "", ""};
        }

        if (arguments != null) {
            int titleRes = arguments.getInt(KEY_TITLE_RES, 0);

            // A missing or zero title resource leaves the title view with whatever text the layout
            // gives it.
            if (titleRes != 0) {
                tvTitle.setText(arguments.getInt(KEY_TITLE_RES));
            }
        }
        tvPositive.setText(2131886343);
        tvNegative.setText(2131886164);
        npvNumber = view.findViewById(R.id.npv_number1);
        npvNumber.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            }
        });

        view.findViewById(R.id.npv_number2).setVisibility(View.GONE);
        view.findViewById(R.id.npv_number3).setVisibility(View.GONE);
        view.findViewById(R.id.tv_text1).setVisibility(View.GONE);
        view.findViewById(R.id.tv_text2).setVisibility(View.GONE);
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);

        Typeface medium = FontManager.getInstance().getNormalTypeface(context);
        Typeface locale = FontManager.getInstance().getSelectedTypeface(context);
        npvNumber.setContentNormalTextTypeface(medium);
        npvNumber.setContentSelectedTextTypeface(locale);
        // The range is collapsed to a single entry before the three labels are set, then widened
        // to match them, giving indices 0..2.
        npvNumber.setMinValue(0);
        npvNumber.setMaxValue(0);
        // Only entries 0, 1 and 6 of the given values are offered
        String[] mDisplayedValues = {displayedValues[0], displayedValues[1], displayedValues[6]};
        npvNumber.setDisplayedValues(mDisplayedValues);
        npvNumber.setMaxValue(mDisplayedValues.length - 1);
        // For example, a restored index of 2 is used as is, while the initial -1 or an
        // out-of-range value falls through to getIndexDay.
        npvNumber.setValue(mSelectedIndex >=0 && mSelectedIndex<= mDisplayedValues.length - 1? mSelectedIndex  : getIndexDay(context) );

        npvNumber.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            }
        });

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This click does not dismiss the dialog itself; the listener receives the dialog
                // and the clicked view.
                OnItemSelectListener listener = getOnItemSelectListener();
                if (listener != null) {
                    listener.onItemClick(NumberPickerDialog.this, view);
                }
            }
        });

        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberPickerDialog.this.dismiss();
            }
        });
    }

    /**
     * Maps the first day of the week to a picker index: 1 gives index 1 (label entry 1), 6 gives
     * index 2 (label entry 6), and any other value gives index 0.
     */
    private int getIndexDay(Context context) {
        int selected;
        int weekDay = StepUtils.getFirstDayOfWeek(context);
        switch (weekDay) {
            case 1: selected = 1;break;
            case 6: selected = 2; break;
            default: selected = 0;
        }
        return selected;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so mSelectedIndex stays -1 and the
        // day-of-week default applies.
        if(savedInstanceState != null) {
            mSelectedIndex = savedInstanceState.getInt(KEY_SELECTED_INDEX, -1);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the view was never created, -1 is saved, so the next onViewCreated falls back to
        // getIndexDay.
        int selectedIndex = npvNumber != null ? npvNumber.getValue() : -1;
        outState.putInt(KEY_SELECTED_INDEX, selectedIndex);
    }
}
