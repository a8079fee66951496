package unnamed

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.random.Random

/** Ads shown after the user changed a setting. */
object AdServerConfig {

    /** In half of the cases, loads an interstitial and shows it over the screen once it has loaded. */
    @JvmStatic
    fun show5050AfterSettingInterval(context: Context) {
        val activity = context as? Activity ?: return
        if (!Random.nextBoolean()) return
        InterstitialAd.load(activity, "", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                if (!activity.isFinishing) ad.show(activity)
            }
        })
    }
}
