/*
 * Bottom-sheet dialog that picks a whole number between a minimum and a maximum with a seek bar
 * that has ten progress units per value. newInstance packs the options into the arguments bundle,
 * and setupView reads them back, scales the bar and attaches the button listeners. Each progress
 * change and each release converts progress back to a value through getCurrentValue, and release
 * also snaps the thumb to that step. The raw progress is kept across recreation through the
 * saved-state bundle, and after onStart the value line is shrunk to fit its width.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import stepcounter.pedometer.stepstracker.R;

public class SeekBarDialogFragment extends BaseBottomSheetDialog implements SeekBar.OnSeekBarChangeListener {
    public static final String ARG_CURRENT_VALUE;
    public static final String ARG_LABEL;
    public static final String ARG_LABELS;
    public static final String ARG_MAX_VALUE;
    public static final String ARG_MIN_VALUE;
    public static final String ARG_TITLE_RES;
    public static final String ARG_VALUES;
    public static final String STATE_PROGRESS;
    public String label = null;
    public String[] labels = null;
    public int maxValue;
    public int minValue;
    public TextView highText;
    public TextView lowText;
    public SeekBar seekBar;
    /**
     * Progress restored from saved state, where -1 means there is nothing to restore and the
     * current value from the arguments is used instead.
     */
    public int savedProgress = -1;
    public TextView valueText;
    public int[] values = null;

    /**
     * The range is always fixed here at 1..5. The title and the value label come from the caller's
     * arguments.
     */
    public static SeekBarDialogFragment newInstance(String labelColumn, String[] labels, int[] values, int currentValue) {
        SeekBarDialogFragment f = new SeekBarDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE_RES, 2131887451);
        args.putString(ARG_LABEL, labelColumn);
        args.putStringArray(ARG_LABELS, labels);
        args.putIntArray(ARG_VALUES, values);
        args.putInt(ARG_CURRENT_VALUE, currentValue);
        args.putInt(ARG_MAX_VALUE, 5);
        args.putInt(ARG_MIN_VALUE, 1);
        f.setArguments(args);
        return f;
    }

    static {
        // Bundle keys are resolved once at class load, so newInstance, setupView and the save and
        // restore methods all share the same keys.
        ARG_TITLE_RES = StringResolver.resolve("", "");
        ARG_LABEL = StringResolver.resolve("", "");
        ARG_LABELS = StringResolver.resolve("", "");
        ARG_VALUES = StringResolver.resolve("", "");
        ARG_CURRENT_VALUE = StringResolver.resolve("", "");
        ARG_MAX_VALUE = StringResolver.resolve("", "");
        ARG_MIN_VALUE = StringResolver.resolve("", "");
        STATE_PROGRESS = StringResolver.resolve("", "");
    }


    @Override
    public final int getThemeResId() {
        return R.style.BaseBottomSheetDialog;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_seek_bar;
    }

    @Override
    public final void setupView(Context context, View view) {
        int mCurrentValue = 0;
        BaseBundle args = getArguments();
        this.label = args != null ? args.getString(ARG_LABEL) : null;
        this.labels = args != null ? args.getStringArray(ARG_LABELS) : null;
        this.values = args != null ? args.getIntArray(ARG_VALUES) : null;
        // Without arguments the minimum, maximum and starting value all fall back to 0, so the bar
        // has a maximum of 0 and a single position.
        this.maxValue = args != null ? args.getInt(ARG_MAX_VALUE, 0) : 0;
        this.minValue = args != null ? args.getInt(ARG_MIN_VALUE, 0) : 0;
        if (args != null) {
            // When no current value was stored, the default is the minimum, so the thumb starts at
            // progress 0.
            mCurrentValue = args.getInt(ARG_CURRENT_VALUE, minValue);
        }

        AppCompatTextView tv_title = (AppCompatTextView) view.findViewById(R.id.tv_title);
        AppCompatTextView tv_positive = (AppCompatTextView) view.findViewById(R.id.tv_positive);
        AppCompatTextView tv_negative = (AppCompatTextView) view.findViewById(R.id.tv_negative);
        // The title is set only when a nonzero title resource was supplied, and otherwise the
        // layout's own text is kept.
        if (args != null && args.getInt(ARG_TITLE_RES, 0) != 0) {
            tv_title.setText(args.getInt(ARG_TITLE_RES));
        }
        tv_positive.setText(2131886343);
        tv_negative.setText(2131886164);

        seekBar = (SeekBar) view.findViewById(R.id.sb_seek_bar);
        valueText = (TextView) view.findViewById(R.id.tv_seek_bar_value);
        lowText = (TextView) view.findViewById(R.id.tv_seek_bar_low);
        highText = (TextView) view.findViewById(R.id.tv_seek_bar_high);

        // Ten units per step: with min 1 and max 5 the bar runs over 0..40.
        seekBar.setMax((maxValue - minValue) * 10);
        // A value of 3 with min 1 maps to progress 20. A restored progress wins over the argument
        // value, so a rotation keeps an unsnapped drag position.
        seekBar.setProgress(savedProgress < 0 ? (mCurrentValue - minValue) * 10 : savedProgress);
        seekBar.setOnSeekBarChangeListener(this);

        // Without a label the value line is never written, here or in onProgressChanged.
        if (label != null) {
            valueText.setText(label + " " + getCurrentValue());
        }

        tv_positive.setOnClickListener(new SeekBarPositiveClickListener(this));
        tv_negative.setOnClickListener(new SeekBarNegativeClickListener(this));
    }

    @Override
    public final boolean hasNoAnimation() {
        return false;
    }

    // Rounds the progress to the nearest whole step (10 progress units per value).
    public final int getCurrentValue() {
        // Before setupView has run there is no bar, so the minimum is reported.
        if (seekBar == null) {
            return minValue;
        }
        int progress = seekBar.getProgress();
        // Adding 5 before the integer division rounds half up: progress 24 gives 1 + 2 = 3, and
        // progress 25 gives 1 + 3 = 4.
        return minValue + ((progress + 5) / 10);
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null) {
            // Restoration happens in onCreate, before setupView reads savedProgress.
            savedProgress = state.getInt(STATE_PROGRESS, -1);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Saves -1 when the view was never built, which setupView later treats as nothing to
        // restore.
        int progress = seekBar != null ? seekBar.getProgress() : -1;
        state.putInt(STATE_PROGRESS, progress);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (valueText != null) {
            // Posting defers the fit until after layout, when getWidth no longer returns 0.
            valueText.post(this::fitValueText);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Analytics.ping();
        AppUtils4.refresh();
        if (label != null) {
            valueText.setText(label + " " + getCurrentValue());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps the released thumb to the nearest step, so progress 24 becomes 20. The change this
        // causes passes through onProgressChanged again.
        seekBar.setProgress((getCurrentValue() - minValue) * 10);
    }

    /** Shrinks the value and the end labels together until the value fits its line. */
    public final void fitValueText() {
        if (valueText == null || label == null) {
            return;
        }
        String text = label + " " + getCurrentValue();
        android.graphics.Paint paint = valueText.getPaint();
        int width = valueText.getWidth();
        boolean shrunk = false;
        // Shrinks by 2 px at a time. The loop stops at a size of 2 px or less, or immediately when
        // the view has no width yet.
        while (width > 0 && paint.getTextSize() > 2.0f && paint.measureText(text) > width) {
            paint.setTextSize(paint.getTextSize() - 2.0f);
            shrunk = true;
        }
        // The low and high labels are resized to the value's new pixel size only when shrinking
        // happened, so the three lines stay alike.
        if (shrunk) {
            lowText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, valueText.getTextSize());
            highText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, valueText.getTextSize());
            valueText.requestLayout();
        }
    }
}
