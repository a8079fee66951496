/*
 * Runnable that holds one target object and an integer selector, and when run does one of three
 * fixed actions on that target: refreshing a scan history header, logging splash ad events through
 * a lifecycle wrapper, or expiring an inactivity tracker. Selectors other than 2, 9 and 10 do
 * nothing. Each branch casts the target, so a mismatched target throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import stepcounter.pedometer.stepstracker.ads.SplashAdManager;
import stepcounter.pedometer.stepstracker.foodScan.helper.ScanHistoryNewHeaderHelper;

public final class DispatchTask3 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The argument order is target then kind, the reverse of the field order.
     */
    public DispatchTask3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 2: {
                ScanHistoryNewHeaderHelper scanHistoryNewHeaderHelper = (ScanHistoryNewHeaderHelper) obj;
                // Uses the monotonic clock since boot, so wall-clock changes do not affect the
                // stored time, which is set before the refresh starts.
                scanHistoryNewHeaderHelper.lastRefreshTime = SystemClock.elapsedRealtime();
                scanHistoryNewHeaderHelper.refreshNewUIHeaderData();
                return;
            }
            case 10: {
                // The target must be a LifecycleTask whose own target is a SplashAdManager.
                SplashAdManager splashAdManager = (SplashAdManager) ((LifecycleTask) obj).target;
                Context resolveContext = SplashAdManager.resolveContext(splashAdManager);
                // With no resolvable context, both log calls are skipped and the task returns
                // normally.
                if (resolveContext != null) {
                    EventLogger.logEventWithSuffix(resolveContext, StringResolver.resolve("", ""), StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager));
                    LogHelper logHelper = LogHelper.getInstance();
                    logHelper.appendNamedLog(resolveContext, StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager));
                }
                boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
                return;
            }
            case 9: {
                InactivityTracker inactivityTracker = (InactivityTracker) obj;
                inactivityTracker.expire();
                return;
            }
        }
    }
}
