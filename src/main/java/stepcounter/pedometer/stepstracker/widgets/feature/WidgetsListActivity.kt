/*
 * Lists three home-screen widget cards and runs the flow that adds the tapped one to the launcher.
 * Tapping a card stores its key in the static selectedWidget, and onAddClicked then either goes
 * straight to handleAdFlow or first loads a reward ad, guarded by a timeout message on uiHandler.
 * When the ad callback reports a close, the type is toggled through applyWidgetSelection and
 * handleAdFlow runs. handleAdFlow asks the launcher to pin the widget or, when pinning is
 * unavailable, shows guide dialogs that lead to permission settings. On the next onResume, widget
 * counts taken before the request are compared with fresh counts to decide whether to show a
 * success toast and push data broadcasts.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import ads.AdManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import listener.ClickListener as OnSingleClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import config.RemoteConfigManager
import density.DensityUtils
import app.dialogs.ActionCallback
import app.dialogs.LoadingDialog
import app.dialogs.WidgetGuideDialog
import app.dialogs.WidgetGuideDialog2
import app.dialogs.WidgetGuideDialog3
import app.receiver.WeakHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permission.PermissionSettings
import screen.ScreenUtils
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.BaseActivity.SaveState
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.widgets.LimitedWidthLinearLayout
import app.startup2.StringDecoder
import app.support.ActivityStack
import utils.Analytics
import app.support.AppSessionTracker
import app.support.DeviceQuirks
import app.support.ReminderScheduler
import app.support.StepUtils

/**
 * Implements WeakHandler.HandlerCallback so that the ad-load timeout message posted on uiHandler
 * comes back to handleMessage.
 */
class WidgetsListActivity : BaseActivity(), WeakHandler.HandlerCallback {
    /**
     * These members are static and public, so they outlive a single instance; onDestroy resets
     * pendingWidgetAdd and lastResumed for that reason.
     */
    companion object {
        /** Set by the launch screen: the app was started through it in this process. */
        @JvmField
        var fromSplash = false

        /**
         * processData reads EXTRA_FROM into fromSource and EXTRA_TYPE into widgetType.
         */
        @JvmField
        val EXTRA_FROM = StringDecoder.decrypt("", "")
        @JvmField
        val EXTRA_SOURCE = StringDecoder.decrypt("", "")
        @JvmField
        val EXTRA_TYPE = StringDecoder.decrypt("", "")

        /**
         * Written by each card's click listener before onAddClicked, then read by the reward
         * callbacks, the pin request and the resume check. onCreate resets it only when there is
         * no saved state, so a recreated activity keeps the pending selection.
         */
        @SaveState
        var selectedWidget: String = StringDecoder.decrypt("", "")

        /**
         * Puts the type extra and then the from extra into an explicit intent and starts this
         * screen from the given context.
         */
        @JvmStatic
        fun start(context: Context, from: String, type: String) {
            val intent = Intent(context, WidgetsListActivity::class.java)
            intent.putExtra(StringDecoder.decrypt("", ""), type)
            intent.putExtra(StringDecoder.decrypt("", ""), from)
            context.startActivity(intent)
        }

        /**
         * Set to true right before WidgetsUtil.requestPinWidget. On the next resume it makes
         * checkCanShowAddSuccessToastOnResume compare widget counts instead of only refreshing
         * them, and that check clears it again.
         */
        @JvmField
        var pendingWidgetAdd: Boolean = false

        /**
         * null：页面未展示或已销毁；true：页面已 resume
         */
        @JvmField
        var lastResumed: Boolean? = null
    }

    /**
     * 视图
     */
    private lateinit var stepSmallLayout: LimitedWidthLinearLayout
    /**
     * Card containers whose maximum widths updateUi recomputes from the screen width.
     */
    private lateinit var waterSmallLayout: LimitedWidthLinearLayout
    private lateinit var stepMediumLayout: LimitedWidthLinearLayout

    /**
     * updateUi sets each card's text to addedText or addText, and onAddClicked compares the text
     * with addedText to choose an analytics label.
     */
    private lateinit var addStepSmallText: TextView
    private lateinit var addStepSmallDesc: TextView
    private lateinit var addWaterSmallText: TextView
    private lateinit var addWaterSmallDesc: TextView
    private lateinit var addStepMediumText: TextView
    private lateinit var addStepMediumDesc: TextView

    /**
     * 状态标记
     */
    private var isWidgetInstalled = false

    /**
     * Set when showLoadingDialog shows the loading dialog and cleared when dismissUnlockFragment
     * finds its fragment. onRestoreInstanceState uses it to decide whether to restart the ad load.
     */
    @JvmField
    @SaveState
    var needsRestore = false

