package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.os.Build;

// Tells failures of starting a service apart.
public final class ExceptionClassifier {

    private ExceptionClassifier() {
    }

    // Android 12+ refused to start a foreground service from the background
    public static boolean isStartNotAllowed(Throwable e) {
        return Build.VERSION.SDK_INT >= 31 && e instanceof ForegroundServiceStartNotAllowedException;
    }
}
