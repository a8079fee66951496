package app.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.support.StepUtils
import unnamed.HrReminderDialogFragment
import unnamed.ResultCallback
import unnamed.StringResolver

/**
 * The heart-rate reminder dialog (time and days of the reminder) under the name the heart-rate
 * screens use; its views and saving are HrReminderDialogFragment's. ReminderState is what it and
 * its host share while it is open.
 */
class HourReminderDialog : HrReminderDialogFragment() {

    /** The screen that shows the dialog. */
    interface ResultListener : ResultCallback {
        /** Asks for the notification permission the reminder needs. */
        fun requestNotificationPermission()

        /** The reminder is saved and can notify. */
        fun onConfirmed()

        /** The reminder is saved: without the notification permission, that is asked for first. */
        override fun onReminderSet() {
            if (this is Context && !StepUtils.isNotificationAllowed(this)) requestNotificationPermission() else onConfirmed()
        }
    }

    object ReminderState {
        /** The dialog is open. */
        @JvmField
        var isDialogShown = false

        /** The dialog is to open again when the host resumes. */
        @JvmField
        var isSaving = false

        /** The user went to the notification settings; the host checks the permission when it resumes. */
        @JvmField
        var isResultPending = false

        /** Where the dialog was opened from (Java reads it through INSTANCE.getCurrentValue()). */
        var currentValue: String = ""
    }

    companion object {
        fun show(activity: FragmentActivity, source: String?) {
            ReminderState.currentValue = source ?: ""
            val dialog = HourReminderDialog()
            dialog.arguments = Bundle().apply { putString(StringResolver.resolve("", ""), source ?: "") }
            dialog.showSafely(activity.supportFragmentManager)
        }
    }
}
