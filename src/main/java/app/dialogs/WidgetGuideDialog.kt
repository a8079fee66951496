package app.dialogs

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Entry points of the "add a widget" guide (the bottom sheet is unnamed.WidgetGuideDialog). */
class WidgetGuideDialog {
    companion object {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Checks in the background whether a widget was added already (then the guide is not shown). */
        @JvmStatic
        fun prepare(context: Context) {
            val appContext = context.applicationContext
            scope.launch {
                stepcounter.pedometer.stepstracker.widgets.WidgetGuideDialog.checkIsAddWidget(appContext)
            }
        }

        /** True while the guide was neither shown nor made needless by an added widget. */
        @JvmStatic
        fun shouldShowGuide(context: Context): Boolean {
            return !unnamed.WidgetGuideDialog.isGuideShownOnce &&
                    !stepcounter.pedometer.stepstracker.widgets.WidgetGuideDialog.isGuideShownOnce
        }

        @JvmStatic
        @JvmOverloads
        fun show(activity: FragmentActivity, force: Boolean = false) {
            if (!force && !shouldShowGuide(activity)) return
            if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
            unnamed.WidgetGuideDialog().show(activity.supportFragmentManager, "WidgetGuideDialog")
            unnamed.WidgetGuideDialog.isGuideShownOnce = true
        }
    }
}
