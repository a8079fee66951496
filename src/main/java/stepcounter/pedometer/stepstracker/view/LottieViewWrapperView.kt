/*
 * Wraps one Lottie animation view, which is inflated from a layout when the wrapper is
 * constructed, and plays a raw animation resource on demand. Callers set rawAnimFile and the
 * optional start and end callbacks, then call playAnimation. Each call reloads the animation and
 * replaces the earlier listener, so callbacks do not pile up across plays. Load failures go to
 * LogErrorListener, which only logs them. destroy stops playback and drops the callbacks, so a
 * closing screen is not called back.
 */
package stepcounter.pedometer.stepstracker.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import stepcounter.pedometer.stepstracker.R
import app.startup2.StringDecoder

class LottieViewWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var lottieView: LottieAnimationView? = null
    /**
     * This is read on every playAnimation call, so a new value takes effect on the next play.
     */
    var rawAnimFile: Int = R.raw.hr_finished_ticker
    var doOnAnimStart: (() -> Unit)? = null
    var doOnAnimEnd: (() -> Unit)? = null

    private fun initView() {
        // Passing attachToRoot as true adds the layout to this view, so inflate returns this view
        // and findViewById searches the new children.
        lottieView = LayoutInflater.from(context)
            .inflate(R.layout.layout_finished_ticker_view, this, true)
            .findViewById(R.id.lottieView)
        lottieView?.setFailureListener(LogErrorListener)
    }

    /**
     * When loop is true, repeatCount is ignored. loop(false) is never called, so a loop set by an
     * earlier call stays in effect, as does an earlier repeat count when repeatCount is null.
     */
    fun playAnimation(loop: Boolean = false, repeatCount: Int? = null) {
        lottieView?.apply {
            if (loop) {
                loop(loop)
            } else {
                repeatCount?.apply {
                    setRepeatCount(this)
                }
            }
            setAnimation(rawAnimFile)
            // Clearing the old listeners before adding a new one means repeated plays invoke each
            // callback once per play.
            removeAllAnimatorListeners()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    doOnAnimStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    doOnAnimEnd?.invoke()
                }
            })
            playAnimation()
        }
    }

    fun cancelAnimation() {
        lottieView?.cancelAnimation()
    }

    /** Stops the animation and drops its listeners and callbacks (the screen is closing). */
    fun destroy() {
        lottieView?.removeAllAnimatorListeners()
        lottieView?.cancelAnimation()
        doOnAnimStart = null
        doOnAnimEnd = null
    }

    /**
     * This init block comes after the property initializers, so the null default of lottieView is
     * assigned first and does not overwrite the inflated view.
     */
    init {
        initView()
    }

    object LogErrorListener : LottieListener<Throwable> {
        override fun onResult(e: Throwable?) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e?.message)
        }
    }
}
