/*
 * Base for step screens that tracks foreground state through resume and pause, keeps the host as
 * FoodResultView when it implements it, and measures the navigation bar once the view exists.
 * onVisibleReady runs in onStart only if the splash count still matches the one recorded in
 * onViewCreated.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import stepcounter.pedometer.stepstracker.fragment.BaseFragment

abstract class BaseStepFragment : BaseFragment() {
    private var readyState = 0
    var navBarHeight = 0
    var callbacks: FoodResultView? = null
    var isForeground = true

    open fun onVisibleReady() {}

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? FoodResultView
    }

    final override fun onResume() {
        super.onResume()
        isForeground = true
    }

    final override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated時と同じカウントのときだけ通知する
        if (readyState == ActivityLifecycleTracker.splashCount) {
            onVisibleReady()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dispatchPending()
        readyState = ActivityLifecycleTracker.splashCount
        this.activity?.let {
            // Zero when the bar is hidden; stays 0 if the fragment has no activity.
            navBarHeight = if (ScreenUtils.isNavigationBarHidden(it)) {
                0
            } else {
                ProfileUtils.getNavigationBarHeight(it)
            }
        }
    }
}
