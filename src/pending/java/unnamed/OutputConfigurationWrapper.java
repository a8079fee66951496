/*
 * Adapts a camera2 OutputConfiguration stored in BaseWrapper.value. It forwards the dynamic range
 * profile, mirror mode and stream use case settings to that configuration.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

public final class OutputConfigurationWrapper extends BaseWrapper {
    @Override
    public final Object getConfiguration() {
        Object obj = this.value;
        // Every setter goes through this check before casting the stored value.
        AtomicHelper.checkTrue(obj instanceof OutputConfiguration);
        return obj;
    }

    @Override
    public final void setDynamicRangeProfile(long value) {
        ((OutputConfiguration) getConfiguration()).setDynamicRangeProfile(value);
    }

    @Override
    public final void setMirrorMode(int value) {
        ((OutputConfiguration) getConfiguration()).setMirrorMode(value);
    }

    @Override
    public final void setStreamUseCase(long value) {
        // A value of -1 leaves the configuration untouched; any other value is forwarded.
        if (value == -1) {
            return;
        }
        ((OutputConfiguration) getConfiguration()).setStreamUseCase(value);
    }

    public OutputConfigurationWrapper(Object value) {
        super(value);
    }
}
