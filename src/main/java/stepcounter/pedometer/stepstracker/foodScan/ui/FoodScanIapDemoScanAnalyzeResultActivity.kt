package stepcounter.pedometer.stepstracker.foodScan.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.AngularGradientBorderView
import stepcounter.pedometer.stepstracker.foodScan.ui.view.FoodNutritionCardView
import stepcounter.pedometer.stepstracker.widgets.LottieViewBackgroundRun
import stepcounter.pedometer.stepstracker.BaseActivity
import unnamed.BubbleLayoutAnimator
import unnamed.DeviceUtils
import unnamed.NormalizedPoint
import unnamed.RemoteTimeOffsetHelper
import unnamed.ResultActivityCompanion
import unnamed.ResultViewRunnable
import unnamed.ScanDemoViewSupplier
import unnamed.TaskRunnable2
import unnamed.ViewScaler

/**
 * The food scan's sample scan (opened from the paywall introduction): a sample meal is "photographed", analysed and
 * its foods come up as result cards, with a sheet that leads to the camera (subscribers) or to the paywall.
 *
 * Steps: the capture button (with its guide tip) starts the scan: the focus frame (ScanDemoViewSupplier kind 15), the
 * "analysing" pulse (16, its end: [onScanFinished]), the result's entrance ([runSetupAnimation], its end:
 * [onAnimationFinished] 2), the result cards (17, their end: [onAnimationFinished] 1), then the sheet's continue
 * button (20). A tap during the steps, or coming back to the screen, shows the result at once (ResultViewRunnable 0).
 * The views and the steps are the ScanDemoViewSupplier kinds; [bubbleLayoutAnimator] holds the views it animates.
 */
class FoodScanIapDemoScanAnalyzeResultActivity : BaseActivity(), ScanController {

    enum class PageState { IDLE, SCANNING, ANIMATING, RESULT }

    @JvmField
    var currentState = PageState.IDLE

    /** The result's entrance runs once. */
    @JvmField
    var setupAnimRan = false

    /** The result sheet has its height (RemoteTimeOffsetHelper.applyFooterHeightAdaptation). */
    @JvmField
    var layoutApplied = false

    /** The focus frame came up (the scan started). */
    @JvmField
    var cardAnimationStarted = false

    /** In multi-window mode the status bar is left as it is. */
    @JvmField
    var keepStatusBar = false

    /** The result is shown in its final state. */
    var resultShown = false

    private var stopped = false

    val bubbleLayoutAnimator = BubbleLayoutAnimator()

    val rootLayout by lazy { ScanDemoViewSupplier(this, 0).invoke() as ConstraintLayout }

    /** The result cards, one for each food. */
    @Suppress("UNCHECKED_CAST")
    val resultViews by lazy { ScanDemoViewSupplier(this, 1).invoke() as List<View?> }

    /** The sample meal's photo. */
    val cardStockImageView by lazy { ScanDemoViewSupplier(this, 2).invoke() as AppCompatImageView }

    private val scaler by lazy { ScanDemoViewSupplier(this, 3).invoke() as ViewScaler }

    /** Where the foods lie on the photo (fractions of its width and height), one for each marker. */
    @Suppress("UNCHECKED_CAST")
    private val markerPoints by lazy { ScanDemoViewSupplier(this, 4).invoke() as List<NormalizedPoint> }

    private val placeholderView by lazy { ScanDemoViewSupplier(this, 5).invoke() as AppCompatImageView }

    /** The camera's controls (capture button). */
    @JvmField
    val scanContainer: Lazy<ConstraintLayout?> = lazy { ScanDemoViewSupplier(this, 6).invoke() as ConstraintLayout? }

    private val captureButton by lazy { ScanDemoViewSupplier(this, 7).invoke() as AppCompatImageView }

    /** The guide tip over the capture button and its arrow. */
    @JvmField
    val resultGroup: Lazy<Group?> = lazy { ScanDemoViewSupplier(this, 9).invoke() as Group? }

    private val guideTitle by lazy { ScanDemoViewSupplier(this, 10).invoke() as AppCompatTextView }
    private val guideTip by lazy { ScanDemoViewSupplier(this, 11).invoke() as LinearLayout }
    private val guideLayout by lazy { ScanDemoViewSupplier(this, 12).invoke() as ConstraintLayout }
    private val guideIcon by lazy { ScanDemoViewSupplier(this, 13).invoke() as AppCompatImageView }
    private val guideDesc by lazy { ScanDemoViewSupplier(this, 18).invoke() as AppCompatTextView }
    private val coverView by lazy { ScanDemoViewSupplier(this, 22).invoke() as AppCompatImageView }
    private val borderView by lazy { ScanDemoViewSupplier(this, 23).invoke() as AngularGradientBorderView }
    private val lottieView by lazy { ScanDemoViewSupplier(this, 24).invoke() as LottieViewBackgroundRun }
    private val cardsContainer by lazy { ScanDemoViewSupplier(this, 25).invoke() as ConstraintLayout }
    private val sheetContainer by lazy { ScanDemoViewSupplier(this, 26).invoke() as FrameLayout }
    private val sheetFragmentContainer by lazy { ScanDemoViewSupplier(this, 27).invoke() as FrameLayout }

