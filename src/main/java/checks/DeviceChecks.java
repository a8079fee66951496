package checks;

import listener.BuildFlags;

/** True on a user's device; false on a debug build, where the language screen's title toggles the ad layout. */
public final class DeviceChecks {
    private DeviceChecks() {
    }

    public static boolean check() {
        return !BuildFlags.debugMode;
    }
}
