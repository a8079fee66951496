/*
 * Stores two identifiers as string settings: one delivered asynchronously by a Firebase Analytics
 * task, the other fetched synchronously from the advertising id client.
 */
package stepcounter.pedometer.stepstracker.billing

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.BaseActivity
import unnamed.StepUtils
import unnamed.StringResolver

// Requests the Firebase id and the advertising id and saves them in the settings.
fun checkGaIdAdIdInBackground(app: BaseActivity) {
    val context = app.applicationContext
    try {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The listener runs later, possibly after the advertising id is saved; if the task fails,
        // nothing is stored.
        firebaseAnalytics.a().addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                val appInstanceId: String? = task.result
                StepUtils.stringSetting(context, StringResolver.resolve("", ""), appInstanceId, "")
            }
        })
        // This call blocks, and the library rejects calls made on the main thread.
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        val advertisingId = adInfo.getId()
        StepUtils.stringSetting(context, StringResolver.resolve("", ""), advertisingId, "")
    } catch (t: Throwable) {
        // Failures are only printed, and a listener that is already registered still runs.
        t.printStackTrace()
    }
}
