/*
 * Listener that writes each animated value into a text view. Mode 0 casts the value to an Integer
 * and sets it as the text color, so the animator must produce ints such as ARGB colors. Any other
 * mode formats the value under the US locale with a pattern from TextResolver and sets the result
 * as the text.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;

public final /* synthetic */ class AnimatedTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Chooses the branch on every frame; only 0 is singled out, and every other value falls to the
     * text branch.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ AppCompatTextView view;

    public /* synthetic */ AnimatedTextUpdater(AppCompatTextView appCompatTextView, int i) {
        this.mode = i;
        this.view = appCompatTextView;
    }

    @Override  // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.mode;
        AppCompatTextView aTextView = this.view;
        switch(i) {
            case 0: {
                aTextView.setTextColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            }
            default: {
                valueAnimator.getClass();
                Locale locale = Locale.US;
                String format = TextResolver.resolve("", "");
                Object animatedValue = valueAnimator.getAnimatedValue();
                // A null animated value throws NullPointerException here, before any text is set.
                animatedValue.getClass();
                aTextView.setText(String.format(locale, format, new Object[]{animatedValue}));
                return;
            }
        }
    }
}
