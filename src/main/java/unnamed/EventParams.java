package unnamed;

/**
 * The A/B label of the step-sensor test (FeatureGate.hasStepSensor sets it), added to the events that report
 * on it (AppHelpers' first-launch and next-day events, AutoTrackingTip's events). Empty when the user takes no part.
 */
public final class EventParams {
    public static final EventParams INSTANCE = new EventParams();

    public static volatile String paramValue = "";

    private EventParams() {
    }

    public static String getTag() {
        return paramValue;
    }

    /** The label as an event suffix. */
    public static String create() {
        return paramValue;
    }
}
