package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import stepcounter.pedometer.stepstracker.view.OverlayMaskView;

/** A layout listener of the food scan: kind 1 moves an overlay mask's hole with its anchor; others redraw a view. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public LayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind == 1 && target instanceof OverlayMaskView) {
            ((OverlayMaskView) target).updateMask();
        } else if (target instanceof View) {
            ((View) target).invalidate();
        }
    }
}
