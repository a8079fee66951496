package unnamed;

import android.os.Bundle;

import java.io.IOException;

/**
 * Told of analytics events (AppHelper3: app events; AnalyticsCollector: the media loads of a player).
 * Like the player's other listeners, each method does nothing unless a listener overrides it.
 */
public interface AnalyticsEventListener {
    default void logEvent(Bundle params) {
    }

    default void onMediaPeriodCreated(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }
}
