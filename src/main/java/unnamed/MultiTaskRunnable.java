/*
 * A Runnable whose behaviour is picked by an int kind. For kind 12 it shows a short toast on the
 * DebugStepConfigActivity reached through the target, with text made of a decoded prefix and the
 * stored value.
 */
package unnamed;

import android.widget.Toast;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;

public final class MultiTaskRunnable implements java.lang.Runnable {
    public final int kind;
    public final Object target;
    public Object value;

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 12 falls through and does nothing.
        switch (kind) {
            case 12:
                // The target must be an AppHelper3 whose state is a DebugStepConfigActivity, and
                // the value must be a String, or the casts throw. A duration of 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText((DebugStepConfigActivity) ((AppHelper3) this.target).state, StringResolver.decode("", "").concat((String) this.value), 0).show();
                return;
        }
    }

    public MultiTaskRunnable(Object target, Object value, boolean z, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
