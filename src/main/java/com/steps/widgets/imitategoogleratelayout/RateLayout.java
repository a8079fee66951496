package com.steps.widgets.imitategoogleratelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import stepcounter.pedometer.stepstracker.R;
import unnamed.RateClickListener;
import unnamed.RateToggleClickListener;

/**
 * A row of five stars in the manner of the store's rating bar: tapping a star rates that many,
 * tapping the top star of the rating again clears it. The stars sit in one inner row.
 */
public class RateLayout extends FrameLayout {

    /** Told each time the number of stars changes. */
    public interface OnStarChangedListener {
        void onStarChanged(int star);
    }

    public CheckBox cbRate1;
    public CheckBox cbRate2;
    public CheckBox cbRate3;
    public CheckBox cbRate4;
    public CheckBox cbRate5;

    private CheckBox[] stars;
    private int starValue;
    private OnStarChangedListener listener;

    public RateLayout(Context context) {
        this(context, null);
    }

    public RateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stars = new CheckBox[5];
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < stars.length; i++) {
            CheckBox star = new CheckBox(context);
            star.setButtonDrawable(R.drawable.rate_star_selector);
            star.setContentDescription(String.valueOf(i + 1));
            row.addView(star, new LinearLayout.LayoutParams(size, size));
            stars[i] = star;
        }
        cbRate1 = stars[0];
        cbRate2 = stars[1];
        cbRate3 = stars[2];
        cbRate4 = stars[3];
        cbRate5 = stars[4];
        for (int i = 0; i < stars.length; i++) {
            final int value = i + 1;
            if (value == 3) {
                stars[i].setOnClickListener(new RateClickListener(this));
            } else if (value == 5) {
                stars[i].setOnClickListener(new RateToggleClickListener(this));
            } else {
                stars[i].setOnClickListener(v -> tapStar(value));
            }
        }
    }

    private void tapStar(int value) {
        setStarValue(value == starValue ? 0 : value);
        refreshRate();
    }

    public int getStarValue() {
        return starValue;
    }

    /** Shows the number of stars without telling the listener. */
    public void setStarValue(int value) {
        starValue = Math.max(0, Math.min(5, value));
        for (int i = 0; i < stars.length; i++) {
            stars[i].setChecked(i < starValue);
        }
    }

    public void setClickListener(OnStarChangedListener listener) {
        this.listener = listener;
    }

    /** Rates by the highest star now checked. */
    public void applyCheckedRate() {
        int value = 0;
        for (int i = 0; i < stars.length; i++) {
            if (stars[i].isChecked()) {
                value = i + 1;
            }
        }
        setStarValue(value);
    }

    /** Rates up to the star at this index (0 for the first star). */
    public void setRate(int index) {
        setStarValue(index + 1);
    }

    public void setRating(int index) {
        setRate(index);
    }

    /** The tap has just checked the top star: rates by the stars now checked (as applyCheckedRate). */
    public void clearRating() {
        applyCheckedRate();
    }

    /** Redraws the stars from the rating and tells the listener. */
    public void refreshRate() {
        setStarValue(starValue);
        if (listener != null) {
            listener.onStarChanged(starValue);
        }
    }

    public void updateState() {
        refreshRate();
    }
}
