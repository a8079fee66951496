/*
 * Screen for deleting the user's data or account while blocking navigation during the work. Each
 * option opens DeleteDataDialogFragment, with false for the data option and true for the account
 * option. Deletion itself starts when the local broadcast registered in onCreate reaches
 * onReceive, which shows the loading state and calls StepUtils.deleteAccountAsync. isIdle gates
 * clicks, the back button and key events; showLoading and hideLoading flip it together with
 * isLoading and the spinner. The rotation animator is paused in onPause and resumed in onResume.
 * It is cancelled in hideLoading and onDestroy, and onDestroy also unregisters the receiver.
 */
package stepcounter.pedometer.stepstracker.remove

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import broadcast.LocalBroadcaster
import dialog.SplashAnimator
import listener.ClickListener
import receiver.AdsReceiver
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import app.startup2.StringDecoder
import app.support.StepUtils

class ManageAccountActivity : BaseActivity(), AdsReceiver.ReceiverListener {
    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private var receiver: AdsReceiver<ManageAccountActivity>? = null

    /**
     * Created on the first deletion broadcast and reused for later ones.
     */
    private var splashAnimator: SplashAnimator? = null

    // False while a deletion is in progress; blocks clicks and back navigation
    private var isIdle = true

    private var iv_loading: AppCompatImageView? = null

    private var group_loading: Group? = null

    /**
     * Tracks the loading state for isLoadingActive; onDestroy clears it but leaves isIdle
     * unchanged.
     */
    private var isLoading = false

    /**
     * Null until the first startLoadingAnimation call while loading.
     */
    private var startLoadingAnimator: ObjectAnimator? = null

    /**
     * Listeners are removed before cancel, so none receive cancel callbacks. The animator is kept,
     * so a later startLoadingAnimation restarts it from the beginning.
     */
    private fun cancelStartLoadingAnimator() {
        startLoadingAnimator?.let {
            it.pause()
            it.removeAllListeners()
            it.cancel()
        }
    }

    private fun findViews() {
        iv_loading = findViewById(R.id.iv_loading)
        group_loading = findViewById(R.id.group_loading)
        findViewById<View>(R.id.ll_delete_data).setOnClickListener(object : ClickListener() {
            override fun onSafeClick(v: View) {
                // Both delete options open the same dialog, differing only in the flag; taps while
                // a deletion runs are ignored.
                if (isIdle && isAlive) {
                    DeleteDataDialogFragment.newInstance(false).showSafely(supportFragmentManager)
                }
            }
        })
        findViewById<View>(R.id.ll_delete_account).setOnClickListener(object : ClickListener() {
            override fun onSafeClick(v: View) {
                if (isIdle && isAlive) {
                    DeleteDataDialogFragment.newInstance(true).showSafely(supportFragmentManager)
                }
            }
        })

        findViewById<View>(R.id.iv_close).setOnClickListener(object : ClickListener() {
            override fun onSafeClick(v: View) {
                if (isIdle) {
                    finish()
                }
            }
        })
    }

    override fun getAdUnitId(): String = StringDecoder.decode("", "")

    override fun onReceive(context: Context?, action: String, intent: Intent?) {
        // Only the registered action starts a deletion; any other action is ignored.
        if (action == StringDecoder.decode("", "")) {
            val cleanDialog =
                splashAnimator ?: SplashAnimator(this).also {
                    splashAnimator = it
                }
            // Loading is shown before the async call, so clicks and back are blocked from the
            // start.
            showLoading()
            StepUtils.deleteAccountAsync(
                this,
                intent?.getBooleanExtra(
                    StringDecoder.decode("", ""), false) == true,
                cleanDialog)
        }
    }

    override fun onBackPressed() {
        if (isIdle) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_account)
        // The receiver is built with this activity, which implements the listener whose onReceive
        // handles the broadcast.
        val localBroadcaster = AdsReceiver<ManageAccountActivity>(this)
        receiver = localBroadcaster
        val intentFilter =
            IntentFilter().also {
                it.addAction(StringDecoder.decode("", ""))
            }
        LocalBroadcaster
            .getInstance(this)
            .registerReceiver(localBroadcaster, intentFilter)
        findViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelStartLoadingAnimator()
        receiver?.let { activeReceiver ->
            LocalBroadcaster
                .getInstance(this@ManageAccountActivity)
                .unregisterReceiver(activeReceiver)
        }
        // isIdle is not reset here, so pendingConfirm still reports true after destruction if a
        // deletion was running.
        isLoading = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While busy every key press is consumed, not only back.
        if (!isIdle) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the current angle, so onResume continues the spin from there.
        pauseStartLoadingAnimator()
    }

    override fun onResume() {
        super.onResume()
        // Has no effect unless a deletion is running, because startLoadingAnimation returns early
        // when idle.
        startLoadingAnimation()
    }

    private fun pauseStartLoadingAnimator() {
        startLoadingAnimator?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }

    private fun showLoading() {
        isIdle = false
        group_loading?.visibility = View.VISIBLE
        startLoadingAnimation()
        isLoading = true
    }

    fun hideLoading() {
        isIdle = true
        group_loading?.visibility = View.GONE
        cancelStartLoadingAnimator()
        isLoading = false
    }

    private fun startLoadingAnimation() {
        if (isIdle) return
        val iv = iv_loading ?: return
        // Nothing animates unless the image is visible.
        if (iv.visibility != View.VISIBLE) return
        iv.setImageResource(R.drawable.loading)
        if (startLoadingAnimator == null) {
            // One full turn every 1800 ms, repeated without end; the linear interpolator keeps the
            // speed constant.
            startLoadingAnimator = ObjectAnimator.ofFloat(iv, StringDecoder.decode("", ""), 0f, 360f).apply {
                repeatCount = ObjectAnimator.INFINITE
                duration = 1800
                interpolator = LinearInterpolator()
            }
        }
        startLoadingAnimator?.let { animator ->
            if (!animator.isRunning) {
                animator.start()
            } else {
                animator.resume()
            }
        }
    }

    fun isLoadingActive(): Boolean {
        // Reports isLoading rather than isIdle, so it reads false after onDestroy even if a
        // deletion was running.
        return isLoading
    }

    /** A deletion is running (unnamed.ActivityLifecycleTracker2 shows no welcome-back ad over it). */
    val pendingConfirm: Boolean
        get() = !isIdle
}
