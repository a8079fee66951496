package analytics;

import java.lang.ref.WeakReference;

/**
 * A screen that shows the native ad of its page: told to show it (resetAnalytics) when it loaded and to
 * hide the ad views (flushEvents) when none can be had.
 */
public interface AnalyticsHostApi {
    void resetAnalytics();

    void flushEvents();

    final class Holder {
        static WeakReference<AnalyticsHostApi> host;

        private Holder() {
        }
    }

    static void register(AnalyticsHostApi host) {
        Holder.host = new WeakReference<>(host);
    }

    static void unregister() {
        Holder.host = null;
    }

    /** The registered screen, or null. */
    static AnalyticsHostApi registered() {
        return Holder.host == null ? null : Holder.host.get();
    }
}
