package unnamed;

/** Whether the user has unlocked this home-screen widget (kept once read from the settings). */
public final class StepSmallFeatureState {
    public boolean unlocked;
}
