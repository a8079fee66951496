/*
 * Copies a saved session's log session id into the metrics record's "log-session-id" string field.
 * The copy is skipped when SessionUtils.isNoneSession reports no session. LogSessionId needs
 * Android API 31 or later.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public abstract class MetricsSessionUtil {
    public static void putSessionId(MetricsRecord detailReadback, SessionInfo savedSnapshot) {
        SessionDetails details = savedSnapshot.details;
        LogSessionId logSessionId = details.logSessionId;
        LogSessionId logSessionId2 = LogSessionId.LOG_SESSION_ID_NONE;
        if (!SessionUtils.isNoneSession(logSessionId)) {
            detailReadback.fields.setString("log-session-id", logSessionId.getStringId());
        }
    }
}
