/*
 * Runnable that calls one of three static Pm methods on a stored target, chosen by the mode given
 * at construction.
 */
package unnamed;

import com.inmobi.media.Pm;

public final class DispatchRunnable8 implements Runnable {
    public final int action;
    public final Pm target;

    public DispatchRunnable8(Pm target, int mode) {
        this.action = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 runs Pm.a, 1 runs Pm.b and any other value runs Pm.c.
        switch (this.action) {
            case 0:
                Pm.a(target);
                return;
            case 1:
                Pm.b(target);
                return;
            default:
                Pm.c(target);
                return;
        }
    }
}
