package unnamed;

/** The food diary's loading state, which GoalToastController reads before it shows a goal toast. */
public final class ScanHistoryDataSource {
    public final State state = new State();

    public static final class State {
        /** Null before the first load. */
        public ScanStatus scanStatus;
    }
}
