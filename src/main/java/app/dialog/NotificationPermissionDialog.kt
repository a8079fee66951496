package app.dialog

import androidx.fragment.app.FragmentActivity

/**
 * The dialog that asks to turn on the app's notifications (reminders need them), under the name the screens
 * use; its views are unnamed.NotificationPermissionDialog's. The screen hears the answer through Callback.
 */
class NotificationPermissionDialog : unnamed.NotificationPermissionDialog() {

    interface Callback {
        /** The user agreed: the screen opens the notification settings. */
        fun onConfirm()

        fun onCancel()
    }

    companion object {
        @JvmField
        val companion: Companion = this

        fun show(activity: FragmentActivity) {
            NotificationPermissionDialog().showSafely(activity.supportFragmentManager)
        }

        fun open(activity: FragmentActivity) {
            show(activity)
        }
    }
}
