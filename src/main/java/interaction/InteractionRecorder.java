package interaction;

import android.os.SystemClock;

/** When the user last touched a control (a screen that waits for the user asks it). */
public final class InteractionRecorder {

    private static InteractionRecorder instance;

    private long lastInteraction;

    public static synchronized InteractionRecorder getInstance() {
        if (instance == null) {
            instance = new InteractionRecorder();
        }
        return instance;
    }

    public synchronized void recordInteraction() {
        lastInteraction = SystemClock.elapsedRealtime();
    }

    public synchronized long getLastInteraction() {
        return lastInteraction;
    }
}
