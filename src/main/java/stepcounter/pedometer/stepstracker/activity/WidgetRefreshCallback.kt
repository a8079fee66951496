/*
 * Billing callback that ignores its request code, result and message, and refreshes widgets
 * asynchronously whenever StepUtils reports that ads are removed.
 */
package stepcounter.pedometer.stepstracker.activity

import android.content.Context
import billing.BillingController
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import app.support.StepUtils

class WidgetRefreshCallback(private val context: Context): BillingController.Callback {

    override fun onResult(requestCode: Int, resultCode: Boolean, msg: String) {
        if (StepUtils.isRemoveAds(context) ) {
            WidgetsUtil.updateWidgetsAsync(context)
        }
    }
}
