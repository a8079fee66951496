package app.openad

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Shared state of the app-open ad: whether a full-screen ad covers the app now (screens pause their
 * animations while it does) and which page was shown last (an ad is not shown over a page that just opened).
 * Loading and showing the ad itself belong to the ads code; it sets [isAdShowing].
 */
object AppOpenAdManager {
    @JvmField
    @Volatile
    var isAdShowing: Boolean = false

    @JvmField
    @Volatile
    var lastShownPage: String = ""

    @JvmField
    @Volatile
    var lastShownTime: Long = 0L

    @JvmStatic
    fun onPageShown(activity: Activity, page: String) {
        lastShownPage = page
        lastShownTime = System.currentTimeMillis()
    }

    /** The app-open ad loaded for a page ([showForType]) and not shown yet. */
    private var loadedAd: AppOpenAd? = null

    /** Shows the loaded app-open ad over the screen, if one is ready and none is showing. */
    @JvmStatic
    fun show(activity: Activity) {
        val ad = loadedAd ?: return
        if (isAdShowing) return
        loadedAd = null
        isAdShowing = true
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                isAdShowing = false
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                isAdShowing = false
            }
        })
        ad.show(activity)
    }

    /**
     * Marks the page as shown and loads the app-open ad of its placement (the ad unit) for a later
     * [show]; a ready ad is shown at once.
     */
    @JvmStatic
    fun showForType(activity: Activity, placement: String) {
        onPageShown(activity, placement)
        if (loadedAd != null) {
            show(activity)
            return
        }
        AppOpenAd.load(activity, placement, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loadedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loadedAd = null
            }
        })
    }
}
