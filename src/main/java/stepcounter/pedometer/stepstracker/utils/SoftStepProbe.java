package stepcounter.pedometer.stepstracker.utils;

/** The software step probe (unnamed.StepTracker): who asked it to run. It stops once none of them needs it. */
public final class SoftStepProbe {
    private SoftStepProbe() {
    }

    public enum FromType {
        /** Waiting for the first step after the app started counting. */
        FIRST_STEP,
        /** The main screen is shown. */
        MAIN,
        /** Any other screen of the app. */
        DEFAULT
    }
}
