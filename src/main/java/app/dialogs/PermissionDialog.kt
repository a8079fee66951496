package app.dialogs

import androidx.fragment.app.FragmentActivity
import unnamed.PermissionDialogFragment3

/**
 * The physical-activity permission dialog under the name the main screen uses: mode 0 asks for the
 * permission, 1 sends the user to the settings page after a refusal. Its views are PermissionDialogFragment3's.
 */
class PermissionDialog : PermissionDialogFragment3() {

    fun show(activity: FragmentActivity, mode: Int) {
        writeArgument(mode, permissionName)
        show(activity.supportFragmentManager, getTagName())
    }

    companion object {
        @JvmField
        val TAG: String = PermissionDialogFragment3.TAG_KEY
    }
}
