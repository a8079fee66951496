package stepcounter.pedometer.stepstracker.foodScan.ui

import android.animation.Animator
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import stepcounter.pedometer.stepstracker.R
import unnamed.BackPressDismissCallback
import stepcounter.pedometer.stepstracker.BaseActivity
import unnamed.ClickDispatcher
import unnamed.FoodScanGuideTask

/**
 * The introduction to the food scan (the first stage of its way in): a meal is "scanned" in an animation, then
 * "try it" marks the introduction as seen and goes on to the next stage (ClickDispatcher kind 7); back leaves
 * (BackPressDismissCallback kind 6). The animation steps are the [FoodScanGuideTask] kinds.
 */
class FoodScanGuideActivity : BaseActivity() {

    private val animators = mutableListOf<Animator>()

    private lateinit var frameView: View
    private lateinit var imageView: ImageView
    private lateinit var iconView: View
    private lateinit var tipView: TextView
    private lateinit var titleView: TextView
    private lateinit var valueView: TextView
    private lateinit var bottomView: View
    private lateinit var scanView: LottieAnimationView

    /** Space between the picture and the frame of the scan, each side (px). */
    val horizontalInset: Float by lazy { resources.displayMetrics.density * 13f }

    override fun getPageName(): String = "FoodScanGuide"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_scan_guide)
        adVisible = false
        guideId++

        frameView = findViewById(R.id.fl_scan_frame)
        imageView = findViewById(R.id.iv_food)
        iconView = findViewById(R.id.iv_scan_icon)
        tipView = findViewById(R.id.tv_scan_tip)
        titleView = findViewById(R.id.tv_title)
        valueView = findViewById(R.id.tv_nutrient_value)
        bottomView = findViewById(R.id.ll_bottom)
        scanView = findViewById(R.id.lav_scan)

        // the pieces start hidden and come in with the animation
        iconView.alpha = 0f
        iconView.rotation = -30f
        iconView.scaleX = 0.5f
        iconView.scaleY = 0.5f
        tipView.alpha = 0f
        tipView.translationY = resources.displayMetrics.density * 20f
        titleView.alpha = 0f
        bottomView.alpha = 0f
        imageView.alpha = 0f
        scanView.alpha = 0f

        findViewById<View>(R.id.btn_try).setOnClickListener(ClickDispatcher(this, 7))
        onBackPressedDispatcher.addCallback(this, BackPressDismissCallback(this, 6))

        frameView.post(FoodScanGuideTask(this, 0))
        scanView.post(FoodScanGuideTask(this, 2))
        imageView.post(FoodScanGuideTask(this, 3))
        frameView.post(FoodScanGuideTask(this, 1))
    }

    override fun onDestroy() {
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDestroy()
    }

    fun isUiReady(): Boolean = !isFinishing && !isDestroyed

    /** Vibrates on "try it" (the introduction is left for the next stage). */
    fun shouldVibrate(): Boolean = isUiReady()

    fun addAnimator(animator: Animator) {
        animators.add(animator)
    }

    fun getFrameView(): View = frameView
    fun getImageView(): ImageView = imageView
    fun getIconView(): View = iconView
    fun getTipView(): TextView = tipView
    fun getTitleView(): TextView = titleView
    fun getValueView(): TextView = valueView
    fun getBottomView(): View = bottomView
    fun getScanView(): LottieAnimationView = scanView

    companion object {
        const val STATE = 0
        const val DEFAULT_VALUE = 0

        /** How many times the introduction was opened in this process. */
        @JvmField
        var guideId = 0

        /** The matrix that shows [drawable] centre-cropped in a view of [width] x [height]. */
        @JvmStatic
        fun createImageMatrix(drawable: Drawable, width: Int, height: Int): Matrix {
            val matrix = Matrix()
            val dw = drawable.intrinsicWidth.toFloat()
            val dh = drawable.intrinsicHeight.toFloat()
            if (dw <= 0f || dh <= 0f || width <= 0 || height <= 0) return matrix
            val scale = maxOf(width / dw, height / dh)
            val src = RectF(0f, 0f, dw, dh)
            val dst = RectF((width - dw * scale) / 2f, (height - dh * scale) / 2f, (width + dw * scale) / 2f, (height + dh * scale) / 2f)
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL)
            return matrix
        }
    }
}
