package stepcounter.pedometer.stepstracker.widgets

import android.content.Context
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil

/** One of the app's widgets is on the home screen. */
fun isWidgetAdded(context: Context): Boolean = WidgetsUtil.getWidgetCount(context) > 0
