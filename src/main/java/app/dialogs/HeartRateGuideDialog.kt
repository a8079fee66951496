package app.dialogs

import android.content.Context
import androidx.fragment.app.FragmentManager
import unnamed.HealthGuideDialog

/** The heart-rate and blood-pressure guide of the main screen (the sheet is unnamed.HealthGuideDialog), shown once. */
class HeartRateGuideDialog private constructor(private val fromUser: Boolean) {

    /** Shows the guide unless the screen's state was saved already. */
    fun showIn(manager: FragmentManager) {
        if (manager.isStateSaved) return
        HealthGuideDialog().show(manager, "HeartRateGuideDialog")
        shown = true
        appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putBoolean("shown", true)?.apply()
    }

    companion object {
        private const val PREFS = "hr_guide"
        private var shown = false
        private var appContext: Context? = null

        fun newInstance(fromUser: Boolean): HeartRateGuideDialog = HeartRateGuideDialog(fromUser)

        fun wasShown(context: Context): Boolean {
            appContext = context.applicationContext
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            if (shown) prefs.edit().putBoolean("shown", true).apply()
            return shown || prefs.getBoolean("shown", false)
        }
    }
}
