package unnamed;

/**
 * What the step sensor check found, for the widget users' device report (ActivityLifecycleTracker): mode 1 when the
 * counter counts with the step counter sensor, and how long the sensor took to report (ms, 0 when unknown).
 */
public final class StepSensorInfo {
    public static int mode;
    public static long durationMillis;

    private StepSensorInfo() {
    }
}
