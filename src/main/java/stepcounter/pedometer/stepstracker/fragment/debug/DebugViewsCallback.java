/*
 * Debug helper that shows a wave test panel and connects four buttons to the debug fragment's wave
 * view. It acts as both an ActionCallback and a Lottie composition-loaded listener. Both entry
 * points run the same setup, so it can be triggered directly or when an animation finishes
 * loading.
 */
package stepcounter.pedometer.stepstracker.fragment.debug;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

import stepcounter.pedometer.stepstracker.view.WaveAnimationView;
import unnamed.ActionCallback;
import unnamed.DebugTestFragment;

public final class DebugViewsCallback implements ActionCallback, LottieOnCompositionLoadedListener {
    public final View firstView, secondView, thirdView, fourthView, fifthView;
    public final DebugTestFragment fragment;
    public DebugViewsCallback(final DebugTestFragment fragment, final View
            firstView, final View secondView, final View thirdView, final View fourthView, final View fifthView) {
               this.firstView = firstView;
               this.secondView = secondView;
               this.thirdView = thirdView;
               this.fourthView = fourthView;
               this.fifthView = fifthView;
               this.fragment = fragment;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition composition) {
        // The loaded composition is not used; its arrival only triggers the setup.
        onAction();
    }

    // Once the fire shape is loaded, the wave test shows and its buttons fill the wave to 5, 20, 90 and 100 %.
    @Override
    public final void onAction() {
        firstView.setVisibility(View.VISIBLE);
        // Buttons and levels are paired by index: secondView sets 0.05 and fifthView sets 1. Both
        // arrays must keep the same length.
        View[] buttons = {secondView, thirdView, fourthView, fifthView};
        float[] levels = {0.05f, 0.2f, 0.9f, 1f};
        for (int i = 0; i < buttons.length; i++) {
            // Each lambda needs its own final copy of the level; the loop index cannot be
            // captured.
            final float level = levels[i];
            buttons[i].setVisibility(View.VISIBLE);
            buttons[i].setOnClickListener(v -> {
                // waveView is read when the button is clicked, not during setup, so a wave created
                // later is still used. If it is null at that moment, the click does nothing.
                WaveAnimationView wave = fragment.waveView;
                if (wave != null) {
                    wave.setProgress(level, true);
                }
            });
        }
    }

}
