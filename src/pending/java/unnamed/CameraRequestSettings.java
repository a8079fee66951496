/*
 * Collects camera capture-request options into a CaptureRequestOptions set and turns them into a
 * PreferenceStore. Settings come from the constructor or from from(), which fills them from a
 * Config's options. setCaptureRequestOption adds entries one key at a time, and build() wraps the
 * options at the moment of the call.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class CameraRequestSettings implements OptionsBuilder {
    public final int variant;
    public final CaptureRequestOptions options;

    public CameraRequestSettings(int i) {
        this.variant = i;
        // Every variant gets its own option set from CaptureRequestOptions.create(), and the
        // variant number is kept in the field.
        switch (i) {
            case 1:
                this.options = CaptureRequestOptions.create();
                return;
            default:
                this.options = CaptureRequestOptions.create();
                return;
        }
    }

    public static CameraRequestSettings from(Config config) {
        CameraRequestSettings settings = new CameraRequestSettings(1);
        // Copies the matching options of the given config into the new settings
        config.findOptions(new DispatchCallback(6, settings, config));
        return settings;
    }

    public PreferenceStore build() {
        // Passes OptionsHelper.copyOf(options) to the new store rather than the field itself, with
        // the fixed second argument 14.
        return new PreferenceStore(OptionsHelper.copyOf(this.options), 14);
    }

    public void setCaptureRequestOption(CaptureRequest.Key key, Object obj) {
        // The camera2 key is first mapped to its OptionKey, and each option inserted here uses
        // REQUIRED priority.
        OptionKey option = CaptureRequestOption.optionFor(key);
        this.options.insertOption(option, OptionPriority.REQUIRED, obj);
    }

    @Override
    public final CaptureRequestOptions getOptions() {
        switch (this.variant) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
