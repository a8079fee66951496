package stepcounter.pedometer.stepstracker.model;

/**
 * The stages the step card shows while the counter starts tracking a walk: idle, preparing, ready, counting
 * (walking), finished. IDLE is also the starting and the default state.
 */
public enum StepState {
    IDLE,
    PREPARING,
    READY,
    COUNTING,
    WALKING,
    FINISHED;

    public static final StepState DEFAULT = IDLE;
    public static final StepState INITIAL = IDLE;

    /** The card shows this stage (every stage but idle). */
    public boolean isActive() {
        return this != IDLE;
    }

    /** The card animates this stage (its dots step every 500 ms: DispatchHandler kind 11, message 5). */
    public boolean isAnimating() {
        return this == PREPARING || this == WALKING;
    }
}
