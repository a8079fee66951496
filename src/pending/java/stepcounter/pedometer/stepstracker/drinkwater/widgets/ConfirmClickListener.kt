/*
 * Handles the confirm tap of SetWaterGoalDlg. It records user activity, hides the keyboard for the
 * dialog's goal input and has the dialog save its unit and goal. Then, 250 ms later, it sends a
 * local broadcast whose action and package come from StringCodec.
 */
package stepcounter.pedometer.stepstracker.drinkwater.widgets

import action.UserActionMonitor
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import click.SingleClickListener
import codec.StringCodec
import keyboard.KeyboardUtils

class ConfirmClickListener(private val context: Context?,
                           private val dlg: SetWaterGoalDlg) : SingleClickListener() {
    override fun onSingleClick(v: View?) {
        UserActionMonitor.getInstance().onUserAction()
        KeyboardUtils.hideKeyboard(context, dlg.goalInput)
        dlg.saveGoalSettings()

        // The broadcast is posted on the clicked view's queue, so a null view means nothing is
        // sent; a null context also skips it.
        v?.postDelayed({
            sendDelayedBroadcast(context)
        }, 250)
    }

    private fun sendDelayedBroadcast(context: Context?) {
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent(StringCodec.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWclpBMVQgTyBfI1IvTiRfIUljU2ZfDEg7VzpDJlA=", "testflag")).setPackage(StringCodec.decode("AHQRcBFvHG4aZRUuFmULbwplRWVALix0EXAWdAFhF2sWcg==", "testflag")))
        }
    }

}
