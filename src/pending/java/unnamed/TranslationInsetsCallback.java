/*
 * Insets animation callback that moves a view vertically while the IME animates. onPrepare clears
 * the translation. onStart records the view's Y position on screen. onProgress moves the
 * translation between currentTranslation and 0, driven by the first running IME animation's
 * interpolated fraction. onEnd stores startY minus the new Y as currentTranslation and applies it.
 * startY is only set in onStart, so onEnd depends on onStart having run first.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class TranslationInsetsCallback extends InsetsAnimationCallback {
    public final View view;
    /**
     * Reusable two-element buffer holding x and y for getLocationOnScreen, so no array is
     * allocated on each call.
     */
    public final int[] location = new int[2];
    public int currentTranslation;
    public int startY;

    public TranslationInsetsCallback(View view) {
        super(0);
        this.view = view;
    }

    @Override
    public final void onPrepare(LayoutUpdate update) {
        // Clears any offset left from the last animation, so the reading taken in onStart does not
        // include it.
        view.setTranslationY(0f);
    }

    @Override
    public final void onStart(LayoutUpdate update) {
        view.getLocationOnScreen(location);
        startY = location[1];
    }

    @Override
    public final InsetsSnapshot onProgress(InsetsSnapshot update, List runningAnimations) {
        for (LayoutUpdate animation : (List<LayoutUpdate>) runningAnimations) {
            // bit 8 marks the IME insets type
            if ((animation.impl.getTypeMask() & 8) != 0) {
                float progress = animation.impl.getInterpolatedFraction();
                float translation = Interpolation.lerp(progress, this.currentTranslation, 0);
                view.setTranslationY(translation);
                // Only the first running IME animation drives the translation.
                break;
            }
        }
        // Insets are returned unchanged, so none are consumed.
        return update;
    }

    @Override
    public final DeferredInsets onEnd(LayoutUpdate update, DeferredInsets currentState) {
        view.getLocationOnScreen(location);
        int endY = location[1];
        // Example: if startY is 1200 and endY is 800, currentTranslation becomes 400. The view is
        // drawn 400 px lower, back at its starting place.
        currentTranslation = startY - endY;
        view.setTranslationY(currentTranslation);
        return currentState;
    }
}
