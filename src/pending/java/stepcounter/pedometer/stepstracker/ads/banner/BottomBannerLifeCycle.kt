/*
 * Keeps a shared banner channel registered for one activity while that activity is alive. Callback
 * b registers the listener and requests a banner. Callback a repeats that request only from its
 * second call on, because its first call follows b. Callback f always unregisters the listener,
 * and when the owner is a MainActivity with no other activity in the stack, it also drops the
 * activity from the banner cache and from SolraRixManager. Users for whom ads are removed get no
 * requests.
 */
package stepcounter.pedometer.stepstracker.ads.banner

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import admob.AdMobPlugin
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.solrarix.BannerCacheRegistry
import app.solrarix.SolraRixManager
import app.support.ActivityStack
import app.support.StepUtils
import stepcounter.pedometer.stepstracker.MainActivity

class BottomBannerLifeCycle(activity: Activity?, adLayout: ViewGroup?) : DefaultLifecycleObserver {

    /**
     * False until a first runs; that first call only sets it, and every later call re-requests the
     * banner.
     */
    private var hasResumed: Boolean = false

    private var activity: Activity? = activity

    private var adLayout: ViewGroup? = adLayout

    /**
     * True when StepUtils reports ads removed. Both request paths stop on it, but f still removes
     * the listener.
     */
    private fun isAdBlocked(context: Context?): Boolean {
        return StepUtils.isRemoveAds(context)
    }

    override fun a(owner: LifecycleOwner) {
        // Without an ad container a requests nothing; b has no such check.
        if (adLayout == null) {
            return
        }
        if (isAdBlocked(activity)) {
            return
        }
        if (StepUtils.isDebugEnabled()) {
            Log.e(
                "ad_log>GlobalBanner",
                "onResume activity=${activity!!.javaClass.simpleName}, adLayout=${adLayout.hashCode()}"
            )
        }
        // The first resume follows creation, which already requested the banner
        if (hasResumed) {
            AdMobPlugin.addListener("banner_1|banner_2", null)
            AdMobPlugin.flutterApi?.sendType("banner_1|banner_2")
        } else {
            hasResumed = true
        }
    }

    override fun b(owner: LifecycleOwner) {
        if (isAdBlocked(activity)) {
            return
        }
        if (StepUtils.isDebugEnabled()) {
            Log.i("ad_log>GlobalBanner", "onCreate activity=${activity!!.javaClass.simpleName}")
        }
        AdMobPlugin.addListener("banner_1|banner_2", null)
        AdMobPlugin.flutterApi?.sendType("banner_1|banner_2")
    }

    override fun f(owner: LifecycleOwner) {
        if (StepUtils.isDebugEnabled()) {
            Log.e("ad_log>GlobalBanner", "页面销毁，移除监听 ${owner.javaClass.simpleName}")
        }

        // The owner is matched by simple class name, not by instance.
        if (owner.javaClass.simpleName == MainActivity::class.java.simpleName && !ActivityStack.getInstance()
                .hasNonMainActivity()
        ) {
            BannerCacheRegistry.remove(activity)
            SolraRixManager.remove(activity)
        }

        // Runs for every owner, including ad-free ones, because f does not check for ad removal.
        AdMobPlugin.removeListener("banner_1|banner_2")
    }
}
