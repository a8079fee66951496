/*
 * Runs a camera pulse measurement and turns it into a saved heart-rate record. A
 * CameraPulseDetector draws to the preview surface and reports back through the ControlListener
 * callbacks (setMode with each reading, onNext, release, pause), and those callbacks call
 * resetState to switch the screen between integer states. The first reading starts the detector
 * and a 15-second ValueAnimator that drives the progress bar. When the animator ends,
 * onMeasureTimeout either resets the screen, or computes and stores a HeartRateInfo, plays a
 * finish animation and opens HeartRateResultActivity. Camera permission is checked in onStart and
 * onResume, and heartRateFlag marks a trip to the app settings; the flags measuring, finished,
 * warned and paused3 decide which lifecycle callbacks restart or stop measuring.
 */
package stepcounter.pedometer.stepstracker.hr

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import app.openad.AppOpenAdManager
import broadcast.LocalBroadcaster
import heartrate.dao.HeartRateDaoUtil
import app.startup2.StringDecoder
import app.dialogs.CameraPermissionDialog
import app.dialogs.ResultCallback
import app.font.FontManager
import app.heartrate.zone.AppUtils
import app.heartrate.zone.HeartRateCalculator
import listener.ClickListener
import app.camera.ControlListener
import app.camera.DisplayUtil
import app.camera.ProgressListener
import preview.CameraPulseDetector
import screen.ScreenUtils
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.ReminderSetActivity
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.view.HeartShapeViewGroup
import stepcounter.pedometer.stepstracker.view.LottieViewWrapperView
import stepcounter.pedometer.stepstracker.widgets.VerticalLoopScrollTextView
import app.todaycard.TodayCardStore
import user.BypassComponentHolder
import util.Analytics
import app.support.DeviceQuirks
import util.ErrorReporter
import app.support.LayoutUtils
import app.support.LocaleManager
import app.support.Logger
import splash.MainAdManager
import app.support.StepUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeartRateMeasureActivity : BaseActivity(), ControlListener, ResultCallback{

    // 测量器
    private val measurer: ProgressListener by lazy {
        // Built on first access, which normally comes from restartMeasurement in onStart, after
        // onCreate has inflated the surface. The activity passes itself as the ControlListener, so
        // the detector's callbacks arrive in setMode, onNext, release and pause.
        val mActivity = getHostActivity()
        val mSurfaceView = this.previewSurface
        val mSurfaceHolder = mSurfaceView.holder
        CameraPulseDetector(mActivity, mSurfaceHolder, this)
    }

    /**
     * A max of 100 matches the 0..100 range of the progress animator, so each animated value is
     * used directly as the progress.
     */
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar).apply { max = 100 } }
    private val progressText by lazy { findViewById<TextView>(R.id.tv_measure_progress) }
    private val noFingerView by lazy { findViewById<View>(R.id.ll_no_finger_detected) }
    private val closeView by lazy { findViewById<View>(R.id.iv_close) }
    private val faqView by lazy { findViewById<View>(R.id.iv_faq) }
    private val reminderView by lazy { findViewById<View>(R.id.iv_reminder) }
    private val bpmView by lazy { findViewById<TextView>(R.id.tv_bpm) }
    private val tipView by lazy { findViewById<AppCompatTextView>(R.id.tv_tip) }
    private val howToDescView by lazy { findViewById<AppCompatTextView>(R.id.tv_how_to_desc) }
    private val handTipsView by lazy { findViewById<AppCompatImageView>(R.id.iv_hand_tips) }
    private val lottieView by lazy { findViewById<LottieAnimationView>(R.id.lottie_animation) }
    private val rootLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_root) }
    private val bottomLayout: ConstraintLayout by lazy { findViewById(R.id.cl_bottom) }
    private val measureTipsLayout: ConstraintLayout by lazy { findViewById(R.id.cl_measure_tips) }
    private val previewGroup by lazy { findViewById<HeartShapeViewGroup>(R.id.preview_group) }
    private val toolbarLayout: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.ll_toolbar) }
    private val measureWarningView by lazy { findViewById<AppCompatTextView>(R.id.tv_measure_warning) }
    private val finishedTickerFrame by lazy { findViewById<View>(R.id.finishedTickerFrameView) }
    private val finishedTickerView by lazy { findViewById<LottieViewWrapperView>(R.id.finishedTickerView) }
    private val marqueeView by lazy { findViewById<VerticalLoopScrollTextView>(R.id.marqueeTextView) }
    private val previewSurface by lazy { findViewById<SurfaceView>(R.id.preview) }



    /**
     * Set in onPause and cleared at the end of onStart and onResume, so it is still true in
     * onResume only after a pause with no stop in between.
     */
    private var paused3 = false
    /**
     * Becomes true on the first setMode reading. setMode starts the detector and the animator only
     * while this is false, and onMeasureTimeout reads it to choose between a reset and a result.
     */
    private var measuring = false
    /**
     * Set by enterFullscreen and cleared by showStatusBar. While it is true, regaining window
     * focus applies fullscreen again.
     */
    private var fullscreen = false
    /**
     * Set once a result is being produced. After that, pause, release and onPause return early, so
     * late detector callbacks cannot reset the finishing screen.
     */
    private var finished = false
    /**
     * Lets onNext act only once. Only state 0 clears it again.
     */
    private var warned = false
    /**
     * Latest reading passed to setMode. updateProgress shows it, and gotoResultWithCheck saves it.
     * clearResults and pause set it back to 0.
     */
    private var bpm = 0
    /**
     * Current screen state. uiHandler and updateResultText format text differently when it is 1.
     */
    private var state = 0

    /**
     * Read from the intent only in debug builds. restartMeasurement then jumps straight to this
     * state.
     */
    private var intentValue = -1
    /**
     * Gates the close, help and reminder buttons. enterFullscreen sets it to false while
     * measuring, and showStatusBar sets it back to true.
     */
    private var headerVisible = true;
    private var lastWhat = -1;
    /**
     * Text size worked out once for the single-line progress text; 0 means it has not been
     * measured yet.
     */
    private var textSizeCache = 0F
    /**
     * Kept so that resetViews and onDestroy can remove its listeners before cancelling it.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Five string resources that buildTextLines splits into display lines for the scrolling
     * marquee.
     */
    private val optionTexts by lazy {
        arrayOf(getString(2131886445), getString(2131886446), getString(2131886447), getString(2131886448), getString(2131886449))
    }
    /**
     * Swapped by uiHandler every 600 ms and put in place of a placeholder inside the progress
     * text.
     */
    private var highlightText = StringDecoder.decode("", "")
    /**
     * Told about every state change at the start of resetState, and dismissed on restart.
     */
    private val dialogHelper = HeartRateDialogHelper(this)
    /**
     * Set only when onDenied launches the permission request again. onPermissionGranted sends its
     * extra analytics event only in that case, then clears the flag.
     */
    private var awaitingPermission = false
    /**
     * vibratedEarly and vibratedLate allow one vibration each per loop of the heart animation.
     * startLoveAnimation clears them at frame 65 and above.
     */
    private var vibratedEarly = false
    private var vibratedLate = false
    /**
     * True when DeviceQuirks reports a tablet or a large screen. It is used only to choose bigger
     * text sizes and the layout percentages.
     */
    private val cameraAvailable by lazy { DeviceQuirks.isTablet(this) || DeviceQuirks.isLargeScreen(this) }
    /**
     * Each entry holds one option text already broken into its display lines.
     */
    private val textLines = ArrayList<List<String>>()
    /**
     * Cleared by clearResults and assigned to the chartData of the saved record.
     */
    private var chartData = mutableListOf<Float>()
    private val tinyTextSize by lazy { resources.getDimension(R.dimen.cm_sp_11) }
    private val largeTextSize by lazy { resources.getDimension(R.dimen.cm_sp_15) }
    private val smallTextSize by lazy { resources.getDimension(R.dimen.cm_sp_16) }
    /**
     * Screen width minus a 44dp margin on each side, minus 8 px. For example, on a 1080 px screen
     * where 44dp is 132 px: 1080 - 264 - 8 = 808 px.
     */
    private val contentWidth by lazy { ScreenUtils.getScreenWidth() - resources.getDimension(R.dimen.cm_dp_44) * 2 - 8 }

    /**
     * woBufferSize is the animator value from 0 to 100. The string resource is formatted with text
     * such as "45%", and its placeholder is then replaced by the current highlightText. The bpm
     * appears only from 20% on, which is 3 s into the 15 s run, and only once setMode has given a
     * non-zero value.
     */
    private fun updateProgress(woBufferSize: Int) {
        if (isFinishing) return
        progressBar.progress = woBufferSize
        progressText.text = getString(2131886615, "$woBufferSize%").replace(StringDecoder.decode("", ""), highlightText)
        if (woBufferSize >= 20 && bpm != 0) {
            bpmView.text = bpm.toString()
        }
    }

    private fun verticalText(): VerticalLoopScrollTextView = marqueeView

    /**
     * Called on every uiHandler tick. In state 1 the text may wrap over any number of lines. In
     * the other states it is kept to one ellipsized line, shrunk so it fits contentWidth.
     */
    private fun updateResultText() {
        if (state == 1) {
            progressText.maxLines = Int.MAX_VALUE
            progressText.ellipsize = null
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (cameraAvailable) largeTextSize else smallTextSize)
            progressText.text = getString(2131886614).replace(StringDecoder.decode("", ""), highlightText)
        } else {
            progressText.maxLines = 1
            progressText.ellipsize = TextUtils.TruncateAt.END
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (cameraAvailable) largeTextSize else smallTextSize)
            // The size is measured on a throwaway TextView, so progressText itself is not resized
            // during measuring, and the result is kept for later ticks.
            if (0.0F == textSizeCache) {
                textSizeCache = TextView(this).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, if (cameraAvailable) largeTextSize else smallTextSize)
                    text = getString(2131886615, StringDecoder.decode("", ""))
                    LayoutUtils.shrinkTextToWidth(this, contentWidth.toInt())
                }.textSize
            }
            // Applied only when the measured size is positive; otherwise the default size set
            // above stays.
            if (textSizeCache > 0) progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeCache)
            progressText.text = getString(2131886615, StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), highlightText)
        }
    }

    /**
     * The parameter is not read; permission is checked again through AppUtils.hasPermission. If
     * granted, measuring restarts. If not, the dialog is shown with the hint set when the system
     * would not show a rationale, which happens after a permanent denial.
     */
    private fun onPermissionGranted(isFirstTime: Boolean) {
        if (AppUtils.hasPermission()) {
            restartMeasurement()
            if (awaitingPermission && mComeFrom.isNotBlank()){
                if (TodayCardStore.isCardEnabled(this)) {
                    Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "_" + mComeFrom)
                } else if (TodayCardStore.isCachedFlagSet(this)) {
                    Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), TodayCardStore.getFlagKey(this) + "_" + mComeFrom)
                }
            }
        } else {
            showPermissionDialog(hintCameraPermission = !ActivityCompat.shouldShowRequestPermissionRationale(getHostActivity(), StringDecoder.decode("", "")))
        }
        // Cleared on both paths, so the extra event is sent at most once per relaunched request.
        awaitingPermission = false
    }

    private fun onBpmTick(woBufferSize: Int) {}

    /**
     * On API 26 and later this is a 60 ms one-shot at the default amplitude (-1). Older versions
     * get a plain 100 ms vibration. A null context or service returns silently, and any Throwable
     * is reported instead of being thrown.
     */
    private fun vibrate(context: Context?) {
        try {
            val vibrator = context?.getSystemService(StringDecoder.decode("", "")) as? Vibrator
            if (vibrator == null) {
                return
            } else if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(60L, -1))
            } else {
                vibrator.vibrate(100L)
            }
        } catch (e: Throwable) {
            ErrorReporter.getInstance().report(MyApp.getAppContext(), e)
        }
    }

    // Switches the screen between its measuring states (0 to 5)
    private fun resetState(newState: Int) {
        // The state is stored before dialogHelper and the views are updated, so handlers that run
        // later see the new value.
        state = newState
        dialogHelper.onStateChanged(newState)
        when (newState) {
            // State 3, measuring: the tips are shown, the bottom area is hidden, the heart
            // animation starts and the screen goes fullscreen.
            3 -> {
                noFingerView.visibility = View.INVISIBLE
                progressText.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
                bottomLayout.visibility = View.INVISIBLE
                measureTipsLayout.visibility = View.VISIBLE
                measureWarningView.visibility = View.VISIBLE

                startLoveAnimation()
                enterFullscreen()
            }
            // State 2, reached once from onNext. It clears pending uiHandler messages before
            // restarting the highlight cycle from message 0, so only one self-rescheduling chain
            // runs. It also vibrates, shows the bottom area and hides the tips.
            2 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.sendEmptyMessage(0);
                    vibrate(this@HeartRateMeasureActivity)
                    noFingerView.visibility = View.INVISIBLE
                    progressText.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    bottomLayout.visibility = View.VISIBLE
                    measureTipsLayout.visibility = View.INVISIBLE
                    measureWarningView.visibility = View.VISIBLE
                }
            }
            // State 1, reached from timeoutHandler 500 ms after release, or from the debug path.
            // It sends events, clears the bpm text, hides the progress bar, brings back the status
            // bar and starts the highlight cycle.
            1 -> {
                Analytics.sendEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (mComeFrom.isNotBlank()){
                    if (TodayCardStore.isCardEnabled(this)) {
                        Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "_" + mComeFrom)
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), TodayCardStore.getFlagKey(this) + "_" + mComeFrom)
                    }
                }
                bpmView.text = StringDecoder.decode("", "");
                noFingerView.visibility = View.INVISIBLE
                progressText.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                showStatusBar()
                measureTipsLayout.visibility = View.GONE
                measureWarningView.visibility = View.GONE
                lifecycleScope.launch(Dispatchers.Main) {
                    uiHandler.sendEmptyMessage(0)
                }
            }
            // State 4, reached on a successful timeout. It only stops the highlight cycle and the
            // heart animation, and leaves the rest for showResult.
            4 -> {
                uiHandler.removeCallbacksAndMessages(null)
                lottieView.cancelAnimation()
            }
            // State 5, reached from onPause. It resets the views like state 0 but leaves warned
            // and the detector's release alone.
            5 -> {
                measuring = false;
                clearResults();
                noFingerView.visibility = View.VISIBLE
                progressText.visibility = View.GONE
                progressBar.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                showStatusBar()
                measureTipsLayout.visibility = View.GONE
                measureWarningView.visibility = View.GONE
                resetViews()
            }
            // State 0 is a full reset, reached from pause or from a timeout that had no reading.
            // Clearing warned lets onNext fire again, and measurer.release() is called here only.
            0 -> {
                warned = false
                measuring = false;
                lastWhat = -1
                clearResults();
                noFingerView.visibility = View.VISIBLE
                progressText.visibility = View.GONE
                progressBar.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                showStatusBar()
                measureTipsLayout.visibility = View.GONE
                measureWarningView.visibility = View.GONE
                measurer.release()
                resetViews();
            }
        }
    }

    /**
     * Removing all uiHandler messages also ends the self-rescheduling highlight loop.
     */
    private fun clearResults() {
        bpm = 0
        uiHandler.removeCallbacksAndMessages(null)
        chartData.clear()
        progressBar.progress = 0
        progressText.text = "";
    }

    /**
     * headerVisible is set even when the screen is not fullscreen. The rest runs only when leaving
     * fullscreen: it clears bit 1 (View.SYSTEM_UI_FLAG_LOW_PROFILE) and fades the toolbar back in.
     */
    private fun showStatusBar() {
        headerVisible = true

        if (!fullscreen) return

        fullscreen = false

        try {
            ScreenUtils.showSystemBars(this)

            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = flags and 1.inv()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The animation is cancelled first, so a fade-out still running from enterFullscreen
        // cannot finish after this fade-in.
        toolbarLayout.animate().cancel()
        toolbarLayout.animate()
            .alpha(1.0f)
            .setStartDelay(80)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(100)
            .start()
    }

    /**
     * The permission dialog is shown only when no fragment carries the permission-dialog tag and
     * no DialogFragment is showing, so dialogs do not stack.
     */
    private fun showPermissionDialog(hintCameraPermission: Boolean) {
        val en = supportFragmentManager.fragments.any {
            it is DialogFragment && it.dialog?.isShowing == true
        }
        if (StepUtils.isLogEnabled()){
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isResultFragmentShown() + StringDecoder.decode("", "") + en)
        }
        if (!isResultFragmentShown() && !en) {
            CameraPermissionDialog.newInstance(hintCameraPermission, 1, mComeFrom)
                .showSafely(supportFragmentManager)
        }
    }

    /**
     * Clears the views and dialogs, then resets the detector at volume 0; exceptions from the
     * detector are only printed. In debug builds, intentValue 3 goes to state 1 and then
     * setMode(80). If nothing is measuring yet, that starts the detector, switches to state 3 and
     * runs the animator with bpm 80. Any other value is passed to resetState directly.
     */
    private fun restartMeasurement() {
        resetViews()
        dialogHelper.dismissAll()
        try {
            measurer.setVolume(0)
            measurer.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (StepUtils.isDebugEnabled() && intentValue != -1) {
            val stateParam = intentValue
            Toast.makeText(this, StringDecoder.decode("", "") + stateParam, Toast.LENGTH_SHORT).show()
            if (stateParam == 3) {
                resetState(1)
                setMode(80)
            } else {
                resetState(stateParam)
            }
        }
    }

    /**
     * On large screens the text is made bigger and the camera and heart areas get percentage
     * heights. Otherwise the bottom area and the placeholder take 36% of the height minus 24dp as
     * a fraction of it; for example, 72 px on a 2400 px screen gives 0.36 - 0.03 = 0.33.
     */
    private fun applyLayoutSizes() {
        if (cameraAvailable) {
            // Larger tip texts
            findViewById<TextView>(R.id.tv_toolbar_title).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cm_sp_21))
            findViewById<TextView>(R.id.tv_no_finger_detected).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cm_sp_15))
            findViewById<TextView>(R.id.tv_how_to_desc).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cm_sp_15))
            findViewById<TextView>(R.id.tv_measure_warning).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cm_sp_13))
            findViewById<TextView>(R.id.tv_bpm).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cm_sp_35))
            findViewById<TextView>(R.id.tv_bpm_unit).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cm_sp_17))
            findViewById<TextView>(R.id.tv_tip).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cm_sp_15))
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cm_sp_15))
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(findViewById<TextView>(R.id.tv_no_finger_detected), resources.getDimensionPixelSize(R.dimen.cm_sp_8), resources.getDimensionPixelSize(R.dimen.cm_sp_15), 1, TypedValue.COMPLEX_UNIT_PX)
            val cs = ConstraintSet().apply {
                clone(rootLayout)
                constrainPercentHeight(R.id.cl_measure_camera, 0.36f)
                constrainPercentHeight(R.id.preview_group, 0.7f)
                setGuidelinePercent(R.id.preview_group, 0.4f)
                setGuidelinePercent(R.id.line_heart_bottom, 0.7f)
            }
            cs.applyTo(rootLayout)
        } else {
            val w = resources.getDimension(R.dimen.cm_dp_24) / ScreenUtils.getScreenHeight()
            val cs = ConstraintSet().apply {
                clone(rootLayout)
                constrainPercentHeight(R.id.cl_bottom, 0.36f - w)
                constrainPercentHeight(R.id.v_placeholder, 0.36f - w)
            }
            cs.applyTo(rootLayout)
        }
        // An aspect ratio below 1.5 caps the animation height at 340dp. A ratio up to 2.2
        // re-anchors the no-finger view and the progress text just below the camera area.
        val ratio = DisplayUtil.getScreenAspectRatio(this)
        if (ratio < 1.5f) {
            (lottieView.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxHeight = resources.getDimensionPixelSize(R.dimen.cm_dp_340)
        }
        if (ratio <= 2.2f) {
            val cs = ConstraintSet().apply {
                clone(rootLayout)
            }
            (previewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                val p = resources.getDimensionPixelSize(R.dimen.heart_heart_margin)
                setMargins(0, p, 0, p)
            }
            (noFingerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(0, noFingerView.resources.getDimensionPixelSize(R.dimen.cm_dp_20), 0, 0)
            }
            // Both vertical constraints are cleared before the top is connected, so an old bottom
            // anchor cannot center the view between two edges.
            cs.clear(R.id.ll_no_finger_detected, ConstraintSet.TOP)
            cs.clear(R.id.ll_no_finger_detected, ConstraintSet.BOTTOM)
            cs.connect(R.id.ll_no_finger_detected, ConstraintSet.TOP, R.id.cl_measure_camera, ConstraintSet.BOTTOM)
            (progressText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                setMargins(0, progressText.resources.getDimensionPixelSize(R.dimen.cm_dp_24), 0, 0)
                cs.clear(R.id.tv_measure_progress, ConstraintSet.TOP)
                cs.clear(R.id.tv_measure_progress, ConstraintSet.BOTTOM)
                cs.connect(R.id.tv_measure_progress, ConstraintSet.TOP, R.id.cl_measure_camera, ConstraintSet.BOTTOM)
            }
            cs.applyTo(rootLayout)
        }
        // The toolbar buttons set up below do nothing unless headerVisible is true, that is,
        // outside fullscreen measuring.
        BypassComponentHolder.init(this)
        closeView.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (headerVisible) {
                    AppOpenAdManager.show(this@HeartRateMeasureActivity)
                    finish()
                }
            }
        })
        faqView.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (headerVisible) dialogHelper.showHelp(true)
            }
        })
        reminderView.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(view: View?) {
                if (headerVisible) {
                    Analytics.sendEvent(this@HeartRateMeasureActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    ReminderSetActivity.start(this@HeartRateMeasureActivity, 1, 1)
                }
            }
        })
        noFingerView.visibility = View.VISIBLE
        tipView.text = getString(2131886468)
        measureWarningView.text = getString(2131887084, StringDecoder.decode("", ""))
        howToDescView.text = DisplayUtil.highlightHeart(
            getString(2131886381, StringDecoder.decode("", "")),
            this,
            resources.getDimensionPixelSize(R.dimen.cm_sp_20)
        )
        toolbarLayout.visibility = View.VISIBLE
        buildTextLines()
    }

    /**
     * Breaks each option text into lines with a StaticLayout at the screen width minus four 16dp
     * margins minus 2 px. Because of repeat(3), the five options are added three times in order,
     * giving 15 entries. The marquee receives this list when the progress animation starts.
     */
    private fun buildTextLines() {
        textLines.clear()
        val textPaint = TextPaint()
        textPaint.textSize = resources.getDimension(R.dimen.cm_sp_14)
        textPaint.typeface = FontManager.getInstance().getTypeface(this)
        val availableWidth = ScreenUtils.getScreenWidthPixels(this) - resources.getDimensionPixelSize(R.dimen.cm_dp_16) * 4 - 2
        var lastIndex = -1
        repeat(3) {
            optionTexts.forEachIndexed { index, text ->
                val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .build()
                val lines = mutableListOf<String>()
                for (i in 0 until staticLayout.lineCount) {
                    // Each line is cut out by its start and end offsets, with the newline removed,
                    // so every entry is one visual line.
                    lines.add(staticLayout.text.subSequence(staticLayout.getLineStart(i), staticLayout.getLineEnd(i)).toString().replace("\n", ""))
                }
                if (lastIndex != index) textLines.add(lines)
                lastIndex = index
            }
        }
    }

    /**
     * Runs linearly from 0 to 100 over 15 s. Every frame updates the progress, and the end calls
     * onMeasureTimeout. It is stored only after start, so resetViews and onDestroy can cancel it.
     */
    @SuppressLint("")
    private fun startProgressAnimation() {
        ValueAnimator.ofInt(0, 100).apply {
            interpolator = LinearInterpolator()
            duration = 15000L
            verticalText().setTextList(textLines)
            addUpdateListener { onProgressUpdate(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) { onMeasureTimeout() }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            start()
            progressAnimator = this
        }
    }

    private fun hideLoveAnimation() {
        lottieView.cancelAnimation()
        lottieView.setVisibility(View.GONE)
    }

    private fun resetViews() {
        // Listeners are removed before cancel because ValueAnimator.cancel also calls
        // onAnimationEnd, which would otherwise run onMeasureTimeout.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        verticalText().reset()
        progressText.text = ""
        bpmView.text = StringDecoder.decode("", "")
        progressBar.progress = 0
        noFingerView.visibility = View.VISIBLE
        progressText.visibility = View.GONE
        progressBar.visibility = View.GONE
        hideLoveAnimation()
        uiHandler.removeCallbacksAndMessages(null)
    }

    // Rotates the highlighted text every 600 ms and refreshes the progress text
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        // The message's what value cycles 0 → 1 → 2 → 0 through (what + 1) % 3, one step every 600
        // ms, and each step picks a highlightText and calls updateResultText. The loop keeps
        // rescheduling itself until something removes all of this handler's messages.
        override fun handleMessage(msg: Message) {
            if (isFinishing) return
            if (state == 1) {
                when (msg.what) {
                    1 -> { highlightText = StringDecoder.decode("", "") }
                    2 -> { highlightText = StringDecoder.decode("", "") }
                    else -> { highlightText = StringDecoder.decode("", "") }
                }
            } else {
                when (msg.what) {
                    1 -> { highlightText = StringDecoder.decode("", "") }
                    2 -> { highlightText = StringDecoder.decode("", "") }
                    else -> { highlightText = StringDecoder.decode("", "") }
                }
            }
            updateResultText()
            sendEmptyMessageDelayed((msg.what + 1) % 3, 600L)
        }
    }
    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {
        // Message 1 is posted 500 ms after release(). If pause, onPause or a later release does
        // not remove it first, the screen moves to state 1.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                resetState(1)
            }
        }
    }

    /**
     * Restarts the looping heart animation and re-arms both vibration flags. On the first frame in
     * 15..57 the early branch vibrates. Because that branch is checked first, the late branch only
     * fires on a following frame in 51..57: it vibrates again and scrolls the marquee. Frame 65 or
     * later re-arms both for the next loop. For example, frames 16, 52 and 66 give an early
     * vibration, then a late one, then a reset.
     */
    private fun startLoveAnimation() {
        lottieView.cancelAnimation()
        lottieView.setAnimation(R.raw.love)
        lottieView.setRepeatCount(ValueAnimator.INFINITE)
        lottieView.setSpeed(1f)
        lottieView.playAnimation()
        lottieView.setVisibility(View.VISIBLE)
        lottieView.resumeAnimation()
        vibratedEarly = false
        vibratedLate = false
        lottieView.addAnimatorUpdateListener { valueAnimator ->
            if (!isAlive()) return@addAnimatorUpdateListener
            val currentFrame = lottieView.getFrame()
            when {
                currentFrame in 15..57 && !vibratedEarly -> {
                    vibratedEarly = true
                    vibrate(this)
                }
                currentFrame in 51..57 && !vibratedLate -> {
                    vibratedLate = true
                    vibrate(this)
                    verticalText().scrollToNext()
                }
                currentFrame >= 65 -> {
                    vibratedEarly = false
                    vibratedLate = false
                }
            }
        }
    }

    /**
     * The detector is always stopped here. If the activity is finishing nothing else happens. With
     * no reading the screen goes back to state 0. Otherwise finished is set, the screen goes to
     * state 4, the phone vibrates and the result is produced.
     */
    private fun onMeasureTimeout() {
        measurer.stop()
        if (isFinishing) {
            return
        } else if (!measuring) {
            resetState(0)
        } else {
            finished = true;
            resetState(4);
            vibrate(this);
            gotoResultWithCheck()
        }
    }

    /**
     * Waits 100 ms on lifecycleScope, then stops if the activity is no longer alive or the
     * detector has no samples. It computes the HRV summary from bpm, gender, age and samples, and
     * stores a record whose id, record time and update time all use the same timestamp. It then
     * sends events, broadcasts the update and plays the finish animation.
     */
    private fun gotoResultWithCheck() {
        lifecycleScope.launch {
            delay(100L)
            if (!isAlive()) return@launch
            if (measurer.getSamples().isEmpty()) return@launch
            val result = HeartRateCalculator.calculate(bpm, BypassComponentHolder.getGender(), BypassComponentHolder.getAge(), measurer.getSamples())
            val hrvString = HeartRateCalculator.getHrvSummary(result)
            val hrvRawString = HeartRateCalculator.getHrvRawString(result)
            val info = HeartRateInfo()
            info.id = System.currentTimeMillis()
            info.bpm = bpm
            info.chartData = chartData
            info.gender = BypassComponentHolder.getGender()
            info.age = BypassComponentHolder.getAge()
            info.measureState = BypassComponentHolder.getMeasureState()
            info.longBak1 = -1L
            info.longBak2 = 1L
            info.recordTime = info.id
            info.updateTime = info.id
            info.stringBak1 = hrvString
            info.stringBak2 = hrvRawString
            // Three random digits, each 0 or 1, are joined into one of eight strings such as
            // "101".
            info.stringBak5 = "" + (0..1).random() + (0..1).random() + (0..1).random()
            if (StepUtils.isLogEnabled()) {
                Logger.getInstance().d("", "hrvRawString length = " + hrvRawString.length)
                Logger.getInstance().d("", "insert = $info")
            }
            HeartRateDaoUtil.insert(this@HeartRateMeasureActivity, info, false)
            if (mComeFrom.isNotBlank()) {
                if (TodayCardStore.isCardEnabled(this@HeartRateMeasureActivity)) {
                    Analytics.sendEventWithLabel(this@HeartRateMeasureActivity, "hometest", "withoutjk_hr_record_finish",
                        TodayCardStore.getCacheKey(this@HeartRateMeasureActivity) + "_" + mComeFrom)
                } else if (TodayCardStore.isCachedFlagSet(this@HeartRateMeasureActivity)) {
                    Analytics.sendEventWithLabel(this@HeartRateMeasureActivity, "hometest", "jk_hr_record_finish",
                        TodayCardStore.getFlagKey(this@HeartRateMeasureActivity) + "_" + mComeFrom)
                }
            }
            // Tells receivers registered for this local action that a heart-rate record was just
            // inserted.
            LocalBroadcaster.getInstance(this@HeartRateMeasureActivity)
                .sendBroadcast(Intent("stepcounter.pedometer.stepstracker.ACTION_LOCAL_BROADCAST_HEART_RATE_DATA_UPDATE"))
            showResult(info)
        }
    }

    private fun onProgressUpdate(valueAnimator: ValueAnimator) {
        if (isFinishing) return
        // The animated value is an Int because the animator was created with ofInt.
        val woBufferSize = valueAnimator.animatedValue as Int
        updateProgress(woBufferSize)
        onBpmTick(woBufferSize)
    }

    private fun onNoopClick(view: View) {}

    /**
     * Sets bit 1 (View.SYSTEM_UI_FLAG_LOW_PROFILE) and fades the toolbar out after 350 ms over 460
     * ms. It then clears headerVisible, so toolbar taps are ignored while measuring.
     */
    private fun enterFullscreen() {
        try {
            val flags = window.decorView.systemUiVisibility
            window.decorView.systemUiVisibility = flags or 1
        } catch (e: Exception) {
            e.printStackTrace()
        }

        fullscreen = true;
        toolbarLayout.animate().cancel()
        toolbarLayout.animate()
            .alpha(0.0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setStartDelay(350)
            .setDuration(460)
            .start()
        headerVisible = false;
    }

    /**
     * Registered in a property initializer, before the activity starts, as
     * registerForActivityResult requires. The result is passed to onPermissionGranted.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> onPermissionGranted(isGranted) }
    private fun requestPermissionIfNeeded() {
        // The request is skipped while the permission dialog fragment is present, so the two
        // prompts do not overlap.
        if (!isResultFragmentShown()) {
            permissionLauncher.launch(StringDecoder.decode("", ""))
        }
    }

    private fun showPreview(activity: HeartRateMeasureActivity) {
        activity.previewSurface.visibility = View.VISIBLE
    }

    /**
     * Looks up a fragment by the simple class name of CameraPermissionDialog, used as its tag.
     */
    private fun isResultFragmentShown(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(CameraPermissionDialog::class.java.simpleName)
        return fragment != null
    }

    /**
     * Shows the finish ticker over the screen. The frame's no-op click listener takes taps while
     * it plays. When the animation ends, the listener is removed, HeartRateResultActivity is
     * opened with the saved record and this activity finishes.
     */
    private fun showResult(e: HeartRateInfo) {
        finishedTickerFrame.visibility = View.VISIBLE
        val finishedTickerView1 = finishedTickerView
        finishedTickerFrame.setOnClickListener(this::onNoopClick)
        finishedTickerView1.visibility = View.VISIBLE
        finishedTickerView1.playAnimation()
        // A non-blank mComeFrom is used as the label, except for one value that is mapped to
        // another label; a blank one falls back to a default.
        val sourceName = if (mComeFrom.isNotBlank()) {
            if (mComeFrom == StringDecoder.decode("", "")) StringDecoder.decode("", "") else mComeFrom
        } else StringDecoder.decode("", "")
        Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") + sourceName)
        finishedTickerView1.doOnAnimEnd = {
            finishedTickerFrame.setOnClickListener(null as View.OnClickListener?)
            HeartRateResultActivity.start(this, e, false, mComeFrom)
            finish()
        }
    }

    /**
     * Detector callback. It does nothing after a result has started. Otherwise it drops any
     * pending state-1 message, clears bpm and resets fully to state 0.
     */
    override fun pause() {
        if (finished) return
        Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        timeoutHandler.removeMessages(1)
        if (measuring) {
            measuring = false;
            timeoutHandler.removeCallbacksAndMessages(null)
        }
        bpm = 0;
        resetState(0)
    }

    /**
     * Called with each reading. Only the first reading while not measuring starts the detector
     * with the current time, switches to state 3 and starts the 15 s progress animator; later
     * readings only replace bpm.
     */
    override fun setMode(mode: Int) {
        Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + mode)
        if (!measuring) {
            measurer.start(System.currentTimeMillis())
            resetState(3)
            startProgressAnimation()
        }
        measuring = true
        bpm = mode
    }

    /**
     * Acts as a debounce: any pending message is removed before a new one is posted. For example,
     * calls at 0 ms and 300 ms produce a single switch to state 1 at 800 ms.
     */
    override fun release() {
        if (finished) return
        Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        timeoutHandler.removeMessages(1)
        timeoutHandler.sendEmptyMessageDelayed(1, 500)
    }

    /**
     * Acts once per cycle: warned blocks repeats until state 0 clears it.
     */
    override fun onNext() {
        if (warned) return
        Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + warned)
        warned = true;
        resetState(2)
    }

    /**
     * Closes this screen, showing an app-open ad first when the flag is true.
     */
    override fun onGranted(requestCode: Boolean) {
        if (requestCode) AppOpenAdManager.show(this);
        finish()
    }

    override fun getAdUnitId(): String = StringDecoder.decode("", "")
    /**
     * After a permanent denial the app settings are opened and heartRateFlag is set, so onStart or
     * onResume checks again on return. Otherwise the request is launched again and marked with
     * awaitingPermission.
     */
    override fun onDenied(isForever: Boolean) {
        if (isForever) {
            AppUtils.openAppSettings(this)
            heartRateFlag = true
        } else {
            awaitingPermission = true
            permissionLauncher.launch(StringDecoder.decode("", ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_rate_meaure)

        // Falls back to an empty string, and the source-labelled events throughout the class are
        // sent only when this is not blank.
        mComeFrom = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""

        // Keeps the screen on for the whole measurement.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (StepUtils.isDebugEnabled()) {
            intentValue = intent?.getIntExtra(StringDecoder.decode("", ""), -1) ?: -1
        }

        // On API 23 the preview surface starts hidden and is shown 666 ms later.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            previewSurface.visibility = View.GONE
            val activity = this@HeartRateMeasureActivity
            previewSurface.postDelayed({
                showPreview(activity)
            }, 666L)
        }

        applyLayoutSizes()
        handTipsView.let { iv ->
            (iv.parent as? ConstraintLayout)?.let { cl ->
                ConstraintSet().apply {
                    clone(cl)
                    // The horizontal bias of the hand tip image is mirrored for right-to-left
                    // locales: 0.46 instead of 0.54.
                    setHorizontalBias(handTipsView.id, if (LocaleManager.isRtl(iv.context)) 0.46f else 0.54f)
                }.applyTo(cl)
            }
        }

        // Without a camera the activity finishes at once. The ad is shown only on a fresh
        // creation, not when the activity is recreated from saved state.
        if (!StepUtils.hasCamera(this)) finish()
        else {
            if (savedInstanceState == null) AppOpenAdManager.showForType(
                this,
                StringDecoder.decode("", "")
            )
            if (mComeFrom.isNotBlank()){
                if (TodayCardStore.isCardEnabled(this)) {
                    Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "_" + mComeFrom)
                } else if (TodayCardStore.isCachedFlagSet(this)) {
                    Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getFlagKey(this) + "_" + mComeFrom)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both handlers are emptied so no queued message runs after destroy. The animator's
        // listeners are removed before cancel so onMeasureTimeout does not fire.
        timeoutHandler.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
        if (measurer is CameraPulseDetector) {
            (measurer as CameraPulseDetector).destroy()
        }
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        finishedTickerView.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key-down shows an ad, sends the source event and finishes, and the key is still
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            AppOpenAdManager.show(this);
            if (mComeFrom.isNotBlank()){
                if (TodayCardStore.isCardEnabled(this)) {
                    Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "_" + mComeFrom)
                } else if (TodayCardStore.isCachedFlagSet(this)) {
                    Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getFlagKey(this) + "_" + mComeFrom)
                }
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Unless a result is in progress, pausing stops the detector, switches to state 5 and drops
     * any pending state-1 message, and onResume later restarts measuring.
     */
    override fun onPause() {
        super.onPause()
        paused3 = true;
        if (!finished) {
            measurer.stop()
            resetState(5)
            timeoutHandler.removeMessages(1)
        }
    }

    /**
     * The branches are checked in order: a return from settings, a warning already shown, then a
     * pause without a stop. onStart runs first after a stop and clears both heartRateFlag and
     * paused3, so the first and third branches matter mostly when the activity was paused but not
     * stopped.
     */
    override fun onResume() {
        super.onResume()
        if (heartRateFlag) {
            heartRateFlag = false
            if (AppUtils.hasPermission()) {
                restartMeasurement();
                if (mComeFrom.isNotBlank()){
                    if (TodayCardStore.isCardEnabled(this)) {
                        Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "_" + mComeFrom)
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getFlagKey(this) + "_" + mComeFrom)
                    }
                }
            } else {
                showPermissionDialog(hintCameraPermission = true)
            }
        } else if (warned && AppUtils.hasPermission()) {
            restartMeasurement()
        } else if (!finished && paused3 && AppUtils.hasPermission()) {
            restartMeasurement()
        }
        paused3 = false
    }

    /**
     * On every start: after a settings trip the permission is checked again. Otherwise measuring
     * restarts if the permission is held, or the permission is requested once MainAdManager lets
     * that code run.
     */
    override fun onStart() {
        super.onStart()
        Analytics.sendEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (heartRateFlag) {
            heartRateFlag = false
            if (AppUtils.hasPermission()) {
                restartMeasurement()
                if (mComeFrom.isNotBlank()){
                    if (TodayCardStore.isCardEnabled(this)) {
                        Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this) + "_" + mComeFrom)
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        Analytics.sendEventWithLabel(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.getFlagKey(this) + "_" + mComeFrom)
                    }
                }
            } else {
                showPermissionDialog(true)
            }
        } else if (AppUtils.hasPermission()){
            restartMeasurement();
        } else {
            MainAdManager.runAfter(this) {
                requestPermissionIfNeeded()
            }
        }
        paused3 = false
    }

    /**
     * Regaining focus while fullscreen applies the fullscreen flag and the toolbar fade again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && fullscreen) {
            super.onWindowFocusChanged(hasFocus);
            enterFullscreen();
        } else {
            super.onWindowFocusChanged(hasFocus)
        }
    }

    companion object {

        // Set while the user is sent to the app settings to grant the camera permission (read from Java as a static field)
        @JvmField
        var heartRateFlag = false

        /**
         * Starts the activity with the state as an int extra.
         */
        fun start(ctx: Context, state: Int) {
            val intent = Intent(ctx, HeartRateMeasureActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), state)
            }
            ctx.startActivity(intent)
        }
    }

}
