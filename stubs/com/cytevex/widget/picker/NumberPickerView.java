package com.cytevex.widget.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

/**
 * Stand-in for the maker's picker widget (not served): a scrolling number/text picker, here built on
 * android.widget.NumberPicker. Value, range, shown texts and the change and scroll listeners work as the
 * app uses them; the typeface and colour setters are kept for the callers.
 */
public class NumberPickerView extends FrameLayout {

    /** Called when the picked value changes. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /** Called for each value passed while the picker scrolls. */
    public interface OnValueChangeListenerInScrolling extends OnValueChangeListener {
    }

    /** Called when the scroll state changes (see android.widget.NumberPicker.OnScrollListener). */
    public interface OnScrollListener {
        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    private final NumberPicker picker;
    private OnValueChangeListener changedListener;
    private OnValueChangeListener scrollingListener;
    private OnScrollListener scrollListener;
    private int scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    private int valueAtScrollStart;
    private Typeface contentNormalTextTypeface;
    private Typeface contentSelectedTextTypeface;
    private Typeface hintTextTypeface;
    private int dividerColor;
    private int selectedTextColor;
    /** The range (min and max value). */
    public int t;
    public int u;
    /** Whether the values wrap around, and whether wrapping is allowed. */
    public boolean L;
    public boolean O = true;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (scrollingListener != null) {
                scrollingListener.onValueChange(this, oldVal, newVal);
            }
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && changedListener != null) {
                changedListener.onValueChange(this, oldVal, newVal);
            }
        });
        picker.setOnScrollListener((p, state) -> {
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                valueAtScrollStart = picker.getValue();
            }
            scrollState = state;
            if (scrollListener != null) {
                scrollListener.onScrollStateChange(this, state);
            }
            if (state == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE
                    && changedListener != null && valueAtScrollStart != picker.getValue()) {
                changedListener.onValueChange(this, valueAtScrollStart, picker.getValue());
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        changedListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListener listener) {
        scrollingListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public void setMinValue(int minValue) {
        picker.setMinValue(minValue);
        t = minValue;
    }

    public int getMaxValue() {
        return picker.getMaxValue();
    }

    public void setMaxValue(int maxValue) {
        picker.setMaxValue(maxValue);
        u = maxValue;
    }

    /** The texts shown: those set, else the numbers of the range. */
    public String[] getDisplayedValues() {
        String[] values = picker.getDisplayedValues();
        if (values == null) {
            values = new String[picker.getMaxValue() - picker.getMinValue() + 1];
            for (int i = 0; i < values.length; i++) values[i] = String.valueOf(picker.getMinValue() + i);
        }
        return values;
    }

    /** Sets the texts shown; the range must already match them (see {@link #q}). */
    public void setDisplayedValues(String[] values) {
        picker.setDisplayedValues(values);
    }

    /** Replaces the shown texts and sets the range to them, keeping the value in range. */
    public void q(String[] values) {
        picker.setDisplayedValues(null);
        int value = Math.min(picker.getValue(), values.length - 1);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(Math.max(0, value));
        t = 0;
        u = values.length - 1;
    }

    /** Sets the range and scrolls to value. */
    public void a0(int minValue, int value, boolean smooth) {
        setMinValue(minValue);
        setValue(value);
    }

    /** Stops a running scroll. */
    public void u() {
        picker.setValue(picker.getValue());
    }

    /** Index of value in the range min..max. */
    public int p(int value, int min, int max, boolean wrap) {
        int index = value - min;
        int size = max - min + 1;
        if (wrap && size > 0) {
            index = ((index % size) + size) % size;
        }
        return index;
    }

    /** Number of values in one turn of the wheel. */
    public int getOneRecycleSize() {
        return picker.getMaxValue() - picker.getMinValue() + 1;
    }

    public Typeface getContentNormalTextTypeface() {
        return contentNormalTextTypeface;
    }

    public void setContentNormalTextTypeface(Typeface typeface) {
        contentNormalTextTypeface = typeface;
    }

    public Typeface getContentSelectedTextTypeface() {
        return contentSelectedTextTypeface;
    }

    public void setContentSelectedTextTypeface(Typeface typeface) {
        contentSelectedTextTypeface = typeface;
    }

    public void setHintTextTypeface(Typeface typeface) {
        hintTextTypeface = typeface;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }
}
