package tracking;

import android.util.Log;

import stepcounter.pedometer.stepstracker.service.CounterStepService;

// Holds the running step service for the rest of the process and tells it when to pause or resume counting.
public final class StepServiceHolder {

    public interface PauseListener {
        void onPauseChanged(boolean paused);
    }

    public static final StepServiceHolder INSTANCE = new StepServiceHolder();

    private CounterStepService service;
    private PauseListener listener;
    private int counterResets;

    private StepServiceHolder() {
    }

    public CounterStepService getService() {
        return service;
    }

    public void init(CounterStepService service) {
        this.service = service;
        counterResets = 0;
    }

    // counting starts unpaused
    public void start(CounterStepService service, PauseListener listener) {
        this.service = service;
        this.listener = listener;
        listener.onPauseChanged(false);
    }

    public void onDayChanged(CounterStepService service) {
        this.service = service;
        counterResets = 0;
    }

    // the step counter went back (a reboot or a sensor reset)
    public void onCounterReset(CounterStepService service, int previous, int current) {
        counterResets++;
        Log.i("StepServiceHolder", "counter reset " + previous + " -> " + current + " (" + counterResets + " today)");
    }

    public void onStopped(CounterStepService service) {
        if (this.service == service) {
            this.service = null;
            listener = null;
        }
    }

    public void stop() {
        service = null;
        listener = null;
    }
}
