package app.calc;

import android.content.Context;
import android.content.SharedPreferences;

import stepcounter.pedometer.stepstracker.MyApp;

/** The drink-water feature's switch state, loaded from the settings and kept in memory. */
public final class WaterRepository {
    private static final String PREFS = "water_repository";
    private static final WaterRepository INSTANCE = new WaterRepository();

    /** Whether drink-water tracking is switched on. */
    public static final class State {
        public boolean isEnabled;

        State(boolean enabled) {
            this.isEnabled = enabled;
        }
    }

    private State state;

    public static WaterRepository getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = MyApp.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the state again from the settings. */
    public static void refresh() {
        SharedPreferences prefs = prefs();
        INSTANCE.state = prefs == null ? null : new State(prefs.getBoolean("enabled", true));
    }

    public State getState() {
        if (state == null) {
            refresh();
        }
        return state;
    }

    public void updateState(State newState) {
        state = newState;
        SharedPreferences prefs = prefs();
        if (prefs != null && newState != null) {
            prefs.edit().putBoolean("enabled", newState.isEnabled).apply();
        }
    }
}
