package utils;

import android.content.Context;

import app.support.StepUtils;

/** Brings the step data up to date at launch: makes sure the step service runs and counts. */
public final class DataSync {
    private DataSync() {
    }

    public static void start(Context context) {
        StepUtils.startStepService(context.getApplicationContext());
    }
}
