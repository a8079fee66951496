package unnamed;

import android.animation.ValueAnimator;

import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;

/**
 * Counts a number up on a text while its animator runs (0 to the animated value, followed by {@code unit}); kind 1 is
 * the nutrient the food-scan introduction "finds". {@code firstFrame} is cleared on the first frame, which shows the
 * text.
 */
public final class TextProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final String unit;
    public final BooleanHolder firstFrame;

    public TextProgressListener(int kind, Object target, String unit, BooleanHolder firstFrame) {
        this.kind = kind;
        this.target = target;
        this.unit = unit;
        this.firstFrame = firstFrame;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 1 && target instanceof FoodScanGuideActivity) {
            FoodScanGuideActivity activity = (FoodScanGuideActivity) target;
            if (!activity.isUiReady()) {
                return;
            }
            if (firstFrame != null && firstFrame.value) {
                firstFrame.value = false;
                activity.getValueView().setAlpha(1.0f);
            }
            activity.getValueView().setText(animation.getAnimatedValue() + unit);
        }
    }
}
