package ah

import android.content.Context
import app.support.AnalyticsLogger

/** Reports widget events to the app's analytics. */
object EventReporter {
    @JvmStatic
    fun report(context: Context, type: EventType) {
        AnalyticsLogger.logEvent(context, "widget_event", type.name)
    }
}
