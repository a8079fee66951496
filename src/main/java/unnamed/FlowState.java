package unnamed;

/** State of the background count of goal days before the last week (running / asked to stop). */
public final class FlowState {
    public static volatile boolean isProcessing;
    public static volatile boolean cancelRequested;

    private FlowState() {
    }
}
