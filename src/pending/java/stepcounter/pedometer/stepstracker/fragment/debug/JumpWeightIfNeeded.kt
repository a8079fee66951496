/*
 * Runs the weight-record check on the IO dispatcher and then, back in the caller's context, opens
 * the main page when a record exists or shows an attention toast otherwise.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.DebugFlags
import unnamed.StringResolver
import unnamed.ToastHelper
import unnamed.WeightHelper

suspend fun jumpWeightIfNeeded(fragment: DebugFlags) {
    coroutineScope {
        var weightHelper = WeightHelper()
        val ioDispatcher = Dispatchers.IO
        val needJump = async(ioDispatcher) {
            needJumpWeight(weightHelper, fragment)
        }
        // await suspends until the IO check completes; if the check throws, the exception is
        // rethrown here.
        if (needJump.await()) {
            fragment.openMainPage()
        } else {
            val activity = fragment.hostActivity()
            ToastHelper.showSuccessOrAttentionToast(12, activity, StringResolver.decode("", ""))
        }
    }
}
