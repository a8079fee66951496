/*
 * Passes touch events from a view to WidgetFloatingEntryHelper.handleTouch and consumes them. The
 * mode switch has three branches that run the same steps, so every mode value behaves the same
 * way.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import stepcounter.pedometer.stepstracker.fragment.WidgetFloatingEntryHelper;

public final class HelperTouchListener implements View.OnTouchListener {
    public final int mode;
    public final WidgetFloatingEntryHelper helper;

    public HelperTouchListener(WidgetFloatingEntryHelper helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                TypedDispatcher2 typedDispatcher2 = WidgetFloatingEntryHelper.instanceHolder;
                // A null view or event returns false, so the touch is not consumed and handleTouch
                // never gets null. Otherwise returning true claims the gesture, so the rest of its
                // events are delivered here as well.
                if (view == null || motionEvent == null) {
                    return false;
                }
                helper.handleTouch(motionEvent, view);
                return true;
            case 1:
                TypedDispatcher2 typedDispatcher22 = WidgetFloatingEntryHelper.instanceHolder;
                if (view == null || motionEvent == null) {
                    return false;
                }
                helper.handleTouch(motionEvent, view);
                return true;
            default:
                TypedDispatcher2 typedDispatcher23 = WidgetFloatingEntryHelper.instanceHolder;
                if (view == null || motionEvent == null) {
                    return false;
                }
                helper.handleTouch(motionEvent, view);
                return true;
        }
    }
}
