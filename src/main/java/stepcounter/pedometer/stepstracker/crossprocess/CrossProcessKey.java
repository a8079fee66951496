package stepcounter.pedometer.stepstracker.crossprocess;

// Flags the app's processes share through CrossProcessHelper.
public enum CrossProcessKey {
    STEP_NOTIFICATION,
    FLAG
}
