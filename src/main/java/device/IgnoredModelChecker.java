package device;

import android.os.Build;

import java.util.Locale;

/** Devices on which the app does not offer to pin shortcuts. */
public class IgnoredModelChecker {
    private static final String[] IGNORED_MANUFACTURERS = {"meizu", "smartisan", "letv"};

    public boolean isIgnoredModel() {
        String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        for (String ignored : IGNORED_MANUFACTURERS) {
            if (m.contains(ignored)) {
                return true;
            }
        }
        return false;
    }
}
