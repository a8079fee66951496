package unnamed;

import stepcounter.pedometer.stepstracker.MainActivity;

// The main screen as the achievement checks see it: its activity and the latest achievement state.
public class MainScreenRef {
    public final MainActivity mainActivity;
    public final State state = new State();

    public MainScreenRef(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public State getState() {
        return state;
    }

    /** Holds the latest {@link AchievementInfo} (or null before the first check). */
    public static final class State {
        public Object value;
    }
}