    // 记录各类型小部件的数量
    private var stepSmallProgress = 0
    /**
     * Baseline counts per widget type. A count read after the pin request that is higher than the
     * baseline means a widget was added; for example, baseline 1 and current 2 give a toast, while
     * current 1 does not.
     */
    private var waterSmallProgress = 0
    private var stepMediumProgress = 0

    // onCreate 执行期间为 true
    private var isCreating = false

    /**
     * Copied from adPending at the start of onResume; only clearRefreshing sets it back to false.
     */
    @JvmField
    var isRefreshing = false

    /**
     * Set when loadRewardAd starts while AdManager already reports ready; cleared from
     * onRewardAdLoadClose through clearRewardLoading.
     */
    @JvmField
    var isRewardLoading = false

    // onSaveInstanceState 后为 true，onStop 时重置
    private var isSavingState = false

    // 从快链进入且该类型小部件未解锁时为 true
    private var isPendingAddFlow = false

    // 用于忽略 330ms 内的重复点击
    private var lastClickTime = 0L
    /**
     * Set when the user confirms the picker dialog and is sent to permission settings. The next
     * onResume retries the pin request if dynamic widgets are supported, then clears the flag.
     */
    private var adPending = false
    /**
     * Created on first use in showPickerDialog and reused afterwards with only its mode changed.
     */
    private lateinit var pickerDialog: WidgetGuideDialog2

    private lateinit var guideDialog: WidgetGuideDialog3
    /**
     * Created on demand by showLoadingDialog; onDestroy drops the reference only when state was
     * not being saved.
     */
    private var loadingDialog: LoadingDialog? = null

    //数据传输
    private var fromSource: String? = null //提供  来源

    /**
     * The type extra; when it matches a specific key, it changes the close behaviour, the "added"
     * card texts and isPendingAddFlow.
     */
    private var widgetType: String? = null //提供  类型

    private lateinit var closeButton: AppCompatImageView
    private lateinit var tipButton: AppCompatImageView
    private lateinit var toolbarTitle: AppCompatTextView

    private lateinit var adLabelStepSmall: AppCompatImageView
    private lateinit var adLabelWaterSmall: AppCompatImageView
    private lateinit var adLabelStepMedium: AppCompatImageView
    /**
     * Lazy, so findViewById runs on first use in initViews, after setContentView has inflated the
     * layout.
     */
    private val stepMediumImage: ImageView by lazy { findViewById(R.id.v_step_medium) }
    private val waterSmallImage: ImageView by lazy { findViewById(R.id.v_water_small) }
    private val stepSmallImage: ImageView by lazy { findViewById(R.id.v_step_small) }

    /**
     * Delay before the timeout message fires. It starts at 30 s and is replaced by the remote
     * policy value in each updateUi call.
     */
    private var timeoutMillis = 30_000L
    /**
     * From the remote policy. When false, onAddClicked skips the reward ad and goes straight to
     * handleAdFlow.
     */
    private var adEnabled = true
    /**
     * Recomputed in updateUi from WidgetsUtil.hasNoWidgets. handleAdFlow uses it to choose between
     * the full add guide and the picker dialog when pinning is unavailable.
     */
    private var rewardEnabled = true

    /**
     * Lazy so that the handler is built with this activity as its callback on first use.
     */
    private val uiHandler by lazy { WeakHandler(this) }
    /**
     * Message code for the ad-load timeout; posted in onAddClicked and removed by
     * cancelTimeoutCallback.
     */
    private val timeoutMessage = 1

    /**
     * Blocks the tip button while handleAdFlow's coroutine is opening a dialog; the coroutine sets
     * it back to true 50 or 100 ms after the dialog call.
     */
    private var widgetReady = true

    /**
     * Both texts are overwritten with string resources each time updateUi runs.
     */
    private var addedText: String = StringDecoder.decrypt("", "")
    private var addText: String = StringDecoder.decrypt("", "")

