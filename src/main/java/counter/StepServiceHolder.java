package counter;

import android.util.Log;

import stepcounter.pedometer.stepstracker.service.CounterStepService;

// Notes counter jumps the step calculator could not record (see StepCalculator.computeSteps).
public final class StepServiceHolder {

    public static final StepServiceHolder INSTANCE = new StepServiceHolder();

    private int overflows;

    private StepServiceHolder() {
    }

    public void handleOverflow(CounterStepService service, int lastValue, int newValue) {
        overflows++;
        Log.w("StepServiceHolder", "steps not recorded: counter " + lastValue + " -> " + newValue + " (" + overflows + ")");
    }
}
