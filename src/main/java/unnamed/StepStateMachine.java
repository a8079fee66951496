package unnamed;

import android.os.Handler;

import stepcounter.pedometer.stepstracker.model.StepState;

/**
 * The stages of the step card while a walk starts (model.StepState): StepTracker wakes it from idle on the first
 * steps, its handler (DispatchHandler kind 11) moves it on: 1 idle to preparing, 6 preparing to ready, 2 to counting
 * (ended after countTimeout, 7), 3/4 finish, 5 the next frame of an animated stage, 8 the next stage of the demo.
 * Each stage is posted to stateData, which the card observes.
 */
public final class StepStateMachine {
    public static final Companion Companion = new Companion();
    /** How long the counting stage lasts (ms). */
    public static final Lazy2 countTimeout = new Lazy2(() -> 60000L);
    /** The stages the demo walks through, 5 s each. */
    public static final StepState[] DEMO_STATES = {StepState.IDLE, StepState.PREPARING, StepState.READY,
            StepState.COUNTING, StepState.WALKING, StepState.FINISHED};

    public static final class Companion {
        private Companion() {
        }
    }

    public final Handler handler = new DispatchHandler(this);
    public final MutableState stateData = new MutableState();
    public StepState state = StepState.IDLE;
    public boolean enabled = true;
    public boolean paused;
    public boolean released;
    public int stage;
    public int animationFrame;
    public long countStartTime;
    public boolean demoRunning;
    public int demoIndex = -1;
    /** Told when the first steps woke the machine. */
    public Runnable callback;

    public void setState(StepState newState) {
        state = newState;
        stateData.update(newState);
    }

    /** The walk's stages are over: the timers stop and the card shows finished. */
    public void finish() {
        handler.removeCallbacksAndMessages(null);
        demoRunning = false;
        setState(StepState.FINISHED);
    }
}
