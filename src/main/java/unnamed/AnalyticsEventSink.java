package unnamed;

import android.os.Bundle;

/** Takes an analytics event: its parameters and its name (AppHelper3, CameraGuard). */
public interface AnalyticsEventSink {
    void onAnalyticsEvent(Bundle params, String name);
}
