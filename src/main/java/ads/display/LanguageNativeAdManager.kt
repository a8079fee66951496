package ads.display

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import unnamed.AdIdProvider

/**
 * The native ad of the language screen (its ad place is [AdIdProvider]), which the profile guide lets go of when it
 * ends. The ads SDK is a stand-in here: no ad loads, so the screens go on without one.
 */
class LanguageNativeAdManager private constructor() {

    interface Listener {
        fun onAdLoaded()
        fun onAdFailed()
    }

    private var listener: Listener? = null

    fun isLoaded(): Boolean = AdIdProvider.getInstance().isLoaded

    /** The held ad is the place's fallback (a cached one rather than one loaded for this show). */
    fun isFallbackAd(): Boolean = false

    /** Hears the ad's outcome; told at once when none is held. */
    fun setListener(listener: Listener?) {
        this.listener = listener
        if (listener != null && !isLoaded()) listener.onAdFailed()
    }

    /** Puts the held ad in [container]; false when there is none to show (the stand-in SDK never hands one over). */
    fun showInView(activity: Activity, container: ViewGroup, large: Boolean): Boolean = false

    /** The settings changed: a held ad is dropped so that the next show loads one for them. */
    fun refreshIfLoaded(context: Context) {
        if (isLoaded()) AdIdProvider.getInstance().refresh(context)
    }

    fun destroyAd(context: Context) {
        listener = null
        AdIdProvider.getInstance().release(context)
    }

    companion object {
        private val instance = LanguageNativeAdManager()

        @JvmStatic
        fun getInstance(): LanguageNativeAdManager = instance
    }
}
