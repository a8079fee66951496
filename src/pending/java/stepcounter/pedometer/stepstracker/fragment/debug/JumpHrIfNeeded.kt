/*
 * Runs the heart-rate check on the IO dispatcher and then, back in the caller's context, either
 * opens the main page or shows an attention toast.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.DebugFlags
import unnamed.HrHelper
import unnamed.ToastHelper
import unnamed.StringResolver

suspend fun jumpHrIfNeeded(fragment: DebugFlags) {
    coroutineScope {
        val hrHelper = HrHelper()
        val ioDispatcher = Dispatchers.IO
        // async inside coroutineScope ties the check to this call, so a failure in it cancels the
        // scope and is rethrown at await.
        val needJump = async(ioDispatcher) {
            needJumpHr(hrHelper, fragment)
        }
        if (needJump.await()) {
            fragment.openMainPage()
        } else {
            val activity = fragment.hostActivity()
            ToastHelper.showSuccessOrAttentionToast(12, activity, StringResolver.decode("", ""))
        }
    }
}
