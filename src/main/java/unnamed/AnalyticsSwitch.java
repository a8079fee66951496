package unnamed;

/**
 * Whether billing steps are sent as analytics events (BillingManager.logBillingEvent): state -1 until the remote
 * setting was read, then 0 off or 1 on. One shared instance.
 */
public final class AnalyticsSwitch {
    public static AnalyticsSwitch instance;

    public int state;

    public AnalyticsSwitch(int state, byte unused) {
        this.state = state;
    }
}
