/*
 * Shows today's water intake against the daily goal as a filling wave, adds one cup of water each
 * time the data loads or the add button is tapped, and then shows a title, a description and an
 * achievement animation for the resulting stage. loadData (or restoreState after recreation) reads
 * the cup volume, goal and unit on Dispatchers.IO, then paints the stored progress. autoDrink adds
 * mDrinkMl to mAmountMl, starts the wave, the floating label (resetView, then startFillAnimation)
 * and the percent animator (animateWaveTo), whose end listener runs AnimEndAutoDrinkCoroutine and
 * then finishAutoDrink to apply progressIndex and addIndex. The *Coroutine classes share this
 * state through the public properties and companion functions at the end. onPause and onResume
 * pause and resume the animations; onStop or onDestroy refreshes the week data, gated by
 * isFinished.
 */
package stepcounter.pedometer.stepstracker.drinkwater.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import app.calc.DecimalUtilsKt
import app.calc.DrinkWaterConfig
import app.todaycard.AppConfig
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit as ScaleUnit
import app.todaycard.TodayCardStore
import unnamed.WaterUnitOps as UnitConverter
import app.todaycard.WaterDbUtils
import j9.ClickFeedback
import app.openad.AppOpenAdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.DimensionUtils
import me.itangqi.waveloadingview.WaveLoadingView
import app.dialog.TodayFragment
import screen.ScreenUtils
import stepcounter.pedometer.stepstracker.chart.ChartData as HistoryRequest
import app.chart2.NumberFormatter
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.achievements.AchievementManager
import listener.ClickListener
import app.startup2.StringDecoder
import vb.DensityUtils
import app.support.ActivityStack
import app.support.ActivityUtils
import utils.Analytics
import app.support.StepUtils
import y0.BroadcastSender
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Most view fields are lateinit and filled by bindViews, so the methods that callers outside
 * onCreate can reach check isInitialized before touching a view.
 */
class DrinkWaterActivity : BaseActivity() {

    /**
     * The screen name is a decoded constant, not derived from any state.
     */
    override fun getScreenName(): String = StringDecoder.decode("", "")

    private lateinit var cstlRoot: ConstraintLayout
    private lateinit var ivSetting: ImageView
    private lateinit var ivClose: ImageView
    private lateinit var tvAddWater: TextView

    private lateinit var addWaterLayout: LinearLayout

    private lateinit var titleText: TextView
    private lateinit var descText: TextView
    private lateinit var percentText: TextView
    private lateinit var doneText: TextView
    private lateinit var addAnimText: TextView
    private lateinit var waveView: WaveLoadingView

    private lateinit var groupDrink: Group
    private lateinit var groupAchievement: Group
    private lateinit var lottieHalo: LottieAnimationView
    private lateinit var lottieAchievement: LottieAnimationView
    private lateinit var lottieRibbon: LottieAnimationView
    private lateinit var ivHistory: ImageView
    /**
     * False while a drink animation runs, true once it ends or settings are re-applied. It is
     * saved in onSaveInstanceState and decides, on recreation, between restoreState (no new cup)
     * and setDatas (load and add a cup).
     */
    private var isReadyForHistory = false
    /**
     * Set by openSettings or setPendingResume; onResume consumes it once and calls
     * resumeUIBySettingBack to pick up changed settings.
     */
    private var isFromSetting = false
    /**
     * True only when the user leaves through the done button, the close button or the back key;
     * onStop runs the broadcast or achievement check only in that case.
     */
    private var isBackDown = false
    /**
     * Set by onStop when the activity is finishing, so onDestroy does not refresh the week data a
     * second time.
     */
    private var isFinished = false
    /**
     * Stage index: 0 and 1 show the volume title and the drink group, 2 to 5 show the achievement
     * views, and 5 also puts addIndex into the title. abs(1) is simply 1.
     */
    private var progressIndex = abs(1)
    /**
     * Count inserted into the stage-5 title; saved and restored together with progressIndex.
     */
    private var addIndex = 0
    /**
     * Amount drunk so far, in millilitres; autoDrink adds mDrinkMl to it, and the percent and wave
     * both divide it by mMaxAmountMl.
     */
    private var mAmountMl = 0.0
    /**
     * Volume added per drink; autoDrink re-reads it from AppConfig when it is zero or negative.
     */
    private var mDrinkMl = 0.0
    /**
     * Daily goal in millilitres, the divisor for every percent and wave progress value.
     */
    private var mMaxAmountMl = 0.0
    /**
     * Last unit index seen; resumeUi compares it with AppConfig to detect a unit change.
     */
    private var mUnitIndex = ScaleUnit.ML.toIndex()
    /**
     * Created on the first animateWaveTo call, so every lifecycle callback checks isInitialized
     * before pausing, resuming or cancelling it.
     */
    private lateinit var mAnimator: ValueAnimator
    /**
     * The floating-label animation; null until startFillAnimation first runs, and replaced on each
     * drink.
     */
    private var mAnimatorSet: AnimatorSet? = null

    private val TAG = StringDecoder.decode("", "")
    /**
     * 1300 ms, shared by the wave, the percent animator and (scaled by 0.9 or 1) the floating
     * label, so all three finish at about the same moment.
     */
    private val waveDuration = 1300L
    /**
     * Fade time for the add button going to 0.5 alpha while disabled and back to 1 when enabled.
     */
    private val fadeDuration = 110L

    /**
     * Page tag from the intent. With no tag (it keeps its initial empty value) loadData waits 230
     * ms before adding a cup; exitActivity and onNewIntent compare it with a decoded tag.
     */
    private var fromPage = ""

    /** Where the screen was opened from (a today card, a notification, ...), for the analytics labels. */
    private var fromTag = ""

    /**
     * Read on each access, so a change to the debug flag takes effect without recreating the
     * screen.
     */
    private val isDebugLog: Boolean
        get() = StepUtils.isDebugLogEnabled()

    /** A full-screen ad covers the screen: the wave and the animations wait. */
    private val mIsAdShowing: Boolean
        get() = AppOpenAdManager.isAdShowing

