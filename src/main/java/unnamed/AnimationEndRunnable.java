/*
 * Supplier that runs one deferred action, picked by the integer kind, against the stored receiver.
 * Kind 11 dismisses a BarcodeEntryDialog, kind 14 builds a ViewScaler from the screen's
 * height-to-width ratio, and kind 26 runs a ViewsFadeOutRunnable. Any other kind returns the
 * receiver unchanged. Any throwable an action raises leaves invoke unwrapped through rethrow.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;



import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanDemoResultFragment;

public final class AnimationEndRunnable implements Supplier2 {
    public final int kind;
    public final Object receiver;

    public AnimationEndRunnable(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 11:
                    {
                        BarcodeEntryDialog dialog = (BarcodeEntryDialog) this.receiver;
                        int state = BarcodeEntryDialog.DEFAULT_STATE;
                        // The dialog is dismissed only while it is attached and is not being
                        // removed or detached, so a call after it is gone does nothing.
                        if (dialog.isAdded() && !dialog.isDetached() && !dialog.isRemoving()) {
                            dialog.dismissSafely();
                        }
                        return Unit.INSTANCE;
                    }
                case 14:
                    {
                        HostActivity2 fragment = (FoodScanDemoResultFragment) this.receiver;
                        FoodScanDemoResultCompanion companion = FoodScanDemoResultFragment.Companion;
                        float height = fragment.requireContext().getResources().getDisplayMetrics().heightPixels;
                        float defaultScale = 1.0F;
                        float ratio = height * 1.0F / fragment.requireContext().getResources().getDisplayMetrics().widthPixels;
                        ViewScaler scaler;
                        // Screens with a lower height-to-width ratio get a scaled-down layout.
                        if (ratio < 2.167F) {
                            // Between 1.778 and 2.167 the scale is 1 - (0.389 - (2.167 - ratio)) *
                            // 0.3. At 1.778 the bracket is zero and the scale is 1.0. At 2.0 it is
                            // 1 - 0.222 * 0.3, about 0.933. Just under 2.167 it nears 0.883. Below
                            // 1.778 the scale starts at 1.0.
                            float scale = ratio >= 1.778F ? 1.0F - (0.38900006F - (2.167F - ratio)) * 0.3F : defaultScale;
                            Context context = fragment.requireContext();
                            scaler = new ViewScaler(context);
                            scaler.scale = scale;
                            if (ratio < 1.778F) {
                                float size = scaler.getSize();
                                Context scalerContext = scaler.context;
                                // Below ratio 1.778, if getSize() falls under the cm_dp_10
                                // dimension, the scale is replaced with cm_dp_10 divided by
                                // getSize().
                                if (size < scalerContext.getResources().getDimension(R.dimen.cm_dp_10)) {
                                    scaler.scale = scalerContext.getResources().getDimension(R.dimen.cm_dp_10) / scaler.getSize();
                                }
                            }
                        } else {
                            Context context = fragment.requireContext();
                            scaler = new ViewScaler(context);
                            scaler.enabled = false;
                        }
                        return scaler;
                    }
                case 26:
                    ((ViewsFadeOutRunnable) this.receiver).run();
                    return Unit.INSTANCE;
                default:
                    return this.receiver;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions (such as the one from await) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
