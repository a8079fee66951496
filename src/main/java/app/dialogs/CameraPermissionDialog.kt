package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import stepcounter.pedometer.stepstracker.R

/**
 * Asks for the camera (heart-rate measuring, feedback photos). goToSettings: the system won't ask
 * again, so the button leads to the app's settings. The choice goes to the host's ResultCallback.
 */
class CameraPermissionDialog : DialogFragment() {

    private val goToSettings: Boolean
        get() = arguments?.getBoolean(ARG_GO_TO_SETTINGS, false) ?: false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val mode = arguments?.getInt(ARG_MODE, 0) ?: 0
        val message = if (mode == 1) R.string.camera_permission_heart_rate else R.string.camera_permission_message
        return AlertDialog.Builder(context)
            .setTitle(R.string.camera_permission_title)
            .setMessage(message)
            .setPositiveButton(if (goToSettings) R.string.go_to_settings else R.string.allow) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel) { _, _ -> (activity as? ResultCallback)?.onCancelled(goToSettings) }
            .create()
    }

    private fun onConfirm() {
        (activity as? ResultCallback)?.onDenied(goToSettings)
    }

    fun showSafely(manager: FragmentManager) {
        if (manager.isStateSaved || manager.findFragmentByTag(TAG) != null) {
            return
        }
        try {
            show(manager, TAG)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun dismissSafely() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmField
        val TAG: String = CameraPermissionDialog::class.java.simpleName
        private const val ARG_GO_TO_SETTINGS = "go_to_settings"
        private const val ARG_MODE = "mode"
        private const val ARG_FROM = "from"

        @JvmStatic
        fun newInstanceWithMode(goToSettings: Boolean, mode: Int, from: String?): CameraPermissionDialog {
            val dialog = CameraPermissionDialog()
            dialog.arguments = Bundle().apply {
                putBoolean(ARG_GO_TO_SETTINGS, goToSettings)
                putInt(ARG_MODE, mode)
                putString(ARG_FROM, from)
            }
            return dialog
        }

        @JvmStatic
        fun newInstance(goToSettings: Boolean): CameraPermissionDialog = newInstanceWithMode(goToSettings, 0, null)

        @JvmStatic
        fun newInstance(goToSettings: Boolean, mode: Int, from: String?): CameraPermissionDialog =
            newInstanceWithMode(goToSettings, mode, from)

        @JvmStatic
        fun create(goToSettings: Boolean): CameraPermissionDialog = newInstance(goToSettings)
    }
}