    /** The markers on the foods. */
    @Suppress("UNCHECKED_CAST")
    val nutritionCardViews by lazy { ScanDemoViewSupplier(this, NUTRITION_CARDS).invoke() as List<FoodNutritionCardView?> }

    override fun getPageName(): String = "FoodScanIapDemoScanAnalyzeResult"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_scan_iap_demo_scan_analyze_result)
        adVisible = false
        keepStatusBar = isInMultiWindowMode
        if (!keepStatusBar) {
            // full screen while the sample is scanned (immersive: the bars come back with a swipe)
            WindowCompat.getInsetsController(window, window.decorView).apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.navigationBars())
            }
        }

        bubbleLayoutAnimator.apply {
            rootLayout = this@FoodScanIapDemoScanAnalyzeResultActivity.rootLayout
            previewImage = cardStockImageView
            overlayImage = placeholderView
            contentLayout = cardsContainer
            frameImage = coverView
            gradientBorderView = borderView
            lottieView = this@FoodScanIapDemoScanAnalyzeResultActivity.lottieView
            anchorViews = nutritionCardViews
            contentItemViews = resultViews
            topContainer = sheetContainer
            bottomContainer = sheetFragmentContainer
            resultLayout = guideLayout
            resultImage = guideIcon
            contentGroup = resultGroup.value
            buttonLayout = guideTip
            closeImage = captureButton
            scanController = this@FoodScanIapDemoScanAnalyzeResultActivity
            layoutSupplier = ScanDemoViewSupplier(this@FoodScanIapDemoScanAnalyzeResultActivity, 14)
            firstSupplier = ScanDemoViewSupplier(this@FoodScanIapDemoScanAnalyzeResultActivity, 15)
            secondSupplier = ScanDemoViewSupplier(this@FoodScanIapDemoScanAnalyzeResultActivity, 16)
            thirdSupplier = ScanDemoViewSupplier(this@FoodScanIapDemoScanAnalyzeResultActivity, 17)
            fourthSupplier = ScanDemoViewSupplier(this@FoodScanIapDemoScanAnalyzeResultActivity, 19)
            fifthSupplier = ScanDemoViewSupplier(this@FoodScanIapDemoScanAnalyzeResultActivity, 20)
            sixthSupplier = ScanDemoViewSupplier(this@FoodScanIapDemoScanAnalyzeResultActivity, 21)
        }

        val titles = resources.getStringArray(R.array.food_demo_card_titles)
        val descs = resources.getStringArray(R.array.food_demo_card_descs)
        resultViews.forEachIndexed { index, card ->
            val title = card?.findViewById<TextView>(R.id.tv_demo_card_title)
            val desc = card?.findViewById<TextView>(R.id.tv_demo_card_desc)
            if (title != null) {
                title.text = titles.getOrNull(index)
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaled(title.textSize))
            }
            if (desc != null) {
                desc.text = descs.getOrNull(index)
                desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaled(desc.textSize))
            }
        }
        guideTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaled(guideTitle.textSize))
        guideDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaler.scaled(guideDesc.textSize))

        captureButton.setOnClickListener { startScan() }
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        rootLayout.setOnClickListener {
            if (currentState == PageState.SCANNING || currentState == PageState.ANIMATING) showResultNow()
        }
        rootLayout.post { placeMarkers() }
    }

    override fun onStart() {
        super.onStart()
        // the steps stop while the screen is away; coming back shows the result at once
        if (stopped && (currentState == PageState.SCANNING || currentState == PageState.ANIMATING)) showResultNow()
        stopped = false
    }

    override fun onStop() {
        stopped = true
        super.onStop()
    }

    override fun onDestroy() {
        bubbleLayoutAnimator.run {
            listOf(introAnimatorSet, zoomAnimatorSet, scanAnimatorSet, outroAnimatorSet).forEach { it?.cancel() }
            zoomValueAnimator?.cancel()
        }
        lottieView.cancelAnimation()
        super.onDestroy()
    }

    /** Whether the animation's steps may go on: the screen is shown and not leaving. */
    fun isScreenActive(): Boolean =
        !isFinishing && !isDestroyed && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** The markers go on their foods; then the result cards get their places and the guide tip comes up. */
    private fun placeMarkers() {
        if (!isScreenActive()) return
        placeholderView.visibility = View.GONE
        val photo = cardStockImageView
        nutritionCardViews.forEachIndexed { index, marker ->
            val point = markerPoints.getOrNull(index)
            if (marker != null && point != null) {
                val params = marker.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = (photo.left + point.x * photo.width - marker.width / 2f).toInt()
                params.topMargin = (photo.top + point.y * photo.height - marker.height / 2f).toInt()
                marker.layoutParams = params
            }
        }
        cardsContainer.post {
            if (!isScreenActive()) return@post
            val bubble = bubbleLayoutAnimator
            bubble.layoutItems(statusBarHeight(), photo.width.toFloat(), DeviceUtils.isRtl(this))
            bubble.baseTransform?.let { bubble.applyTransform(it) }
            guideLayout.post(TaskRunnable2(12, bubble, guideIcon, guideTip))
        }
    }

    private fun statusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The capture button: the focus frame, then the "analysing" pulse. */
    private fun startScan() {
        if (currentState != PageState.IDLE || !isScreenActive()) return
        currentState = PageState.SCANNING
        resultGroup.value?.visibility = View.GONE
        scanContainer.value?.animate()?.alpha(0f)?.setDuration(200L)?.start()
        nutritionCardViews.firstOrNull()?.post(ResultViewRunnable(this, 1))
        bubbleLayoutAnimator.firstSupplier.invoke()
        rootLayout.postDelayed({ bubbleLayoutAnimator.secondSupplier.invoke() }, FOCUS_DURATION_MS)
    }

    /** The result sheet is put in place (shown by the entrance). */
    private fun addResultSheet() {
        if (supportFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_container) == null &&
            !supportFragmentManager.isStateSaved
        ) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.bottom_sheet_fragment_container, FoodScanDemoResultFragment())
                .commitNow()
        }
    }

    override fun onScanFinished() {
        addResultSheet()
        lifecycleScope.launch { runSetupAnimation() }
    }

    override fun onAnimationFinished(kind: Int) {
        if (kind == 2) {
            // the entrance is over: the result cards come in
            nutritionCardViews.forEach { it?.visibility = View.GONE }
            bubbleLayoutAnimator.thirdSupplier.invoke()
        } else if (currentState != PageState.RESULT) {
            currentState = PageState.RESULT
            // every view in its final place and state, whatever the steps left
            ResultViewRunnable(this, 0).run()
            setPaywallElementsVisible(true)
            bubbleLayoutAnimator.fifthSupplier.invoke()
            bubbleLayoutAnimator.sixthSupplier.invoke()
            resultViews.firstOrNull()?.post(ResultViewRunnable(this, 2))
        }
    }

    /** Skips the steps: the result in its final state. */
    private fun showResultNow() {
        if (supportFragmentManager.isStateSaved) return
        setupAnimRan = true
        currentState = PageState.RESULT
        bubbleLayoutAnimator.run {
            listOf(introAnimatorSet, zoomAnimatorSet, scanAnimatorSet).forEach { it?.cancel() }
        }
        lottieView.cancelAnimation()
        lottieView.alpha = 0f
        coverView.alpha = 0f
        borderView.alpha = 0f
        addResultSheet()
        if (!layoutApplied) RemoteTimeOffsetHelper.applyFooterHeightAdaptation(this, false)
        ResultViewRunnable(this, 0).run()
        setPaywallElementsVisible(true)
    }

    /** The sheet's continue button: hidden while the result comes in. */
    fun setPaywallElementsVisible(visible: Boolean) {
        val button = supportFragmentManager.findFragmentById(R.id.bottom_sheet_fragment_container)
            ?.view?.findViewById<View>(R.id.btn_continue) ?: return
        button.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** Draws the eye to two cards: each grows a little and settles back (markers, or result cards). */
    fun animateViews(first: View, second: View, markers: Boolean) {
        val grow = if (markers) 1.4f else 1.08f
        listOf(first, second).forEach { view ->
            view.animate().scaleX(grow).scaleY(grow).setDuration(PULSE_MS).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(PULSE_MS).start()
            }.start()
        }
    }

    companion object : ResultActivityCompanion {
        /** ScanDemoViewSupplier's kind for the markers (its last kind). */
        private const val NUTRITION_CARDS = 28
        private const val FOCUS_DURATION_MS = 910L
        private const val PULSE_MS = 180L
    }
}
