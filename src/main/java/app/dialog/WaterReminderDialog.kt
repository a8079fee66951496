package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.ReminderTimeDialog
import unnamed.StringCodec

/**
 * The blood-pressure reminder dialog (time and days of the reminder) under the name the screens use; its
 * views and saving are ReminderTimeDialog's. ReminderState is what it and its host share while it is open.
 */
class WaterReminderDialog : ReminderTimeDialog() {

    /** The screen that shows the dialog: it logs the new state, and asks for the notification permission. */
    interface ReminderListener {
        fun onReminderStateChanged()

        fun requestNotificationPermission()
    }

    object ReminderState {
        @JvmField
        var isShowing = false

        @JvmField
        var wasConfirmed = false

        @JvmField
        var cancelled = false

        @JvmField
        var pending = false

        @JvmField
        var hasChanged = false

        /** Where the dialog was opened from. */
        var tag: String = ""

        @JvmField
        val instance: ReminderState = this
    }

    companion object {
        fun show(activity: FragmentActivity, tag: String?) {
            val dialog = WaterReminderDialog()
            dialog.arguments = Bundle().apply { putString(StringCodec.decode("", ""), tag ?: "") }
            dialog.showSafely(activity.supportFragmentManager)
        }
    }
}
