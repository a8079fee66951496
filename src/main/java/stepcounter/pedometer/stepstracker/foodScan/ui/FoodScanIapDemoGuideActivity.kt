package stepcounter.pedometer.stepstracker.foodScan.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.BaseActivity
import unnamed.FoodScanGuideClickListener

/**
 * The food scan's paywall introduction (the IAP_DEMO stage of its way in): a sample meal, "try a sample scan"
 * (FoodScanGuideClickListener kind 1: the demo scan) and "unlock" (kind 0: the camera for a subscriber, else the
 * paywall). Close and back work once the introduction was shown for a moment.
 */
class FoodScanIapDemoGuideActivity : BaseActivity() {

    /** Taps are taken only while the screen is in front. */
    @JvmField
    var actionEnabled = false

    /** Set once the introduction was shown for [CLOSE_DELAY_MS]; until then close and back do nothing. */
    @JvmField
    var delayElapsed = false

    private val handler = Handler(Looper.getMainLooper())

    override fun getPageName(): String = "FoodScanIapDemoGuide"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_scan_iap_demo_guide)
        adVisible = false

        findViewById<View>(R.id.btn_unlock).setOnClickListener(FoodScanGuideClickListener(this, 0))
        findViewById<View>(R.id.btn_try_demo).setOnClickListener(FoodScanGuideClickListener(this, 1))
        val closeView = findViewById<View>(R.id.iv_close)
        closeView.setOnClickListener { if (delayElapsed) finish() }
        onBackPressedDispatcher.addCallback(this) { if (delayElapsed) finish() }

        handler.postDelayed({ delayElapsed = true }, CLOSE_DELAY_MS)
        handler.postDelayed({ closeView.visibility = View.VISIBLE }, CLOSE_DELAY_MS)
    }

    override fun onResume() {
        super.onResume()
        actionEnabled = true
    }

    override fun onPause() {
        actionEnabled = false
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** The introduction is opened as an ordinary screen (its callers start it with a plain intent). */
        const val launchMode = 0

        const val CLOSE_DELAY_MS = 1500L
    }
}
