package core;

import android.content.ContextWrapper;

/**
 * Prepares the launch screen's context: checks that the old preference data was moved into the data stores
 * (the launch screen continues through its MigrationListener once that is settled).
 */
public final class ContextSetup {
    private ContextSetup() {
    }

    public static void apply(ContextWrapper launchScreen) {
        stepcounter.pedometer.stepstracker.utils.StepUtils.checkDataMigration(launchScreen);
    }
}
