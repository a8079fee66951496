/*
 * Caches in a companion flag whether the widget guide counts as shown, reading it from a boolean
 * preference. If isWidgetAdded reports a widget, it sets both the flag and the preference to true.
 */
package stepcounter.pedometer.stepstracker.widgets

import android.content.Context
import unnamed.booleanPref
import unnamed.r86

class WidgetGuideDialog {
    companion object {
        var isGuideShownOnce: Boolean = false
        suspend fun checkIsAddWidget(appContext: Context) {
            isGuideShownOnce = appContext.booleanPref(r86.i("", ""), null)
            if (!isGuideShownOnce) {
                if (isWidgetAdded(appContext)) {
                    isGuideShownOnce = true
                    appContext.booleanPref(r86.i("", ""), true)
                }
            }
        }
    }
}