    /**
     * Looked up on first use; its measured height sets how far the label floats, which is why it
     * is read inside post callbacks after layout.
     */
    private val mAnimeHeightView by lazy {
        findViewById<View>(R.id.view_tv_anim_height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nearly square screens get a separate layout; every later findViewById depends on which
        // one was set.
        val layoutId = if (DensityUtils.isNearlySquareScreen(this)) {
            R.layout.activity_drink_nearly_square
        } else {
            R.layout.activity_drink
        }
        setContentView(layoutId)
        ActivityUtils.setStatusBarLight(this, false)
        // Must follow setContentView because it resizes view_statusbar from the inflated layout.
        adjustStatusBarHeight()
        ScreenUtils.attach(this)

        fromTag = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""

        // Views must be bound before setDatas or restoreState, which write to the lateinit views.
        bindViews()

        val fromPageTag = intent.getStringExtra(StringDecoder.decode("", ""))
        if (fromPageTag != null) {
            fromPage = fromPageTag
        }
        // First creation: load the data, add a cup automatically, and report the page as shown for
        // analytics and the app-open ad manager.
        if (savedInstanceState == null) {
            setDatas()
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppOpenAdManager.onPageShown(this, StringDecoder.decode("", ""))
        } else {
            // A saved state without the nested bundle returns from onCreate here, skipping both
            // the data load and the card analytics below.
            val bundle = savedInstanceState.getBundle(StringDecoder.decode("", "")) ?: return
            isReadyForHistory = bundle.getBoolean(StringDecoder.decode("", ""), false)
            // If the last drink animation had finished, the result is restored without adding
            // water; otherwise setDatas reloads and adds a cup again.
            if (isReadyForHistory) {
                lifecycleScope.launch { restoreState(bundle) }
            } else {
                setDatas()
            }
        }

        // The card analytics fire only with a non-blank fromTag, and only for the first enabled
        // card: the first card wins when both are on.
        if (!fromTag.isBlank()) {
            if (TodayCardStore.isFirstCardOn(this)) {
                Analytics.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.firstCardName(this) + "" + fromTag)
            } else if (TodayCardStore.isSecondCardOn(this)) {
                Analytics.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.secondCardName(this) + "" + fromTag)
            }
        }
    }

    /**
     * Restores the finished drink screen after the activity was recreated.
     */
    private suspend fun restoreState(bundle: Bundle) {
        // Settings and OnCreateLoadCoroutine run off the main thread; the UI updates below run
        // after withContext returns to the lifecycleScope dispatcher.
        withContext(Dispatchers.IO) {
            loadDrinkData()
            OnCreateLoadCoroutine(this@DrinkWaterActivity).run()
        }
        updateTitleWithCount(0)
        percentText.text = DecimalUtilsKt.formatNumber(
            DecimalUtilsKt.divideExact(mAmountMl, mMaxAmountMl),
            this,
            1,
        )
        // Progress is clamped to 100 once the goal is reached; otherwise the ratio is scaled to
        // percent and truncated by toInt, so a ratio of 0.756 gives 75.
        val progress = if (mAmountMl >= mMaxAmountMl) {
            100
        } else {
            (DecimalUtilsKt.divideExact(mAmountMl, mMaxAmountMl) * 100).toInt()
        }
        waveView.k(progress, waveDuration, null)
        // Defaults of 1 and 0 apply when the values are absent from the bundle.
        progressIndex = bundle.getInt("", abs(1))
        addIndex = bundle.getInt("", 0)
        val index = progressIndex
        // Applies the restored stage to the title, description and achievement views, then
        // re-enables the history icon and the buttons as the animation-end listener would.
        updateTitleWithCount(index, addIndex)
        updateDescText(index)
        updateAchievementState(index)
        updateHistoryIcon(true)
        doneText.text = getString(2131886319)
        doneText.setTextColor(ContextCompat.getColor(this, R.color.white))
        doneText.isClickable = true
        addWaterLayout.isClickable = true
        addWaterLayout.alpha = 1.0f
    }

    /**
     * Reads three settings without touching views, so it can run on Dispatchers.IO.
     */
    private fun loadDrinkData() {
        mDrinkMl = AppConfig.cupVolume(this)
        mMaxAmountMl = AppConfig.dailyGoal(this)
        mUnitIndex = AppConfig.unitIndex(this)
    }

    private fun bindViews() {
        cstlRoot = findViewById(R.id.cstl_root)
        ivClose = findViewById(R.id.iv_close)
        titleText = findViewById(R.id.tv_title)
        descText = findViewById(R.id.tv_desc)
        percentText = findViewById(R.id.tv_percent)
        addAnimText = findViewById(R.id.tv_add_anim)
        doneText = findViewById(R.id.tv_done)
        addWaterLayout = findViewById(R.id.ll_add_water)
        // The add button is forced visible whatever the layout declares.
        addWaterLayout.visibility = View.VISIBLE
        waveView = findViewById(R.id.waveLoadingView)

        groupAchievement = findViewById(R.id.group_achievement)
        groupDrink = findViewById(R.id.group_drink)
        lottieHalo = findViewById(R.id.lottie_halo)
        lottieAchievement = findViewById(R.id.lottie_achievement)
        lottieRibbon = findViewById(R.id.lottie_ribbon)

        tvAddWater = findViewById(R.id.tv_add_water)
        ivSetting = findViewById(R.id.iv_setting)
        ivHistory = findViewById(R.id.iv_history)
        // The history icon shares clickListener with the add button; onSafeClick tells them apart
        // by view id.
        ivHistory.setOnClickListener(clickListener)

        // Shrink the water drop on small or short screens
        val screenRatio = ScreenUtils.screenHeight() * 1.0f / ScreenUtils.screenWidth()
        val width = DensityUtils.widthDp(this)
        val height = DensityUtils.heightDp(this)

        // Screens up to 480 dp wide and 800 dp tall get 0.55 whatever their aspect ratio.
        // Otherwise, for example, a height 1.2 times the width gives 0.43, and a ratio above 1.4
        // keeps the layout's own percent width.
        if (width <= 480 && height <= 800) {
            applyWaterDropRatio(0.55f)
        } else {
            val dropRatio: Float? = when {
                screenRatio <= 1.1 -> 0.40f
                screenRatio <= 1.25 -> 0.43f
                screenRatio <= 1.4 -> 0.48f
                else -> null
            }

            dropRatio?.let { applyWaterDropRatio(it) }
        }

        // Lottie safe mode is enabled on all three animation views.
        lottieHalo.setSafeMode(true)
        lottieAchievement.setSafeMode(true)
        lottieRibbon.setSafeMode(true)
        // The screen starts on the drink group; updateAchievementState later switches groups for
        // stages 2 to 5.
        groupDrink.visibility = View.VISIBLE
        groupAchievement.visibility = View.GONE

        // The cup label is shown with two decoded substrings removed.
        tvAddWater.text = AppConfig.cupLabel(this)
            .replace(StringDecoder.decode("", ""), "", false)
            .replace(StringDecoder.decode("", ""), "", false)

        // Sets isBackDown before exiting so onStop runs the broadcast or achievement check.
        doneText.setOnClickListener(object : ClickListener() {
            override fun onSafeClick(v: View?) {
                ClickFeedback.getInstance().play()
                Analytics.logEvent(this@DrinkWaterActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (!fromTag.isBlank()) {
                    if (TodayCardStore.isFirstCardOn(this@DrinkWaterActivity)) {
                        Analytics.logEventWithValue(this@DrinkWaterActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.firstCardName(this@DrinkWaterActivity) + "" + fromTag)
                    } else if (TodayCardStore.isSecondCardOn(this@DrinkWaterActivity)) {
                        Analytics.logEventWithValue(this@DrinkWaterActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.secondCardName(this@DrinkWaterActivity) + "" + fromTag)
                    }
                }
                isBackDown = true
                exitActivity()
            }
        })
        addWaterLayout.setOnClickListener(clickListener)
        // Same exit path as the done button, but without the first analytics event.
        ivClose.setOnClickListener(object : ClickListener() {
            override fun onSafeClick(v: View?) {
                ClickFeedback.getInstance().play()
                if (!fromTag.isBlank()) {
                    if (TodayCardStore.isFirstCardOn(this@DrinkWaterActivity)) {
                        Analytics.logEventWithValue(this@DrinkWaterActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.firstCardName(this@DrinkWaterActivity) + "" + fromTag)
                    } else if (TodayCardStore.isSecondCardOn(this@DrinkWaterActivity)) {
                        Analytics.logEventWithValue(this@DrinkWaterActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.secondCardName(this@DrinkWaterActivity) + "" + fromTag)
                    }
                }
                isBackDown = true
                exitActivity()
            }
        })
        ivSetting.setOnClickListener(object : ClickListener() {
            override fun onSafeClick(v: View?) {
                // The settings tap runs SettingClickResumeCoroutine in lifecycleScope, so it is
                // cancelled with the activity.
                lifecycleScope.launch { SettingClickResumeCoroutine(this@DrinkWaterActivity).run() }
            }
        })
        // Reserve room for two lines of description text
        descText.lineHeight.takeIf { it > 0 }?.let { lineHeight ->
            descText.apply {
                val params = layoutParams
                params.height = lineHeight * 2
                layoutParams = params
            }
        }
    }

    /**
     * Clones the current constraints so that only the percent width of v_waterdrop changes when
     * applied back.
     */
    private fun applyWaterDropRatio(ratio: Float) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(cstlRoot)
        constraintSet.constrainPercentWidth(R.id.v_waterdrop, ratio)
        constraintSet.applyTo(cstlRoot)
    }

    /**
     * Only raises the flag; the refresh happens in onResume.
     */
    private fun openSettings() {
        isFromSetting = true
    }

    /**
     * The Boolean stored in the tag is what clickListener reads; a disabled icon still receives
     * taps but only logs them.
     */
    private fun updateHistoryIcon(enabled: Boolean) {
        ivHistory.tag = enabled
        if (enabled) {
            ivHistory.setImageResource(R.drawable.vec_icon_drinkwater_history_normal)
        } else {
            ivHistory.setImageResource(R.drawable.vec_icon_drinkwater_history_disabled)
        }
    }

    private val clickListener = object : ClickListener() {
        // onPreClick only logs history taps; the actions themselves are in onSafeClick.
        override fun onPreClick(v: View?) {
            if (v == null) return
            if (v.id == R.id.iv_history) {
                Analytics.logEvent(this@DrinkWaterActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        override fun onSafeClick(v: View?) {
            if (v == null) return
            if (v.id == R.id.ll_add_water) {
                ClickFeedback.getInstance().play()
                // autoDrink suspends (withContext), so it runs in lifecycleScope; autoDrink also
                // makes the button unclickable until the animation ends, which prevents
                // overlapping drinks.
                lifecycleScope.launch {
                    addWater()
                }
            } else if (v.id == R.id.iv_history) {
                // The tag holds whether the history entry is enabled
                val enabled = v.tag as? Boolean ?: return
                if (enabled) {
                    // Builds the history request from a config value and the current time, opens
                    // the history screen and finishes this one. isBackDown stays false, so onStop
                    // refreshes the data but skips the broadcast and the achievement check.
                    val historyRequest = HistoryRequest(
                        this@DrinkWaterActivity,
                        AppConfig.historyValue(this@DrinkWaterActivity, false),
                        false,
                        System.currentTimeMillis(),
                        0,
                        4,
                    )
                    Analytics.logEvent(this@DrinkWaterActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    DrinkWaterHistoryActivity.start(this@DrinkWaterActivity, historyRequest)
                    finish()
                } else {
                    Analytics.logEvent(this@DrinkWaterActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            }
        }
    }

    private fun resumeUIBySettingBack() {
        // Runs resumeUi in lifecycleScope instead of calling it directly.
        lifecycleScope.launch { resumeUi() }
    }

    /**
     * Re-enables the buttons first, then compares the stored cup, goal and unit with AppConfig and
     * returns early when none changed; otherwise it repaints the title, percent, labels and wave
     * for the new values.
     */
    private fun resumeUi() {
        isReadyForHistory = true
        doneText.text = getString(2131886319)
        doneText.setTextColor(ContextCompat.getColor(this, R.color.white))
        doneText.isClickable = true
        addWaterLayout.isClickable = true
        addWaterLayout.alpha = 1.0f
        val drinkMl = AppConfig.cupVolume(this)
        val maxAmountMl = AppConfig.dailyGoal(this)
        val unitIndex = AppConfig.unitIndex(this)
        if (isDebugLog) {
            Log.i(TAG, "" + drinkMl + "" + maxAmountMl + "" + unitIndex + "" + mDrinkMl + "" + mMaxAmountMl + "" + mUnitIndex)
        }
        // Nothing changed in the settings
        if (mDrinkMl == drinkMl && mMaxAmountMl == maxAmountMl && mUnitIndex == unitIndex) {
            return
        }
        mDrinkMl = drinkMl
        mMaxAmountMl = maxAmountMl
        mUnitIndex = unitIndex
        if (titleText.text.toString().contains("", false)) {
            updateTitleWithCount(1)
            updateDescText(1)
        }
        // These guards let resumeUi run even if bindViews has not yet assigned the views.
        if (::percentText.isInitialized) {
            percentText.text = DecimalUtilsKt.formatNumber(
                DecimalUtilsKt.divideExact(mAmountMl, mMaxAmountMl),
                this,
                1,
            )
        }
        if (::tvAddWater.isInitialized) {
            tvAddWater.text = AppConfig.cupLabel(this)
                .replace("", "", false)
                .replace("", "", false)
        }
        if (::addAnimText.isInitialized) {
            addAnimText.text = "" + AppConfig.cupLabel(this)
        }
        // Same clamp as elsewhere: at or above the goal the wave is set to 100.
        val progress = if (mAmountMl >= mMaxAmountMl) {
            100
        } else {
            (DecimalUtilsKt.divideExact(mAmountMl, mMaxAmountMl) * 100).toInt()
        }
        waveView.k(progress, waveDuration, null)
    }

    @SuppressLint("")
    private fun setDatas() {
        // Posted so that it runs after the first layout pass; the result of isAlive is not used.
        mAnimeHeightView.post {
            isAlive()
        }

        // Shows the stage-0 description before the data arrive, so the text area is never blank
        // during loading.
        updateDescText(0)

        lifecycleScope.launch { loadData() }
    }

    /**
     * Paints the stored amount first, so the wave and title sit at the saved level, then autoDrink
     * animates from there to the level with one more cup.
     */
    private suspend fun loadData() {
        withContext(Dispatchers.IO) {
            loadDrinkData()
            SetDatasLoadCoroutine(this@DrinkWaterActivity).run()
        }
        updateTitleWithCount(0)
        percentText.text = DecimalUtilsKt.formatNumber(
            DecimalUtilsKt.divideExact(mAmountMl, mMaxAmountMl),
            this,
            1,
        )
        addAnimText.text = "" + AppConfig.cupLabel(this)
        val progress = if (mAmountMl >= mMaxAmountMl) {
            100
        } else {
            (DecimalUtilsKt.divideExact(mAmountMl, mMaxAmountMl) * 100).toInt()
        }
        waveView.k(progress, waveDuration, null)
        // The 230 ms delay applies only when no page tag arrived with the intent.
        if (fromPage == "") {
            delay(230L)
        }
        autoDrink(true)
    }

    /**
     * Sizes the status bar spacer: if cm_dp_16 resolves to 48 px and the status bar is 72 px, the
     * extra is 24, raised to the 20 dp minimum (60 px at 3x density), and a display cutout adds 16
     * dp, giving 108 px. A status bar no taller than cm_dp_16 is used in full.
     */
    private fun adjustStatusBarHeight() {
        val statusBarHeight = DimensionUtils.statusBarHeight(this)
        val statusBar = findViewById<View>(R.id.view_statusbar)
        val layoutParams = statusBar.layoutParams

        val minHeight = DimensionUtils.dpToPx(this, 20.0f)
        val extraHeight = if (statusBarHeight > resources.getDimension(R.dimen.cm_dp_16)) {
            (statusBarHeight - resources.getDimension(R.dimen.cm_dp_16)).toInt()
        } else {
            statusBarHeight
        }
        val actualHeight = if (extraHeight < minHeight) minHeight else extraHeight

        // rootWindowInsets is null while the decor view is not attached, and then the cutout
        // padding is not added.
        layoutParams.height = if (window.decorView.rootWindowInsets?.displayCutout != null) {
            actualHeight + DimensionUtils.dpToPx(this, 16.0f)
        } else {
            actualHeight
        }
        statusBar.layoutParams = layoutParams
    }

    /**
     * Index 0 fills a format argument in its description string; every other index uses the
     * description string as is.
     */
    private fun updateDescText(index: Int) {
        if (!::descText.isInitialized) return
        if (index == 0) {
            descText.text = getString(
                DrinkWaterConfig.descRes(0, this),
                getString(2131886994),
            )
        } else {
            descText.text = getString(DrinkWaterConfig.descRes(index, this))
        }
    }

    /**
     * Starts one drink: disables history and the buttons, shows the drink group with the stage-0
     * title, then adds one cup. For example, 1500 ml drunk plus a 250 ml cup gives 1750 of 2000,
     * progress 87, and the percent animator runs from 1500 to 1750.
     */
    suspend fun autoDrink(isAuto: Boolean? = false) {
        isReadyForHistory = false
        updateHistoryIcon(false)
        if (StepUtils.isDebug()) {
            Log.d(TAG, "")
        }
        groupAchievement.visibility = View.GONE
        groupDrink.visibility = View.VISIBLE
        addWaterLayout.isClickable = false
        addWaterLayout.animate().alpha(0.5f).setDuration(fadeDuration).setInterpolator(AccelerateInterpolator()).start()
        doneText.text = getString(2131886350)
        doneText.setTextColor(ContextCompat.getColor(this, R.color.white_60))
        doneText.isClickable = false
        updateTitleWithCount(0)
        updateDescText(0)
        // A cup volume of zero or less is re-read from AppConfig on IO so that the drink still
        // adds the configured amount.
        if (mDrinkMl <= 0.0) {
            withContext(Dispatchers.IO) {
                mDrinkMl = AppConfig.cupVolume(this@DrinkWaterActivity)
            }
        }
        val previousAmount = mAmountMl
        val totalAmount = DecimalUtilsKt.addPrecise(previousAmount, mDrinkMl)
        mAmountMl = totalAmount
        val maxAmount = mMaxAmountMl
        // Progress is computed from the new total, so the wave targets the level after this drink.
        val progress = if (totalAmount >= maxAmount) {
            100
        } else {
            (DecimalUtilsKt.divideExact(totalAmount, maxAmount) * 100).toInt()
        }
        waveView.k(progress, waveDuration, false)
        waveView.m()
        // While an ad covers the screen the wave is given the same call onPause makes, right after
        // it starts.
        if (mIsAdShowing) {
            waveView.i()
        }
        resetView()
        // The Double total is kept as the exact end value; the two floats are only the animator's
        // range.
        animateWaveTo(totalAmount, previousAmount.toFloat(), totalAmount.toFloat())
    }

    private suspend fun addWater() {
        // A tap takes the same path as the automatic drink, with isAuto left at its default.
        autoDrink()
    }

    /**
     * Applies whatever stage and count progressIndex and addIndex hold after
     * AnimEndAutoDrinkCoroutine has run, and re-enables the history icon.
     */
    private fun finishAutoDrink() {
        updateTitleWithCount(progressIndex, addIndex)
        updateDescText(progressIndex)
        updateAchievementState(progressIndex)
        updateHistoryIcon(true)
    }

    /**
     * Indexes 0 and 1 build a current-and-goal volume string in the chosen unit with the current
     * value coloured; index 5 formats the count into HTML; any other index shows its plain title
     * string.
     */
    private fun updateTitleWithCount(index: Int, count: Int? = null) {
        if (!::titleText.isInitialized) return
        if (index != 0 && index != 1) {
            if (index != 5) {
                titleText.text = getString(DrinkWaterConfig.titleRes(index))
            } else {
                val string = getString(
                    DrinkWaterConfig.titleRes(index),
                    StringDecoder.decode("", "") + (count ?: 0) + StringDecoder.decode("", ""),
                )
                titleText.text = HtmlCompat.fromHtml(string, 0)
            }
        } else {
            val waterUnit = AppConfig.unitLabel(this)
            val scaleUnit = AppConfig.scaleUnit(this)
            val totalDisplay = DecimalUtilsKt.roundTo2(UnitConverter.fromMl(mMaxAmountMl, scaleUnit))
            val totalText = when {
                // Millilitres are rounded to a whole number; other units drop the decimals when
                // isIntegerString accepts the text, and otherwise go through formatDecimal.
                scaleUnit == ScaleUnit.ML -> totalDisplay.roundToInt().toString()
                NumberFormatter.isIntegerString(totalDisplay.toString()) -> totalDisplay.toInt().toString()
                else -> StepUtils.formatDecimal(this, totalDisplay.toString())
            }
            val currentDisplay = DecimalUtilsKt.roundTo2(UnitConverter.convert(mAmountMl, ScaleUnit.ML, scaleUnit))
            val currentText = when {
                scaleUnit == ScaleUnit.ML -> currentDisplay.roundToInt().toString()
                NumberFormatter.isIntegerString(currentDisplay.toString()) -> currentDisplay.toInt().toString()
                else -> StepUtils.formatDecimal(this, currentDisplay.toString())
            }
            val volumeTextValue = currentText + "" + totalText + waterUnit
            val spannable = SpannableString(volumeTextValue)
            // The text starts with currentText, so colorStart is 0 and, for "1750", the blue span
            // covers characters 0 to 4. The flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            val colorStart = volumeTextValue.indexOf(currentText, 0, false)
            val length = currentText.length + colorStart
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_288cf0)),
                colorStart,
                length,
                17,
            )
            titleText.text = spannable
        }
    }

    /**
     * Returns silently if any of the views it touches is not yet bound, so callers from outside
     * can call it at any time.
     */
    private fun updateAchievementState(index: Int) {
        if (!::groupDrink.isInitialized || !::groupAchievement.isInitialized || !::lottieAchievement.isInitialized ||
            !::lottieRibbon.isInitialized || !::lottieHalo.isInitialized || !::cstlRoot.isInitialized
        ) {
            return
        }
        // Stages 0 and 1 stop all three Lottie views and return to the drink group.
        if (index == 0 || index == 1) {
            resetLottieAnimations()
            groupDrink.visibility = View.VISIBLE
            groupAchievement.visibility = View.GONE
            return
        }

        // INVISIBLE keeps the drink group's space in the layout while the achievement group takes
        // its place.
        groupDrink.visibility = View.INVISIBLE
        groupAchievement.visibility = View.VISIBLE
        val animationRes = DrinkWaterConfig.achievementAnim(index)
        // Stage 5 gets its own aspect ratio for the achievement animation; every other stage from
        // 2 up shares one.
        val ratioValue = when (index) {
            5 -> 1.6363636f
            else -> 1.9148936f
        }
        ConstraintSet().apply {
            clone(cstlRoot)
            setDimensionRatio(R.id.lottie_achievement, ratioValue.toString())
            applyTo(cstlRoot)
        }

        lottieAchievement.setAnimation(animationRes)
        lottieAchievement.playAnimation()
        lottieRibbon.setAnimation(R.raw.lt_ribbon)
        lottieRibbon.playAnimation()
        // Stages 2 and 3 loop the repeat halo, 4 hides the halo, and 5 loops the reached halo; any
        // other index leaves the halo as it was.
        when (index) {
            2, 3 -> {
                lottieHalo.visibility = View.VISIBLE
                lottieHalo.setAnimation(R.raw.lt_halo_repeat)
                lottieHalo.repeatCount = ValueAnimator.INFINITE
                lottieHalo.repeatMode = ValueAnimator.RESTART
                lottieHalo.playAnimation()
            }
            4 -> {
                lottieHalo.visibility = View.GONE
                lottieHalo.cancelAnimation()
            }
            5 -> {
                lottieHalo.visibility = View.VISIBLE
                lottieHalo.setAnimation(R.raw.lt_halo_reached)
                lottieHalo.repeatCount = ValueAnimator.INFINITE
                lottieHalo.repeatMode = ValueAnimator.RESTART
                lottieHalo.playAnimation()
            }
        }
        // The analytics event fires only for stages 4 and 5.
        if (index == 4 || index == 5) {
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * The label is hidden at once, and the animation starts after the next layout pass so the
     * height view has its measured size.
     */
    private fun resetView() {
        addAnimText.alpha = 0f
        mAnimeHeightView.post {
            startFillAnimation()
        }
    }

    /**
     * Floats the "added" label up through the drop while fading it in and out.
     */
    private fun startFillAnimation() {
        // Returns without animating if isAlive reports false, so no animator set is created for a
        // dead page.
        if (!isAlive()) return
        val animeHeight = mAnimeHeightView.height
        val offset = DimensionUtils.dpToPx(this@DrinkWaterActivity, 20f)
        // For a 300 px tall view and 60 px offset: 240, startY -96 and endY -252, so the first
        // holder runs through 3, -96 and -252 while the second runs through 0.1, 1 and 0.
        val liquidHeightFactor = animeHeight - offset
        val startY = -liquidHeightFactor / 2.5f
        val endY = -liquidHeightFactor.toFloat() - 12.0f

        if (isDebugLog) {
            Log.d(
                TAG,
                StringDecoder.decode("", "") + animeHeight + StringDecoder.decode("", "") + offset +
                    StringDecoder.decode("", "") + startY + StringDecoder.decode("", "") + endY,
            )
        }

        val translationY = PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 3f, startY, endY)
        val translationYAlpha = PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 0.1f, 1f, 0f)

        // Views shorter than cm_dp_64 use a factor of 0.9, giving 1170 ms instead of 1300.
        val speed = if (animeHeight < resources.getDimension(R.dimen.cm_dp_64)) 0.9f else 1f
        val duration = waveDuration * speed
        val animator1 = ObjectAnimator.ofPropertyValuesHolder(addAnimText, translationYAlpha).setDuration(duration.toLong())
        val animator2 = ObjectAnimator.ofPropertyValuesHolder(addAnimText, translationY).setDuration(duration.toLong())

        // The set's interpolator and 100 ms start delay apply to both animators, which run
        // together on addAnimText.
        mAnimatorSet = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
            playTogether(animator1, animator2)
            startDelay = 100L
        }
        mAnimatorSet?.start()

        // Started and then paused immediately while an ad is showing; onResume resumes it.
        if (mIsAdShowing) {
            mAnimatorSet?.pause()
        }
    }

    /**
     * Animates the percent text and the title from the previous to the new amount in millilitres
     * over waveDuration. The goal text is formatted once, before the animation starts.
     */
    private fun animateWaveTo(targetProgress: Double, currentProgress: Float, addedProgress: Float) {
        val waterUnit = AppConfig.unitLabel(this)
        val scaleUnit = AppConfig.scaleUnit(this)
        val totalDisplay = DecimalUtilsKt.roundTo2(UnitConverter.fromMl(mMaxAmountMl, scaleUnit))
        val totalText = when {
            scaleUnit == ScaleUnit.ML -> totalDisplay.roundToInt().toString()
            NumberFormatter.isIntegerString(totalDisplay.toString()) -> totalDisplay.toInt().toString()
            else -> StepUtils.formatDecimal(this, totalDisplay.toString())
        }
        mAnimator = ValueAnimator.ofFloat(currentProgress, addedProgress).apply {
            duration = waveDuration
            interpolator = LinearInterpolator()
        }
        var previousValue = 0.0
        // Minimum change of the displayed amount, in the chosen unit, that triggers a title
        // refresh: a twentieth of displayStepBase.
        val progressEpsilon = DecimalUtilsKt.divideExact(AppConfig.displayStepBase(this), 20.0)

        mAnimator.addUpdateListener {
            if (!::percentText.isInitialized) return@addUpdateListener
            // The last frame is forced to the exact Double target, so float rounding in the
            // animator never shows in the final text.
            var value = mAnimator.animatedValue?.toString()?.toDoubleOrNull()
            if (mAnimator.animatedFraction == 1.0f) {
                value = targetProgress
            }
            if (value == null) return@addUpdateListener

            // The percent here uses 0 as the third formatNumber argument, while load and restore
            // use 1.
            percentText.text = DecimalUtilsKt.formatNumber(
                DecimalUtilsKt.divideExact(value, mMaxAmountMl),
                this@DrinkWaterActivity,
                0,
            )

            val displayValue = DecimalUtilsKt.roundTo2(UnitConverter.convert(value, ScaleUnit.ML, scaleUnit))
            // Only refresh the title when the shown value moved far enough or the animation reached its end
            if (previousValue != 0.0 &&
                mAnimator.animatedValue != addedProgress &&
                !(abs(DecimalUtilsKt.subtractPrecise(displayValue, previousValue)) > progressEpsilon)
            ) {
                return@addUpdateListener
            }
            previousValue = displayValue
            val currentText = when {
                scaleUnit == ScaleUnit.ML -> displayValue.roundToInt().toString()
                NumberFormatter.isIntegerString(displayValue.toString()) -> displayValue.toInt().toString()
                else -> StepUtils.formatDecimal(this@DrinkWaterActivity, displayValue.toString())
            }
            val volumeTextValue = currentText + "" + totalText + waterUnit
            val spannable = SpannableString(volumeTextValue)
            val colorStart = volumeTextValue.indexOf(currentText, 0, false)
            val length = currentText.length + colorStart
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@DrinkWaterActivity, R.color.color_288cf0)),
                colorStart,
                length,
                17,
            )
            if (::titleText.isInitialized) {
                titleText.text = spannable
            }
        }

        mAnimator.addListener(object : AnimatorListenerAdapter() {
            // Android also calls onAnimationEnd after cancel, as in onDestroy, so the buttons are
            // re-enabled here in that case too; the isAlive check then decides whether the
            // follow-up coroutine starts.
            override fun onAnimationEnd(animation: Animator) {
                isReadyForHistory = true
                doneText.text = getString(2131886319)
                doneText.setTextColor(ContextCompat.getColor(this@DrinkWaterActivity, R.color.white))
                doneText.isClickable = true
                addWaterLayout.isClickable = true
                addWaterLayout.animate().alpha(1f).setDuration(fadeDuration).setInterpolator(DecelerateInterpolator()).start()

                if (isDebugLog) {
                    Log.i(TAG, StringDecoder.decode("", ""))
                }
                if (!isAlive()) return
                lifecycleScope.launch {
                    // The coroutine runs before finishAutoDrink, so the stage shown is the one it
                    // leaves in progressIndex and addIndex.
                    AnimEndAutoDrinkCoroutine(this@DrinkWaterActivity).run()
                    finishAutoDrink()
                }
            }
        })
        mAnimator.start()
    }

    /**
     * Each view is checked separately because this runs from onDestroy and updateAchievementState.
     */
    private fun resetLottieAnimations() {
        if (::lottieAchievement.isInitialized) {
            lottieAchievement.cancelAnimation()
        }
        if (::lottieHalo.isInitialized) {
            lottieHalo.cancelAnimation()
        }
        if (::lottieRibbon.isInitialized) {
            lottieRibbon.cancelAnimation()
        }
    }

    /**
     * After finishing, MainActivity is started only when fromPage matches a decoded tag and
     * ActivityStack holds no MainActivity.
     */
    private fun exitActivity() {
        finish()
        if (fromPage == StringDecoder.decode("", "") && !ActivityStack.getInstance().contains(MainActivity::class.java)) {
            StepUtils.startActivitySafely(this, Intent(this@DrinkWaterActivity, MainActivity::class.java))
        }
    }

    /**
     * Stops every animation and the wave, then refreshes the week data unless onStop already did,
     * and refreshes TodayFragment in every case.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAnimatorSet?.cancel()
        if (::mAnimator.isInitialized) {
            mAnimator.cancel()
        }
        if (::waveView.isInitialized) {
            waveView.a()
        }
        resetLottieAnimations()
        // onStop already refreshed the data when the activity was finishing
        if (!isFinished) {
            WaterDbUtils.updateWeekDataAndNotify(this)
        }
        TodayFragment.refresh(this@DrinkWaterActivity)
    }

    /**
     * The back key is consumed (returns true), so the default back handling never runs; it takes
     * the same exit path as the close button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBackDown = true
            if (!fromTag.isBlank()) {
                if (TodayCardStore.isFirstCardOn(this)) {
                    Analytics.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.firstCardName(this) + "" + fromTag)
                } else if (TodayCardStore.isSecondCardOn(this)) {
                    Analytics.logEventWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), TodayCardStore.secondCardName(this) + "" + fromTag)
                }
            }
            exitActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kotlin's non-null parameter makes this check always true.
        if (intent != null) {
            val fromPageTag = intent.getStringExtra(StringDecoder.decode("", ""))
            if (fromPageTag != null) {
                fromPage = fromPageTag
            }
        }
        // A new intent whose page tag matches a decoded value reloads the data and adds another
        // cup; other intents only update fromPage.
        if (fromPage == StringDecoder.decode("", "")) {
            setDatas()
            Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keeps the label, the percent animator and the wave
        // in step while the screen is hidden.
        mAnimatorSet?.pause()
        if (::mAnimator.isInitialized) {
            mAnimator.pause()
        }
        if (::waveView.isInitialized) {
            waveView.i()
        }
    }

    override fun onResume() {
        super.onResume()
        if (StepUtils.isDebug()) {
            Log.d(TAG, StringDecoder.decode("", "") + isFromSetting)
        }
        // The settings flag is cleared before the refresh, so one return from settings refreshes
        // once.
        if (isFromSetting) {
            isFromSetting = false
            resumeUIBySettingBack()
        }
        mAnimatorSet?.resume()
        if (::mAnimator.isInitialized) {
            mAnimator.resume()
        }
        if (::waveView.isInitialized) {
            waveView.j()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The stage values go in a nested bundle, which onCreate reads back when the activity is
        // recreated.
        val bundle = Bundle()
        bundle.putBoolean(StringDecoder.decode("", ""), isReadyForHistory)
        bundle.putInt(StringDecoder.decode("", ""), progressIndex)
        bundle.putInt(StringDecoder.decode("", ""), addIndex)
        outState.putBundle(StringDecoder.decode("", ""), bundle)
    }

    override fun onStop() {
        super.onStop()
        // Only a finishing stop refreshes the week data and sets isFinished; a plain stop leaves
        // both to onDestroy.
        if (isFinishing) {
            WaterDbUtils.updateWeekDataAndNotify(this)
            isFinished = true
            if (isBackDown) {
                // Only when the user dismissed the screen: a package-scoped broadcast goes out if
                // fromTag matches a decoded value and the drink guide is not done; otherwise the
                // achievement check runs.
                if (!fromTag.isBlank() && fromTag == StringDecoder.decode("", "") && !AppConfig.isDrinkGuideDone(this)) {
                    BroadcastSender.getInstance(this)
                        .send(
                            Intent(StringDecoder.decode("", ""))
                                .setPackage(StringDecoder.decode("", "")),
                        )
                } else {
                    AchievementManager.checkAndShow(this, StringDecoder.decode("", ""))
                }
            }
        }
    }

    // The split-out pieces of this screen (the *Coroutine classes and the DrinkWaterActivity*.kt
    // files) reach its state under these names.
    var soFarWater: Double
        get() = mAmountMl
        set(value) { mAmountMl = value }
    /**
     * Reads and writes the same field as soFarWater.
     */
    var currentWater: Double
        get() = mAmountMl
        set(value) { mAmountMl = value }
    /**
     * maxDailyWater and targetWater both map to mMaxAmountMl.
     */
    var maxDailyWater: Double
        get() = mMaxAmountMl
        set(value) { mMaxAmountMl = value }
    val targetWater: Double
        get() = mMaxAmountMl
    /**
     * dailyGoalVolume and dailyGoal both read and write mDrinkMl, the per-drink volume, not
     * mMaxAmountMl.
     */
    var dailyGoalVolume: Double
        get() = mDrinkMl
        set(value) { mDrinkMl = value }
    var dailyGoal: Double
        get() = mDrinkMl
        set(value) { mDrinkMl = value }
    var waterUnit: Int
        get() = mUnitIndex
        set(value) { mUnitIndex = value }
    /**
     * buttonGlassStatusSeleted and completeStatus both map to progressIndex.
     */
    var buttonGlassStatusSeleted: Int
        get() = progressIndex
        set(value) { progressIndex = value }
    var completeStatus: Int
        get() = progressIndex
        set(value) { progressIndex = value }
    /**
     * buttonGlassRemind and comboDays both map to addIndex.
     */
    var buttonGlassRemind: Int
        get() = addIndex
        set(value) { addIndex = value }
    var comboDays: Int
        get() = addIndex
        set(value) { addIndex = value }
    /**
     * Writing true here makes the next onResume refresh from settings.
     */
    var isSettingBack: Boolean
        get() = isFromSetting
        set(value) { isFromSetting = value }
    /**
     * Writing true makes onStop run the exit follow-ups when the activity finishes.
     */
    var userDismissed: Boolean
        get() = isBackDown
        set(value) { isBackDown = value }
    val SCREEN_FROM: String
        get() = fromPage
    val wavePercentChangeDuration: Long
        get() = waveDuration
    /**
     * These non-null getters throw if read before bindViews; the nullable ones below return null
     * instead.
     */
    val tvPercent: TextView
        get() = percentText
    val tvGlassStatus: TextView
        get() = titleText
    val remindButtonRepeat: TextView
        get() = doneText
    val ibtnNotDrinkWater: View
        get() = addWaterLayout
    val tvGoal: TextView?
        get() = if (::tvAddWater.isInitialized) tvAddWater else null
    val tvGoalTemp: TextView?
        get() = if (::addAnimText.isInitialized) addAnimText else null
    val wwvWave: WaveLoadingView
        get() = waveView
    val waveLoadingView: WaveLoadingView?
        get() = if (::waveView.isInitialized) waveView else null
    val percentAnimator: ValueAnimator?
        get() = if (::mAnimator.isInitialized) mAnimator else null
    val waveAnimatorSet: AnimatorSet?
        get() = mAnimatorSet

    /**
     * Thin wrappers that expose the private methods under the names the helper classes use.
     */
    fun isPageAlive(): Boolean = isAlive()

    fun setGlassButtonStatus(index: Int, count: Int?) = updateTitleWithCount(index, count)

    fun showCompleteStatus(index: Int, count: Int) = updateTitleWithCount(index, count)

    fun showRemindButton(index: Int) = updateDescText(index)

    fun updateStatusView(index: Int) = updateDescText(index)

    fun refreshPage(enabled: Boolean) = updateHistoryIcon(enabled)

    /**
     * Starts a full drink with isAuto set to true.
     */
    suspend fun updateLinearChart() = autoDrink(true)

    /**
     * JvmStatic functions that reach the private fields and methods for code outside this class.
     */
    companion object {
        @JvmStatic
        fun getLogTag(activity: DrinkWaterActivity): String = activity.TAG

        @JvmStatic
        fun updateTitleWithCount(activity: DrinkWaterActivity, index: Int, count: Int) =
            activity.updateTitleWithCount(index, count)

        @JvmStatic
        fun updateDescText(activity: DrinkWaterActivity, index: Int) = activity.updateDescText(index)

        @JvmStatic
        fun updateAchievementState(activity: DrinkWaterActivity, index: Int) = activity.updateAchievementState(index)

        // updateGlassStatusViews and handleCompleteStatus both call updateAchievementState.
        @JvmStatic
        fun updateGlassStatusViews(index: Int, activity: DrinkWaterActivity) = activity.updateAchievementState(index)

        @JvmStatic
        fun handleCompleteStatus(index: Int, activity: DrinkWaterActivity) = activity.updateAchievementState(index)

        @JvmStatic
        fun setCupIndex(activity: DrinkWaterActivity, index: Int) {
            activity.progressIndex = index
        }

        @JvmStatic
        fun setDrinkCount(activity: DrinkWaterActivity, count: Int) {
            activity.addIndex = count
        }

        // getCurrentAmount and setCurrentAmount work on mDrinkMl, the per-drink volume; the drunk
        // total is mAmountMl, below.
        @JvmStatic
        fun getCurrentAmount(activity: DrinkWaterActivity): Double = activity.mDrinkMl

        @JvmStatic
        fun setCurrentAmount(activity: DrinkWaterActivity, amount: Double) {
            activity.mDrinkMl = amount
        }

        @JvmStatic
        fun getDrunkAmount(activity: DrinkWaterActivity): Double = activity.mAmountMl

        @JvmStatic
        fun setDrunkAmount(activity: DrinkWaterActivity, amount: Double) {
            activity.mAmountMl = amount
        }

        @JvmStatic
        fun getGoalAmount(activity: DrinkWaterActivity): Double = activity.mMaxAmountMl

        @JvmStatic
        fun setGoalAmount(activity: DrinkWaterActivity, amount: Double) {
            activity.mMaxAmountMl = amount
        }

        @JvmStatic
        fun setUnitIndex(activity: DrinkWaterActivity, index: Int) {
            activity.mUnitIndex = index
        }

        // Writes isReadyForHistory, the value that onSaveInstanceState stores.
        @JvmStatic
        fun setAnimRunning(activity: DrinkWaterActivity, ready: Boolean) {
            activity.isReadyForHistory = ready
        }

        @JvmStatic
        fun setPendingResume(activity: DrinkWaterActivity, pending: Boolean) {
            activity.isFromSetting = pending
        }

        @JvmStatic
        fun getPendingResume(activity: DrinkWaterActivity): Boolean = activity.isFromSetting

        @JvmStatic
        fun getPercentAnimator(activity: DrinkWaterActivity): ValueAnimator? = activity.percentAnimator

        @JvmStatic
        fun getFillAnimatorSet(activity: DrinkWaterActivity): AnimatorSet? = activity.mAnimatorSet

        @JvmStatic
        fun getWaterWave(activity: DrinkWaterActivity): WaveLoadingView? = activity.waveLoadingView

        // Not JvmStatic and suspending, so it must be called from a coroutine; it runs a drink
        // with isAuto false.
        suspend fun drinkAgain(activity: DrinkWaterActivity) = activity.autoDrink()
    }
}
