package unnamed;

/** A walk the step card follows while StepTracker probes the steps: its state (SessionState3). */
public final class StepSession {
    public final SessionState3 state;

    public StepSession(SessionState3 state) {
        this.state = state;
    }
}
