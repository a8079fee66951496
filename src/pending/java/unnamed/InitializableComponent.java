/*
 * Measurement component base with a one-time initialize step. The constructor increments the
 * owner's A field. initialize calls onInitialize once; a false result increments the owner's C
 * counter and marks the component initialized, and a true result leaves it uninitialized.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzic;

public abstract class InitializableComponent extends BaseMeasurementComponent {
    public boolean initialized;

    public InitializableComponent(zzic measurementService) {
        super(measurementService);
        ((zzic) owner).A++;
    }

/**
 * A second call after success reaches SwitchDispatcher.throwIllegalState with "Can't initialize
 * twice". Calls after a true result from onInitialize run onInitialize again.
 */
public final void initialize() {
    if (!this.initialized) {
        if (!onInitialize()) {
            ((zzic) owner).C.incrementAndGet();
            this.initialized = true;
            return;
        }
        return;
    }
    SwitchDispatcher.throwIllegalState("Can't initialize twice");
}

public final void checkInitialized() {
    if (!this.initialized) {
        SwitchDispatcher.throwIllegalState("Not initialized");
    }
}

public abstract boolean onInitialize();
}