    /**
     * isCreating is true only while this method runs between the two assignments, so that
     * onNewIntent can skip its duplicate screen log.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_widgets_list)
        isCreating = true

        if (StepUtils.isDebugEnabled()) {
            Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        }

        // Only a fresh start clears the selection; a restored instance keeps the value carried by
        // @SaveState.
        if (savedInstanceState == null) {
            selectedWidget = StringDecoder.decrypt("", "")
        }

        // initViews must run before processData, because processData sets tipButton's visibility
        // and calls updateUi, and both touch lateinit views.
        initViews()
        processData()

        Analytics.logScreen(this, StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + widgetType)

        // Runs on the main thread after 500 ms; the coroutine is cancelled with lifecycleScope if
        // the activity is destroyed first.
        lifecycleScope.launch {
            delay(500)
            //预加载图片
            Glide.with(this@WidgetsListActivity)
                .load(R.drawable.img_widget_guide_add_to_desktop)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }

        isCreating = false

        //启动时，展示引导弹窗
        WidgetGuideDialog.show(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * isSavingState is true here only if onSaveInstanceState ran after the last onStop. In that
     * case the ad manager, the unlock fragment and loadingDialog are left in place for the
     * restored instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (StepUtils.isDebugEnabled()) {
            Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        }
        if (!isSavingState) {
            AdManager.reset()
            dismissUnlockFragment()
            loadingDialog = null
        }
        cancelTimeoutCallback()

        dismissGuideDialog()
        dismissPickerDialog()

        // The static flags are cleared so that a later instance does not take over this one's
        // pending state.
        pendingWidgetAdd = false
        lastResumed = null
        // Removes the timeout message along with anything else queued on uiHandler.
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Replaces the current intent's extras with the new ones, so that processData reads the new
     * source and type.
     */
    override fun onNewIntent(intent: Intent) {
        if (intent != null) {
            getIntent().replaceExtras(intent)
        }

        super.onNewIntent(intent)

        if (StepUtils.isDebugEnabled()) {
            Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + isCreating + StringDecoder.decrypt("", "") + AdManager.isShowing())
        }

        // An ad that is still showing when the screen is relaunched is reset before the data is
        // reloaded.
        if (AdManager.isShowing()) {
            AdManager.reset()
        }

        processData()

