package stepcounter.pedometer.stepstracker.foodScan.ui

import android.animation.AnimatorSet
import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R
import unnamed.AnimationEndRunnable
import unnamed.ClickDispatcher
import unnamed.FoodScanDemoResultCompanion
import unnamed.HostActivity2
import unnamed.SwitchRunnable
import unnamed.TextFitUtils
import unnamed.TypedDispatcher
import unnamed.ViewScaler

/**
 * The sheet of the food scan's sample result: the sample meal and its calories, and "continue" (ClickDispatcher
 * kind 6: the camera for a subscriber, else the paywall). The continue button pops in when the result is shown
 * (ScanDemoViewSupplier kind 20, from [buttonStartScale]). On short screens the texts are scaled down
 * (AnimationEndRunnable kind 14).
 */
class FoodScanDemoResultFragment : HostActivity2() {

    /** The continue button's scale before it pops in. */
    @JvmField
    var buttonStartScale = 0.6f

    @JvmField
    var buttonAnimator: AnimatorSet? = null

    private val scaler by lazy { AnimationEndRunnable(this, 14).invoke() as ViewScaler }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_food_scan_demo_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val title = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val subTitle = view.findViewById<AppCompatTextView>(R.id.tv_sub_title)
        val close = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val button = view.findViewById<View>(R.id.btn_continue)

        subTitle.text = TextFitUtils.applyStyledHtml(context, getString(R.string.food_demo_result_sub), TypedDispatcher(2))
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaled(title.textSize))
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaled(subTitle.textSize))
        button.scaleX = buttonStartScale
        button.scaleY = buttonStartScale
        button.setOnClickListener(ClickDispatcher(this, 6))
        close.setOnClickListener { activity?.finish() }
        // a sub-title on two lines pushes the close button below it
        subTitle.post(SwitchRunnable(this, subTitle, close, context, 8))
    }

    override fun onDestroyView() {
        buttonAnimator?.cancel()
        buttonAnimator = null
        super.onDestroyView()
    }

    /** Attached to a screen that is not leaving. */
    fun isAttachedToHost(): Boolean {
        val host = activity ?: return false
        return isAdded && !host.isFinishing && !host.isDestroyed
    }

    fun getHostActivity(): Activity? = activity

    companion object : FoodScanDemoResultCompanion
}
