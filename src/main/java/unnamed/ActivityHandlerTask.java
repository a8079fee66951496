/*
 * Wraps one ActivityHandler and an action code as a Runnable, so that a chosen static
 * ActivityHandler method can be queued and later run with that handler.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public final class ActivityHandlerTask implements Runnable {
    /**
     * The code picks the branch in run; it is fixed at construction.
     */
    public final int action;
    public final ActivityHandler handler;

    public ActivityHandlerTask(ActivityHandler handler, int action) {
        this.action = action;
        this.handler = handler;
    }

    public void run() {
        int action = this.action;
        ActivityHandler handler = this.handler;
        // Codes 0 to 7 each select one method, and any other code, negative ones included, falls
        // through to the default branch.
        switch(action) {
            case 0:
                ActivityHandler.B(handler);
                return;
            case 1:
                ActivityHandler.i(handler);
                return;
            case 2:
                ActivityHandler.y(handler);
                return;
            case 3:
                ActivityHandler.P(handler);
                return;
            case 4:
                ActivityHandler.j(handler);
                return;
            case 5:
                ActivityHandler.C(handler);
                return;
            case 6:
                ActivityHandler.u(handler);
                return;
            case 7:
                ActivityHandler.a(handler);
                return;
            default:
                ActivityHandler.Q(handler);
        }
    }
}