        if (!isCreating) {
            Analytics.logScreen(
                    this,
                    StringDecoder.decrypt("", ""),
                    StringDecoder.decrypt("", "") + widgetType
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        if (needsRestore) {
            Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            loadRewardAd()
        } else {
            dismissUnlockFragment()
        }
    }

    /**
     * Resets isSavingState, so that only a save that happens after this stop affects onDestroy.
     */
    override fun onStop() {
        AppSessionTracker.dismissToast()
        isSavingState = false

        super.onStop()
    }

    /**
     * Sets isRefreshing before super.onResume, so it reflects whether the user is coming back from
     * permission settings.
     */
    override fun onResume() {
        isRefreshing = adPending
        super.onResume()
        lastResumed = true

        checkCanShowAddSuccessToastOnResume()

        // Coming back after confirming the picker dialog: the pin request is retried once if
        // dynamic widgets are supported, then adPending is cleared.
        if (adPending) {
            if (WidgetsUtil.isDynamicWidgetSupported(this)) {
                pendingWidgetAdd = true
                WidgetsUtil.requestPinWidget(this, selectedWidget, "")
            }
            adPending = false
            tracking.Analytics.getInstance().flush()
        }
    }

    /**
     * Back is sent to onCloseClicked and consumed, so it follows the same exit rules as the close
     * button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onCloseClicked()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Marks that state was saved, so that onDestroy keeps the ad and dialog state for the
     * recreated activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        isSavingState = true
    }

    /**
     * Without a pending add, it only refreshes the three baselines on a background dispatcher.
     * With one, it waits 300 ms, counts the selected type, compares that count with the baseline
     * of the matching branch and stores the new count. Any other type yields no change.
     */
    private fun checkCanShowAddSuccessToastOnResume() {
        if (!pendingWidgetAdd) {
            lifecycleScope.launch(Dispatchers.Default) {
                stepSmallProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")
                waterSmallProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")
                stepMediumProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")
            }
            return
        }

        lifecycleScope.launch(Dispatchers.Default) {
            delay(300)
            // Cleared before counting, so that a second resume does not repeat the check.
            pendingWidgetAdd = false

            ReminderScheduler.sendBootReminder(this@WidgetsListActivity)
            val current = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, selectedWidget)
            if (StepUtils.isDebugEnabled()) {
                Log.e("", "" + stepSmallProgress + "" + waterSmallProgress + "" + stepMediumProgress)
            }
            val changed = when (selectedWidget) {
                "" -> {
                    val o = current > stepSmallProgress
                    stepSmallProgress = current
                    o
                }

                "" -> {
                    val o = current > stepMediumProgress
                    stepMediumProgress = current
                    o
                }

                "" -> {
                    val o = current > waterSmallProgress
                    waterSmallProgress = current
                    o
                }

                else -> false
            }

            // All three baselines are refreshed after the comparison, so the next pin request is
            // measured from the current state.
            stepSmallProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")
            waterSmallProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")
            stepMediumProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")

            if (changed) {
                // The toast and the broadcasts switch to the main thread because the comparison
                // ran on Dispatchers.Default.
                withContext(Dispatchers.Main) {
                    AppSessionTracker.showToast(this@WidgetsListActivity, getString(2131886989) + " " + getString(2131886255))
                    Analytics.logEvent(this@WidgetsListActivity, "track_widget", "widget_add_success", selectedWidget + "_unlock_auto")

                    // A water widget gets fresh water data. Other types get the current step,
                    // time, calorie and speed values, and a medium step widget also gets the
                    // weekly broadcast.
                    if (selectedWidget == "water_s") {
                        WidgetsUtil.syncWaterData(this@WidgetsListActivity)
                    } else {
                        StepUtils.broadcastStatus(this@WidgetsListActivity, app.data.DateUtils.today(), StepUtils.steps, StepUtils.seconds, StepUtils.calories, StepUtils.nowSpeed, false, false, false, null)

                        if (selectedWidget == "step_m") {
                            WidgetsUtil.sendStepWeekBroadcast(this@WidgetsListActivity, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * For the widgetType tested on the next line, MainActivity is started after finishing if
     * ActivityStack holds none. Every other case only finishes.
     */
    private fun onCloseClicked() {
        if (widgetType == StringDecoder.decrypt("", "")) {
            if (ActivityStack.getInstance().hasActivity(MainActivity::class.java)) {
                finish()
            } else {
                finish()
                StepUtils.startActivitySafely(this, Intent(this, MainActivity::class.java))
            }
        } else {
            finish()
        }
    }

    private fun initViews() {
        // The medium image width is the screen width minus 80 dp, capped at 910 px, and the height
        // is that width times 0.46105918. For a 910 px width, the height is 419 px after
        // truncation.
        val stepMediumActualWidth = minOf(ScreenUtils.getScreenWidth() - resources.getDimensionPixelSize(R.dimen.cm_dp_80), 910)
        val stepMediumActualHeight = (stepMediumActualWidth * 0.46105918f).toInt()

        Glide.with(this)
            .load(R.drawable.app_widget_step_medium)
            .override(stepMediumActualWidth, stepMediumActualHeight)
            .thumbnail(0.3f)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 配置缓存策略
            .into(stepMediumImage)
        // Small images use 0.41111112 of the screen width, capped at 430 px. For example, 1080 px
        // gives 444, which is capped to 430, and 720 px gives 296.
        val smallActualWidth = minOf((ScreenUtils.getScreenWidth() * 0.41111112f).toInt(), 430)
        Glide.with(this)
            .load(R.drawable.app_widget_water_small)
            .override(smallActualWidth)
            .thumbnail(0.3f)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 配置缓存策略
            .into(waterSmallImage)
        Glide.with(this)
            .load(R.drawable.app_widget_step_small)
            .override(smallActualWidth)
            .thumbnail(0.3f)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 配置缓存策略
            .into(stepSmallImage)

        closeButton = findViewById(R.id.iv_close)
        tipButton = findViewById(R.id.iv_tip)
        toolbarTitle = findViewById(R.id.tv_toolbar_title)

        adLabelStepSmall = findViewById(R.id.iv_ad_label_step_small)
        stepSmallLayout = findViewById(R.id.ll_add_step_small)

        adLabelWaterSmall = findViewById(R.id.iv_ad_label_water_small)
        waterSmallLayout = findViewById(R.id.ll_add_water_small)

        adLabelStepMedium = findViewById(R.id.iv_ad_label_step_medium)
        stepMediumLayout = findViewById(R.id.ll_add_step_medium)


        addStepSmallText = findViewById(R.id.tv_add_step_small)
        addStepSmallDesc = findViewById(R.id.tv_add_desc_step_small)

        addWaterSmallText = findViewById(R.id.tv_add_water_small)
        addWaterSmallDesc = findViewById(R.id.tv_add_desc_water_small)

        addStepMediumText = findViewById(R.id.tv_add_step_medium)
        addStepMediumDesc = findViewById(R.id.tv_add_desc_step_medium)

        // The tip opens the add guide only while no handleAdFlow dialog is being opened.
        tipButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                if (widgetReady) {
                    showAddWidgetGuide(StringDecoder.decrypt("", ""))
                }
            }
        })
        closeButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                onCloseClicked()
            }
        })
        // Each card writes its key to selectedWidget before onAddClicked, because the whole add
        // flow, including the reward callbacks, reads the static field.
        stepSmallLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                selectedWidget = StringDecoder.decrypt("", "")
                onAddClicked()
            }
        })
        waterSmallLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                selectedWidget = StringDecoder.decrypt("", "")
                onAddClicked()
            }
        })
        stepMediumLayout.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                selectedWidget = StringDecoder.decrypt("", "")
                onAddClicked()
            }
        })
    }

    /**
     * Ignores taps that come less than 330 ms (300 + 30) after the last accepted one. For example,
     * with a tap accepted at 1000 ms, one at 1200 ms is dropped and one at 1400 ms is accepted.
     */
    private fun onAddClicked() {
        // 330ms 内的重复点击直接忽略
        if (SystemClock.elapsedRealtime() - lastClickTime < 300 + 30) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        if (StepUtils.isDebugEnabled()) {
            Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        }

        // With ads enabled, a type that WidgetsUtil reports as enabled goes straight to
        // handleAdFlow; any other type first needs the reward ad.
        if (adEnabled) {
            if (WidgetsUtil.isWidgetTypeEnabled(this, selectedWidget)) {
                handleAdFlow(rewardEnabled)
                Analytics.logEvent(this, StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""), selectedWidget)
            } else {
                // The label records whether the tapped card currently shows addedText, and it is
                // appended to the selection in the click event.
                val label: String
                when (selectedWidget) {
                    StringDecoder.decrypt("", "") -> {
                        label = if (addStepSmallText.getText() == addedText) {
                            StringDecoder.decrypt("", "")
                        } else {
                            StringDecoder.decrypt("", "")
                        }
                    }

                    StringDecoder.decrypt("", "") -> {
                        label = if (addWaterSmallText.getText() == addedText) {
                            StringDecoder.decrypt("", "")
                        } else {
                            StringDecoder.decrypt("", "")
                        }
                    }

                    StringDecoder.decrypt("", "") -> {
                        label = if (addStepMediumText.getText() == addedText) {
                            StringDecoder.decrypt("", "")
                        } else {
                            StringDecoder.decrypt("", "")
                        }
                    }

                    else -> {
                        label = StringDecoder.decrypt("", "")
                    }
                }

                // The timeout is posted before the load starts. Every load callback cancels it; if
                // it fires first, handleMessage removes the unlock fragment and shows a network
                // error.
                uiHandler.sendEmptyMessageDelayed(timeoutMessage, timeoutMillis)
                loadRewardAd()

                Analytics.logEvent(this, StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""), selectedWidget + "" + label)
            }
        } else {
            handleAdFlow(rewardEnabled)
            Analytics.logEvent(this, StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""), selectedWidget)
        }
    }

    /**
     * When pinning is unavailable, a coroutine opens the add guide after 250 ms (when
     * rewardEnabled) or the picker in mode 0, then restores widgetReady. When pinning is
     * available, it either completes a pending shortcut flow for the matching type or requests the
     * pin, falling back to picker mode 1 when dynamic widgets are unsupported. The parameter hides
     * the field of the same name, so callers decide which value applies.
     */
    private fun handleAdFlow(rewardEnabled: Boolean) {
        if (!isWidgetInstalled) {
            widgetReady = false
            lifecycleScope.launch {
                if (rewardEnabled) {
                    if (StepUtils.isDebugEnabled()) {
                        Log.e("MyWidgets", "\u4e0d\u652f\u6301\u521b\u5efa\u7684\uff0c\u4e14\u9996\u6b21\u89e3\u9501 ")
                    }
                    delay(250)
                    showAddWidgetGuide("auto")
                    delay(50)
                    widgetReady = true
                } else {
                    if (StepUtils.isDebugEnabled()) {
                        Log.e("MyWidgets", "\u4e0d\u652f\u6301\u521b\u5efa\u7684\uff0c\u975e\u9996\u6b21\u89e3\u9501 ")
                    }
                    showPickerDialog(0)
                    delay(100)
                    widgetReady = true
                }
            }
        } else {
            // Consumed once: isPendingAddFlow is cleared so that later taps go through the normal
            // pin request.
            if (isPendingAddFlow && fromSource == selectedWidget) {
                isPendingAddFlow = false
                if (StepUtils.isDebugEnabled()) {
                    Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
                }
                if (selectedWidget == StringDecoder.decrypt("", "") && WidgetsUtil.hasWidgetOfType(this, StringDecoder.decrypt("", ""))) {
                    WidgetsUtil.syncWaterData(this)
                    WidgetsUtil.processWaterWidgetData(this)
                } else {
                    WidgetsUtil.sendStepWeekBroadcast(this, true)
                }
                // Returns early because the branch above already did the same data refresh that
                // ends this method.
                return
            }
            if (WidgetsUtil.isDynamicWidgetSupported(this)) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
                }
                pendingWidgetAdd = true
                WidgetsUtil.requestPinWidget(this, selectedWidget, "")
            } else {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
                }
                showPickerDialog(1)
            }
        }

        // Reached after both branches unless the early return happened. A water selection with a
        // water widget present syncs water data; everything else sends the weekly step broadcast.
        if (selectedWidget == StringDecoder.decrypt("", "") && WidgetsUtil.hasWidgetOfType(this, StringDecoder.decrypt("", ""))) {
            WidgetsUtil.syncWaterData(this)
            WidgetsUtil.processWaterWidgetData(this)
        } else {
            WidgetsUtil.sendStepWeekBroadcast(this, true)
        }
    }

    /**
     * If AdManager is not ready yet, a loading dialog covers the wait; otherwise isRewardLoading
     * is only flagged. The callbacks cancel the timeout and then either show the ad, apply the
     * unlock and continue the add flow, or report a network error.
     */
    private fun loadRewardAd() {
        if (!AdManager.isReady(this)) {
            showLoadingDialog()
        } else {
            isRewardLoading = true
        }

        AdManager.loadRewardAd(this, object : AdManager.AdLoadCallback {
            override fun onRewardAdLoaded() {
                AppSessionTracker.dismissToast()

                cancelTimeoutCallback()

                lifecycleScope.launch {
                    dismissUnlockFragment()

                    if (StepUtils.isDebugEnabled()) {
                        Log.e("MyWidgets", "WidgetRewardAd.show")
                    }

                    // Shows the ad from the main-thread coroutine after removing the unlock
                    // fragment, passing the selected widget key.
                    AdManager.showRewardAd(this@WidgetsListActivity, selectedWidget)
                }
            }

            override fun onRewardAdLoadClose() {
                clearRewardLoading()
                cancelTimeoutCallback()
                if (!isWidgetInstalled) {
                    widgetReady = false
                }

                // Captured before the coroutine, because applyWidgetSelection calls updateUi,
                // which rewrites rewardEnabled; handleAdFlow therefore gets the value from before
                // the unlock.
                val enabled = rewardEnabled
                lifecycleScope.launch {
                    AppSessionTracker.showToast(this@WidgetsListActivity, getString(R.string.unlock_success))
                    dismissUnlockFragment()
                    applyWidgetSelection()

                    // Where pinning is available on devices in DeviceQuirks' vendor list, it waits
                    // 230 ms (150 + 80) before the pin request.
                    if (isWidgetInstalled && DeviceQuirks.isVendorList()) {
                        delay(150 + 80)
                    }

                    handleAdFlow(enabled)
                }
                AdManager.reset()
            }

            // The timeout is cancelled inside the coroutine, then the fragment is removed and the
            // error shown; AdManager is reset in either case.
            override fun onRewardAdLoadFailed() {
                lifecycleScope.launch {
                    cancelTimeoutCallback()

                    dismissUnlockFragment()
                    AppSessionTracker.showError(this@WidgetsListActivity, getString(R.string.network_error))
                }
                AdManager.reset()
            }
        })
    }

    /**
     * Logs the unlock, then enables the selected type when no widget of it exists yet (except for
     * the one key excluded on that line) and disables it otherwise, before repainting through
     * updateUi.
     */
    private fun applyWidgetSelection() {
        if (StepUtils.isDebugEnabled()) {
            Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + selectedWidget)
        }
        if (selectedWidget != StringDecoder.decrypt("", "")) {
            Analytics.logEvent(this, StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""), selectedWidget)
            if (!WidgetsUtil.hasWidgetOfType(this, selectedWidget) && selectedWidget != StringDecoder.decrypt("", "")) {
                WidgetsUtil.enableWidgetType(this, selectedWidget)
            } else {
                WidgetsUtil.disableWidgetType(this, selectedWidget)
            }
            updateUi()
        }
    }

    /**
     * Reads the extras, recomputes whether the launcher can create widgets, repaints, works out
     * whether a shortcut-style entry still needs its type unlocked, and refreshes the count
     * baselines in the background.
     */
    private fun processData() {
        val intent = intent
        if (intent != null) {
            fromSource = intent.getStringExtra(EXTRA_FROM)
            widgetType = intent.getStringExtra(EXTRA_TYPE)
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + fromSource + StringDecoder.decrypt("", "") + widgetType)
            }
        }

        // The tip button is shown only when the launcher cannot create widgets, because that is
        // the case where the guides are needed.
        isWidgetInstalled = WidgetsUtil.canCreateWidget(applicationContext)
        tipButton.visibility = if (isWidgetInstalled) View.GONE else View.VISIBLE
        updateUi()

        // For each known source, a pending add is needed only while that source's widget type is
        // not yet enabled; unknown or missing sources give false.
        val isCreatePinWidget = when (fromSource) {
            StringDecoder.decrypt("", "") -> !WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))
            StringDecoder.decrypt("", "") -> !WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))
            StringDecoder.decrypt("", "") -> !WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))
            else -> false
        }

        // Read and cleared by handleAdFlow when the selected card matches fromSource.
        isPendingAddFlow = widgetType == StringDecoder.decrypt("", "") && isCreatePinWidget

        lifecycleScope.launch(Dispatchers.Default) {
            stepSmallProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")
            waterSmallProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")
            stepMediumProgress = WidgetsUtil.getWidgetCount(this@WidgetsListActivity, "")
        }
    }

    /**
     * Reloads the ad policy, unlocks every type when ads are off or removed, recomputes
     * rewardEnabled, and sets each card's text, description, ad label and maximum width.
     */
    private fun updateUi() {
        val stepSmallEnabled = WidgetsUtil.hasWidgetOfType(this, StringDecoder.decrypt("", ""))
        val waterSmallEnabled = WidgetsUtil.hasWidgetOfType(this, StringDecoder.decrypt("", ""))
        val stepMediumEnabled = WidgetsUtil.hasWidgetOfType(this, StringDecoder.decrypt("", ""))

        val policy = RemoteConfigManager.getPolicy(this)
        adEnabled = policy.enabled
        timeoutMillis = policy.timeoutMillis

        val isRemoveAds = StepUtils.isRemoveAds(this)
        // Only the first type in this else-if chain that has a widget is checked, and all three
        // types are enabled right after anyway.
        if (!adEnabled || isRemoveAds) {
            if (stepSmallEnabled) {
                if (!WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))) {
                    WidgetsUtil.disableWidgetType(this, StringDecoder.decrypt("", ""))
                }
            } else if (waterSmallEnabled) {
                if (!WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))) {
                    WidgetsUtil.disableWidgetType(this, StringDecoder.decrypt("", ""))
                }
            } else if (stepMediumEnabled) {
                if (!WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))) {
                    WidgetsUtil.disableWidgetType(this, StringDecoder.decrypt("", ""))
                }
            }

            // After this, onAddClicked finds every type enabled, so no reward ad is requested.
            WidgetsUtil.enableWidgetType(this, StringDecoder.decrypt("", ""))
            WidgetsUtil.enableWidgetType(this, StringDecoder.decrypt("", ""))
            WidgetsUtil.enableWidgetType(this, StringDecoder.decrypt("", ""))
        }

        val hasNoWidgets = WidgetsUtil.hasNoWidgets(this)
        // rewardEnabled is true only when WidgetsUtil reports that there are no widgets.
        rewardEnabled = hasNoWidgets
        if (StepUtils.isDebugEnabled()) {
            Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", "") + rewardEnabled + StringDecoder.decrypt("", "") + stepSmallEnabled + StringDecoder.decrypt("", "") + waterSmallEnabled + StringDecoder.decrypt("", "") + stepMediumEnabled)
        }

        val isFromShortcut = widgetType == StringDecoder.decrypt("", "")
        addedText = getString(R.string.cm_app_wt_add_success)
        addText = getString(R.string.cm_home_added_to_desktop)
        val tep_small_enabled = WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))
        // addedText appears only when the type is not enabled, widgetType matches the compared
        // key, and a widget of that type exists; every other case shows addText.
        addStepSmallText.setText(if (!tep_small_enabled && isFromShortcut && stepSmallEnabled) addedText else addText)
        // Once a type is enabled, its description and ad label are hidden.
        addStepSmallDesc.setVisibility(if (tep_small_enabled) View.GONE else View.VISIBLE)
        adLabelStepSmall.setVisibility(if (tep_small_enabled) View.GONE else View.VISIBLE)

        val tep_water_enabled = WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))
        addWaterSmallText.setText(if (!tep_water_enabled && isFromShortcut && waterSmallEnabled) addedText else addText)
        addWaterSmallDesc.setVisibility(if (tep_water_enabled) View.GONE else View.VISIBLE)
        adLabelWaterSmall.setVisibility(if (tep_water_enabled) View.GONE else View.VISIBLE)

        val tep_medium_enabled = WidgetsUtil.isWidgetTypeEnabled(this, StringDecoder.decrypt("", ""))
        addStepMediumText.setText(if (!tep_medium_enabled && isFromShortcut && stepMediumEnabled) addedText else addText)
        addStepMediumDesc.setVisibility(if (tep_medium_enabled) View.GONE else View.VISIBLE)
        adLabelStepMedium.setVisibility(if (tep_medium_enabled) View.GONE else View.VISIBLE)

        // Available width is the screen width minus 40 dp and 32 dp. A small card's maximum is
        // that width minus 22 dp minus 46.25 % of it. For example, with 1000 px available and 22
        // dp equal to 66 px, the drawable is 462.5 and the card maximum is 471; the medium card
        // gets half, 500.
        val drawableSmallWidth = 0.4625f * (DensityUtils.getWidth(this) - resources.getDimension(R.dimen.cm_dp_40) - resources.getDimension(R.dimen.cm_dp_32))
        val targetWidth = DensityUtils.getWidth(this) - resources.getDimension(R.dimen.cm_dp_40) - resources.getDimension(R.dimen.cm_dp_32) - resources.getDimension(R.dimen.cm_dp_22) - drawableSmallWidth

        stepSmallLayout.setMaxWidth(targetWidth.toInt())
        waterSmallLayout.setMaxWidth(targetWidth.toInt())
        val targetWidth2 = (DensityUtils.getWidth(this) - resources.getDimension(R.dimen.cm_dp_40) - resources.getDimension(R.dimen.cm_dp_32)) / 2
        stepMediumLayout.setMaxWidth(targetWidth2.toInt())
    }

    /**
     * Removes only the timeout message and leaves other queued messages alone.
     */
    private fun cancelTimeoutCallback() {
        uiHandler.removeMessages(timeoutMessage)
    }

    /**
     * The first call creates the dialog with mode i and its confirm listener; later calls only
     * switch the mode. Confirming opens permission settings, sets adPending for the next onResume,
     * and after 200 ms starts the transparent guide activity.
     */
    private fun showPickerDialog(i: Int) {
        if (!::pickerDialog.isInitialized) {
            pickerDialog = WidgetGuideDialog2.create(i)
            pickerDialog.setListener(object : ActionCallback {
                override fun onConfirm() {
                    lifecycleScope.launch {
                        PermissionSettings.open(this@WidgetsListActivity)
                        adPending = true
                        delay(200)
                        WidgetPermissionGuideTransparentActivity.start(this@WidgetsListActivity)
                    }
                }
            })
        } else {
            pickerDialog.setMode(i)
        }

        // An instance that is already showing is not shown again, which avoids adding the same
        // fragment twice.
        if (pickerDialog.isAdded && pickerDialog.dialog?.isShowing == true) {
            return
        }

        pickerDialog.showDialog(supportFragmentManager)
    }

    /**
     * Shows the dialog under a tag and sets needsRestore, so that a restore started while it is
     * visible restarts the ad load.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        val dialog = loadingDialog
        if (dialog != null) {
            if (dialog.isAdded && dialog.dialog?.isShowing == true) {
                return
            }
            dialog.show(supportFragmentManager, StringDecoder.decrypt("", ""))
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }

            needsRestore = true
        }
    }

    /**
     * Looks up the fragment by tag and removes it, clearing needsRestore. commit() throws
     * IllegalStateException once state has been saved; the catch prints that failure instead of
     * letting it escape.
     */
    private fun dismissUnlockFragment() {
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(StringDecoder.decrypt("", ""))
        if (fragment != null) {
            needsRestore = false
            try {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
                }
                supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit()
                loadingDialog?.refreshSafely()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both dismiss helpers check isInitialized because the lateinit dialogs exist only after their
     * first show.
     */
    private fun dismissGuideDialog() {
        if (::guideDialog.isInitialized) {
            guideDialog.dismissSafely()
        }
    }

    private fun dismissPickerDialog() {
        if (::pickerDialog.isInitialized) {
            pickerDialog.dismissSafely()
        }
    }

    /**
     * Public so that code holding this activity can end the refreshing state; nothing in this
     * class sets it to false otherwise.
     */
    fun clearRefreshing() {
        isRefreshing = false
    }

    fun clearRewardLoading() {
        isRewardLoading = false
    }

    /**
     * Creates the guide dialog once, does nothing while it is already showing, and logs
     * eventValue. handleAdFlow passes "auto" to separate automatic opens from tip-button opens.
     */
    fun showAddWidgetGuide(eventValue: String) {
        if (!::guideDialog.isInitialized) {
            guideDialog = WidgetGuideDialog3()
        }
        if (guideDialog.isAdded && guideDialog.dialog?.isShowing == true) {
            return
        }

        guideDialog.showDialog(supportFragmentManager)

        if (StepUtils.isDebugEnabled()) {
            Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        }

        Analytics.logEvent(this, StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""), eventValue)
    }

    /**
     * Timeout path: removes the unlock fragment, drops the message, resets AdManager so that a
     * late load is discarded, and shows the network error string.
     */
    override fun handleMessage(msg: Message?) {
        // 广告加载超时
        if (msg != null && msg.what == timeoutMessage) {
            if (StepUtils.isDebugEnabled()) {
                Log.e(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }
            dismissUnlockFragment()
            cancelTimeoutCallback()

            AdManager.reset()

            val noAdDesc: String = getString(R.string.network_error)
            AppSessionTracker.showError(this, noAdDesc)
        }
    }

    override fun getAdUnitId(): String? {
        return StringDecoder.decrypt("", "")
    }
}
