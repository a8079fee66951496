package unnamed;

/** The state of a StepSession: the steps counted when it began and the step card's stage machine. */
public final class SessionState3 {
    public StepStateMachine stateMachine;
    public int baseSteps;

    public SessionState3(StepStateMachine stateMachine, int baseSteps) {
        this.stateMachine = stateMachine;
        this.baseSteps = baseSteps;
    }
}
