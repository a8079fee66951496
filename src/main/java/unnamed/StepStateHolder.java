package unnamed;

import stepcounter.pedometer.stepstracker.model.StepState;

/** The step card's tracking stage: the current one, and the one its views show now (they differ during a change). */
public final class StepStateHolder {
    public StepState current;
    public StepState displayed;

    public StepStateHolder(StepState state) {
        this(state, state);
    }

    public StepStateHolder(StepState current, StepState displayed) {
        this.current = current;
        this.displayed = displayed;
    }

    public StepState getCurrent() {
        return current;
    }

    public StepState getDisplayed() {
        return displayed;
    }

    /** The same current stage, shown as {@code displayed}. */
    public static StepStateHolder withDisplayed(StepStateHolder holder, StepState displayed) {
        return new StepStateHolder(holder.current, displayed);
    }
}
