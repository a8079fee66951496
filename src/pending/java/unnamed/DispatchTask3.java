package unnamed;

import android.os.SystemClock;

import stepcounter.pedometer.stepstracker.foodScan.helper.ScanHistoryNewHeaderHelper;

public final class DispatchTask3 implements Runnable {
    public final int kind;
    public final Object target;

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
                scanHistoryNewHeaderHelper.lastRefreshTime = SystemClock.elapsedRealtime();
                scanHistoryNewHeaderHelper.refreshNewUIHeaderData();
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
