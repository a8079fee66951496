package stepcounter.pedometer.stepstracker.model;

/** The weight goal card: the goal's state, the weights (in the user's unit), the progress and its texts. */
public class WeightTargetInfo {
    public enum WeightTargetState {
        LOCKED, UNSET, IN_PROGRESS, REACHED;

        /** The goal is reached (the name the start and today screens use). */
        public static final WeightTargetState ACHIEVED = REACHED;
    }

    /** The weight goal is still locked (not set up). */
    public boolean hidden;
    public WeightTargetState state = WeightTargetState.LOCKED;
    public float currentWeight;
    /** The goal weight. */
    public float startWeight;
    public String unitLabel = "";
    public CharSequence message = "";
    public CharSequence subtitle = "";
    /** 0..100 */
    public float progressPercent;
    /** A weight was logged in the last seven days. */
    public boolean hasRecentData;
    /** The today card's ring already showed a progress: it moves on from {@link #lastProgress}. */
    public boolean hasLastProgress;
    public float lastProgress;
}
