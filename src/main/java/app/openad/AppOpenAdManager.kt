package app.openad

import android.app.Activity

/**
 * Shared state of the app-open ad: whether a full-screen ad covers the app now (screens pause their
 * animations while it does) and which page was shown last (an ad is not shown over a page that just opened).
 * Loading and showing the ad itself belong to the ads part (part 13); it sets [isAdShowing].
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
}
