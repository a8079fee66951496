/*
 * Runnable that passes an ad-revenue object to one of two static ActivityHandler entry points,
 * chosen by the kind fixed at construction, so the hand-off can be queued and run later.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAdRevenue;

public final class AdRevenueTask implements Runnable {
    public final int kind;
    public final ActivityHandler handler;
    public final AdjustAdRevenue revenue;

    public AdRevenueTask(ActivityHandler activityHandler, AdjustAdRevenue adjustAdRevenue, int n) {
        this.kind = n;
        this.handler = activityHandler;
        this.revenue = adjustAdRevenue;
    }

    @Override
    public final void run() {
        int n = this.kind;
        AdjustAdRevenue adjustAdRevenue = this.revenue;
        ActivityHandler activityHandler = this.handler;
        // Kind 0 goes to ActivityHandler.r, and every other value goes to ActivityHandler.q.
        switch (n) {
            default: {
                ActivityHandler.q(activityHandler, adjustAdRevenue);
                return;
            }
            case 0: 
        }
        ActivityHandler.r(activityHandler, adjustAdRevenue);
    }
}
