package unnamed;

/**
 * Marks that the app itself is sending the user to another app (camera, gallery, mail), so the
 * return is not counted as a new visit.
 */
public final class AnalyticsHelper {

    public static volatile long externalActivityTime;

    private AnalyticsHelper() {
    }

    public static void beforeExternalActivity() {
        externalActivityTime = android.os.SystemClock.elapsedRealtime();
    }
}
