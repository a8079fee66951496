/*
 * Runs the app's launch screen. It decides between jumping straight to the next screen and playing
 * an animated splash while remote resources, billing and a splash ad load. onCreate sets the
 * shared state. Resource broadcasts reach onReceiveAction, and ad callbacks reach onAdLoaded or
 * goToNextPage. Every exit path ends in proceedIfReady, startNextActivity and buildNextIntent.
 * proceedIfReady only navigates after onReadyToLeave has set resumed; until then it just records a
 * pending navigation. buildNextIntent writes the companion flags isProFlow and isProLanguage,
 * which describe the chosen route for other screens to read.
 */
package stepcounter.pedometer.stepstracker.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import achievement.res.AchResDownloadUtil
import ads.AdPreloader
import ads.display.InterstitialAdManager
import billing.BillingController
import listener.AnalyticsTracker
import listener.BuildFlags
import listener.FlagKey
import consent.ConsentUtils
import core.ContextSetup
import app.startup2.StringDecoder
import data.AppSettings
import app.data.DateUtils
import app.data.StepRecordManager
import app.data.StepStore
import app.dialogs.WidgetGuideDialog
import fonts.CustomTypefaceSpan
import fonts.FontLoader
import analytics.FragmentHostApi
import guide.GuideNotifier
import guide.GuideState
import logs.LogStore
import monitor.ResumeMonitor
import page.AdPolicy
import page.PageHost
import base.SplashHost
import app.receiver.ReceiverHolder
import remoteres.RemoteResource
import remoteres.ResourceDownloader
import resconfig.ResourceConfig
import screen.ScreenUtils
import security.LaunchGuard
import session.SessionTracker
import splashad.SplashAdHelper
import splashad.SplashAdPage
import splashcontent.QuoteAuthors
import splashcontent.SplashContent
import themes.BackgroundResource
import themes.CommonResource
import themes.GuideResource
import themes.SplashResource
import tracking.EventName
import tracking.EventTracker
import upgrade.UpgradeManager
import app.support.ActivityStack
import app.support.AnalyticsLogger
import utils.AppInfo
import utils.DataSync
import utils.DialogCache
import utils.EventLog
import utils.FeatureFlags
import app.support.FeatureFlags2
import app.support.LocaleManager
import app.support.Logger
import utils.MigrationListener
import utils.ProcessHelper
import utils.ReminderHelper
import utils.ScreenTracker
import app.support.StepUtils
import utils.TextFitter
import utils.ThemeUtils
import utils.UsageTimer
import utils.ViewUtils
import app.calc.WaterRepository
import app.achievement.AchievementUtils
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.DebugStepConfigActivity
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.achievements.AchievementManager
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

class SplashInActivity : BaseActivity(), ReceiverHolder.ReceiverCallback, FragmentHostApi, MigrationListener,
    PageHost, SplashHost {
    companion object {
        /**
         * Request code passed to ActivityCompat.requestPermissions and matched in
         * onRequestPermissionsResult, so other permission results are ignored there.
         */
        private const val PERMISSION_REQUEST_CODE = 4097
        /**
         * checkSpecialPhoneShowAd waits this long or SPECIAL_PHONE_DELAY_SLOW after focus returns,
         * depending on its manufacturer comparison.
         */
        private const val SPECIAL_PHONE_DELAY_FAST = 1000L
        private const val SPECIAL_PHONE_DELAY_SLOW = 2500L

        /**
         * Log tag shared by the Logger calls for permission flags, special-phone ad timing and
         * navigation steps.
         */
        private val TAG4 = StringDecoder.decode("", "")

        /**
         * Set to true when LaunchGuard rejects the launch; every lifecycle override below returns
         * early after calling super while it is true. It lives in the companion, so it holds the
         * result of the most recent onCreate.
         */
        @JvmField
        var skipCreate: Boolean = false

        /**
         * Written by buildNextIntent: true when the next screen is the language screen or
         * ProfileGuideActivity, false when it is MainActivity.
         */
        @JvmField
        var isProFlow: Boolean = false

        /**
         * True only when buildNextIntent routes to EvraNixLanguageActivity.
         */
        @JvmField
        var isProLanguage: Boolean = false

        /**
         * Set in onCreate when the launch intent's action matches one of four values; other
         * actions leave the previous value in place, because the field outlives the activity.
         */
        @JvmField
        var actionMode: String = ""

        /** The activity lifecycle trackers (unnamed.ActivityLifecycleTracker/2) ignore events while this is set. */
        @JvmField
        var lifecycleTrackingPaused: Boolean = false

        /** Launches not yet reported by the first screen after the splash (unnamed.ActivityLifecycleTracker). */
        @JvmField
        var pendingLaunchCount: Int = 0

        /**
         * True when other activities already existed, the channel is the special one, or the
         * launch carried the T flag; onDestroy resets it to false.
         */
        var isQuickStart = false
            private set

        /**
         * Only onStop writes this. It writes only while the value is 0, so it keeps the first stop
         * time measured from createdAt.
         */
        var elapsedBeforeStop: Long = 0
            private set

        /**
         * This class only ever sets it to true, when notifications are still disabled after the
         * permission result.
         */
        var isPermissionDenied = false

        /** Set when the launch screen asked for the notification permission: the main screen skips its startup prompt once. */
        @JvmField
        val splashState = PermissionAsk()

        /** Back on the language screen leaves the guide route (false) or keeps it. */
        @JvmStatic
        fun setFlag(flag: Boolean) {
            isProFlow = flag
        }

        /** Milliseconds the launch screen showed before it stopped (0 while it still shows). */
        @JvmStatic
        fun elapsedMillis(): Long = elapsedBeforeStop

        /**
         * onCreate sets 0 on the fast path, where no splash is shown, and 1 when the splash UI is
         * played.
         */
        var adStatus = 0

        // Compares stored goals and step records with the database and reports mismatches
        private fun trackUserState(context: Context) {
            // Each persistDeviceInt call here passes null and so only reads. The calls below that
            // pass a day value store a marker, so each report fires at most once per day value.
            val goalDay = StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), null, 0)
            val goalSteps = StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), null, 0)
            val lastDay = StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), null, 0)
            val lastGoal = StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), null, 0)
            val state = StringDecoder.decode("", "") + goalDay + "" + goalSteps + StringDecoder.decode("", "") + lastDay +
                    "" + lastGoal + ""
            val today = DateUtils.today().toInt()
            // Reports today's goal as unmet only if today's goal day is stored, today's steps are
            // still below its target, and no report was stored yet for that day.
            if (goalDay == today && StepUtils.steps < goalSteps &&
                StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), null, 0) != goalDay
            ) {
                EventLog.send(context, StringDecoder.decode("", ""))
                StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), goalDay, 0)
            }
            // The lastDay > 0 check skips the default 0 written for an unset key, so a fresh
            // install never looks up day 0.
            if (today > lastDay && lastDay > 0 &&
                StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), null, 0) != lastDay
            ) {
                val record = StepStore.getDay(context, lastDay)
                if ((record?.getSteps() ?: 0) < lastGoal) {
                    EventLog.send(context, StringDecoder.decode("", ""))
                    StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), lastDay, 0)
                }
            }
            // Requires at least three days since first open, so the window below never reaches
            // back before the app was installed.
            if (StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), null, 0) != today && today > 0) {
                val firstOpenTime = StepUtils.getFirstOpenTime(context)
                if (firstOpenTime > 0L && DateUtils.daysBetween(context, firstOpenTime, today.toLong()) >= 3) {
                    val cal = Calendar.getInstance()
                    // The window ends yesterday and starts two days earlier. On the 10th, for
                    // example, endDay is the 9th and the start day is the 7th.
                    cal.add(Calendar.DAY_OF_YEAR, -1)
                    val endDay = DateUtils.toDay(cal)
                    cal.add(Calendar.DAY_OF_YEAR, -2)
                    val records = StepStore.getDays(context, DateUtils.toDay(cal), endDay)
                    var count = 0
                    // Null or empty results leave count at 0, which is treated the same as three
                    // days without any steps.
                    if (records != null && records.isNotEmpty()) {
                        for (p in records) {
                            if (p != null) {
                                count += p.getSteps()
                            }
                        }
                    }
                    if (count == 0) {
                        EventLog.send(context, StringDecoder.decode("", ""))
                        StepUtils.persistDeviceInt(context, StringDecoder.decode("", ""), today, 0)
                    }
                }
            }
            val stored = StepStore.count(context)
            val recordCount = StepRecordManager.getRecords().size
            val pendingCount = StepRecordManager.getPendingCount()
            var info = StringDecoder.decode("", "") + stored + StringDecoder.decode("", "") + recordCount +
                    StringDecoder.decode("", "") + pendingCount
            // The repair runs only when the store holds more entries than the manager knows of.
            // For example, 50 stored against 40 records plus 5 pending gives 50 > 45, so it
            // repairs and reports.
            if (stored > recordCount + pendingCount) {
                LogStore.write(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val repaired = StepRecordManager.getInstance(context).repair(context, null)
                info = info + StringDecoder.decode("", "") + repaired
                Logger.getInstance().report(context, info)
            }
            // Written on every run, whether or not any check above fired.
            LogStore.write(StringDecoder.decode("", ""), state + info)
        }
    }

    /**
     * The views are looked up on first access, so they must not be touched before setContentView
     * in onCreate.
     */
    private val splashBgView: ImageView by lazy { findViewById(R.id.splash_bg_iv) }
    private val iconView: ImageView by lazy { findViewById(R.id.iv_icon) }
    private val statusDataView: TextView by lazy { findViewById(R.id.tv_status_data) }
    private val statusDataTwoView: TextView by lazy { findViewById(R.id.tv_status_data_2) }
    private val mottoView: TextView by lazy { findViewById(R.id.tv_motto) }
    private val mottoAuthorView: TextView by lazy { findViewById(R.id.tv_motto_author) }
    private val progressView: LottieAnimationView by lazy { findViewById(R.id.lt_Progress) }
    private val iconFirstView: ImageView by lazy { findViewById(R.id.iv_icon_first) }
    private val titleFirstView: TextView by lazy { findViewById(R.id.tv_title_first) }
    private val descFirstView: TextView by lazy { findViewById(R.id.tv_desc_first) }
    private val adLoadingView: LottieAnimationView by lazy { findViewById(R.id.ad_loading_view) }
    private val cstlFirstLayout: ConstraintLayout by lazy { findViewById(R.id.cstl_first) }
    private val cstlNormalLayout: ConstraintLayout by lazy { findViewById(R.id.cstl_normal) }

    /**
     * Set to 4800 ms by startSplashAnim. It times playFallbackAnimation, and onResume checks it to
     * tell that the splash was set up.
     */
    private var splashDuration = 0
    /**
     * Unregistered in onDestroy only when it was created, which happens in registerReceivers on a
     * first launch.
     */
    private var receiverHolder: ReceiverHolder<SplashInActivity>? = null
    var isIconFirstLayout = false
        private set
    private var createdAt: Long = 0
    private var adEnabled = true
    /**
     * Mirrors onWindowFocusChanged. initPermissionFlags forces it false on special phones, so a
     * real focus event is needed before the ad shows.
     */
    private var windowFocused = false
    /**
     * When true, the ad is held back until the window has focus, and then shown after an extra
     * delay.
     */
    private var isSpecialPhone = false
    /**
     * Marks an ad that became ready while the window had no focus; checkSpecialPhoneShowAd acts on
     * it once focus arrives.
     */
    private var pendingShowAd = false
    /**
     * Stays -1 when nothing was stored, which makes isFirstInstall true. Any value above 0 makes
     * loadSplashAd skip the billing query.
     */
    private var savedSplashTime: Long = -1L
    /**
     * Only onReadyToLeave sets this, not onResume; until then proceedIfReady defers navigation.
     */
    private var resumed = false
    /**
     * Snapshot of StepUtils.isLogOn taken in onCreate; gates most of the log calls here.
     */
    private var logEnabled = false
    /**
     * True when ActivityStack held no activities at create time; gates the one-time setup in
     * onCreate and initViewsAndState.
     */
    private var firstLaunch = true
    /**
     * True when the splash UI is skipped: both layouts are hidden and onCreate navigates right
     * away.
     */
    var fastPath = false
        private set
    private var isFirstInstall = false
    /**
     * Read from a boolean extra in onCreate and onNewIntent. It sends buildNextIntent straight to
     * MainActivity and stops runShowAdWhenReady from showing an ad.
     */
    private var launchedWithTFlag = false
    private var privacyAccepted = false
    private val pageDelegate = SplashAdHelper()
    private var billingController: BillingController? = null
    private var receiverRegistered = false
    /**
     * Set just before finish in startNextActivity; onDestroy notifies the language screen only
     * when the activity ended any other way.
     */
    private var finishedByIntent = false
    private var animatorSet: AnimatorSet? = null
    /**
     * Counts countLaunch calls; only the first one predownloads achievement resources.
     */
    private var launchCount = 0
    /**
     * Set before the interstitial is shown, so onResume after the ad closes goes on to
     * proceedIfReady, and proceedIfReady does not show the ad page again.
     */
    var isAdShown = false
        private set
    /**
     * Set once navigation starts, so later callbacks cannot launch a second screen.
     */
    private var isNavigating = false
    /**
     * Remembers a navigation request made before onReadyToLeave; onReadyToLeave replays it.
     */
    private var isPendingNavigation = false
    /**
     * Holds the pending delayed focus check, cancelled before a new one starts so only one is ever
     * waiting.
     */
    private var specialPhoneJob: Job? = null
    /**
     * Compared with the time of the permission result to tell a quick answer from one that took
     * longer than 300 ms.
     */
    private var permissionRequestTime: Long = 0

    private fun trackStartup() {
        AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * Logs launch-intent extras, reports the pending FeatureFlags2 value once, then handles the
     * achievement extra. An int extra of 0 dismisses; any other value, including the missing-extra
     * default -1, opens.
     */
    private fun handleLaunchIntent() {
        val action1 = intent.getStringExtra(StringDecoder.decode("", ""))
        if (!TextUtils.isEmpty(action1) && action1 == StringDecoder.decode("", "")) {
            AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val from = intent.getStringExtra(StringDecoder.decode("", ""))
            if (!TextUtils.isEmpty(from) && (from == StringDecoder.decode("", "") ||
                        from == StringDecoder.decode("", "") || from == StringDecoder.decode("", ""))
            ) {
                AnalyticsLogger.logEvent(
                    this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + from + StringDecoder.decode("", "")
                )
            }
        }

        val isTarget = FeatureFlags2.isPending(this)
        if (StepUtils.isLogOn()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isTarget + StringDecoder.decode("", ""))
        }
        if (isTarget) {
            val flag = StepUtils.persistDeviceString(this, StringDecoder.decode("", ""), null, "")
            if (StepUtils.isLogOn()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + flag + StringDecoder.decode("", ""))
            }
            if (StringDecoder.decode("", "") == flag) {
                val value = StepUtils.persistDeviceString(this, StringDecoder.decode("", ""), null, "")
                EventTracker.logWithValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), value)
            }
            // Clearing the pending flag after the report keeps later launches from reporting it
            // again.
            FeatureFlags2.setPending(this, false)
        }

        val ok = intent.getStringExtra(StringDecoder.decode("", ""))
        if (ok != null) {
            AnalyticsLogger.logEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), ok)
            if (intent.getIntExtra(StringDecoder.decode("", ""), -1) == 0) {
                AchievementManager.handleDismiss(this)
            } else {
                AchievementManager.handleOpen(this)
            }
        }
    }

    private fun setStatusText(text: String) {
        mottoView.text = text
        TextFitter.fit(text, mottoView, 3)
    }

    private fun isFirstOpen(): Boolean = StepUtils.isFirstOpen(this)

    /**
     * isAdShown is set before the interstitial shows, so the onResume that follows the ad sees it
     * set.
     */
    private fun markAdShownAndLoad() {
        isAdShown = true
        InterstitialAdManager.getInstance().show(this)
    }

    /**
     * Returns at once while the ad page is already showing. Otherwise it waits until the activity
     * is resumed, then shows the interstitial immediately, or on special phones after 600 ms and
     * only with window focus. Without focus it sets pendingShowAd for checkSpecialPhoneShowAd.
     * Finally it stops the page timer and shows the page. The T flag or a started navigation
     * cancels all of this.
     */
    private fun runShowAdWhenReady() {
        if (pageDelegate.isEnabled(this) && pageDelegate.isShowing(this)) {
            return
        }
        lifecycleScope.launchWhenResumed {
            if (StepUtils.isDebugMode()) {
                Log.e("", "" + launchedWithTFlag)
            }
            if (launchedWithTFlag || isNavigating) {
                return@launchWhenResumed
            }
            if (logEnabled) {
                Log.e("", "")
            }
            if (!isSpecialPhone) {
                markAdShownAndLoad()
            } else {
                delay(600L)
                if (windowFocused) {
                    markAdShownAndLoad()
                } else {
                    pendingShowAd = true
                }
            }
            pageDelegate.stopTimer()
            if (pageDelegate.isEnabled(this@SplashInActivity)) {
                pageDelegate.show(this@SplashInActivity)
            }
        }
    }

    /**
     * Asks the ad page for the intent of the next screen, adds the ad placement when there is ad
     * info, and navigates with it. A null intent makes startNextActivity fall back to
     * buildNextIntent.
     */
    private fun setupAdIntentCallback() {
        if (pageDelegate.isEnabled(this)) {
            pageDelegate.requestIntent(this, object : SplashAdPage.IntentCallback {
                override fun onIntent(intent: Intent?) {
                    if (intent != null) {
                        val info = pageDelegate.getAdInfo()
                        if (info != null) {
                            intent.putExtra(StringDecoder.decode("", ""), info.placement)
                        }
                    }
                    proceedIfReady(intent)
                }
            })
        }
    }

    private fun startEnterAnimation() {
        if (isIconFirstLayout) {
            playFirstAnimation()
        } else {
            playFallbackAnimation()
        }
    }

    /**
     * Plays three one-second stages in order. The icon animates 0.4 to 1.2 to 1.0 on two
     * properties. Then the title animates 100 to 0 and 0 to 1, then the description does the same,
     * for about 3000 ms in total. If building or starting the animators throws, the catch makes
     * all three views fully opaque so none stays hidden.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun playFirstAnimation() {
        try {
            iconFirstView.alpha = 1.0f
            val iconScaleX = ObjectAnimator.ofFloat(iconFirstView, StringDecoder.decode("", ""), 0.4f, 1.2f, 1.0f)
                .setDuration(1000L)
            val iconScaleY = ObjectAnimator.ofFloat(iconFirstView, StringDecoder.decode("", ""), 0.4f, 1.2f, 1.0f)
                .setDuration(1000L)
            val titleMove = ObjectAnimator.ofFloat(titleFirstView, StringDecoder.decode("", ""), 100.0f, 0.0f)
                .setDuration(1000L)
            val titleAlpha = ObjectAnimator.ofFloat(titleFirstView, StringDecoder.decode("", ""), 0.0f, 1.0f)
                .setDuration(1000L)
            val descMove = ObjectAnimator.ofFloat(descFirstView, StringDecoder.decode("", ""), 100.0f, 0.0f)
                .setDuration(1000L)
            val descAlpha = ObjectAnimator.ofFloat(descFirstView, StringDecoder.decode("", ""), 0.0f, 1.0f)
                .setDuration(1000L)
            animatorSet = AnimatorSet()
            animatorSet!!.interpolator = DecelerateInterpolator()
            animatorSet!!.play(iconScaleX).with(iconScaleY)
            animatorSet!!.play(titleMove).after(iconScaleX)
            animatorSet!!.play(titleMove).with(titleAlpha)
            animatorSet!!.play(descMove).after(titleMove)
            animatorSet!!.play(descMove).with(descAlpha)
            animatorSet!!.start()
        } catch (ex: Exception) {
            iconFirstView.alpha = 1.0f
            titleFirstView.alpha = 1.0f
            descFirstView.alpha = 1.0f
        }
    }

    private fun isFirstFlow(): Boolean = isIconFirstLayout && !isSpecialChannel()

    /**
     * A showing guide screen is kept; otherwise every activity except the splash and MainActivity
     * is finished first. Any exception is printed and leaves this activity open, with
     * finishedByIntent unchanged.
     */
    private fun startNextActivity(intent: Intent?) {
        try {
            if (!isGuideShowing()) {
                ActivityStack.getInstance().finishAllExceptSplashAndMain()
            }
            val nextIntent: Intent = intent ?: buildNextIntent()
            onBeforeNavigate(nextIntent)
            startActivity(nextIntent)
            logStep(StringDecoder.decode("", ""))
            finishedByIntent = true
            finish()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun logTFlag() {
        if (launchedWithTFlag) {
            AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    /**
     * Cancels running animations first. The background scales 1.0 to 1.09 over the whole splash
     * duration, while the icon, motto, author and status fade in over splashDuration × 0.36111.
     * With 4800 ms that is 1733 ms, and everything starts after 100 ms. The four fade animators
     * share one PropertyValuesHolder.
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun playFallbackAnimation() {
        try {
            cancelAnimations()
            // This local copy shadows the field so the Long arithmetic below stays simple.
            val splashDuration = splashDuration.toLong()
            var iconDuration = (splashDuration * 0.36111).toLong()

            statusDataView.alpha = 0f
            mottoView.alpha = 0f
            mottoAuthorView.alpha = 0f
            progressView.visibility = View.VISIBLE
            progressView.playAnimation()

            val scalePropX = PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 1.0f, 1.09f)
            val scalePropY = PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 1.0f, 1.09f)
            val alphaProp = PropertyValuesHolder.ofFloat(StringDecoder.decode("", ""), 0.0f, 1.0f)

            val titleAnimator1 = ObjectAnimator.ofPropertyValuesHolder(iconView, alphaProp).setDuration(iconDuration)
            val titleAnimator2 = ObjectAnimator.ofPropertyValuesHolder(mottoView, alphaProp).setDuration(iconDuration)
            val titleAnimator3 = ObjectAnimator.ofPropertyValuesHolder(mottoAuthorView, alphaProp).setDuration(iconDuration)
            val titleAnimator4 = ObjectAnimator.ofPropertyValuesHolder(statusDataView, alphaProp).setDuration(iconDuration)
            val bgAnimator = ObjectAnimator.ofPropertyValuesHolder(splashBgView, scalePropX, scalePropY).setDuration(splashDuration)

            val set = AnimatorSet()
            animatorSet = set
            set.interpolator = AccelerateDecelerateInterpolator()
            set.playTogether(bgAnimator, titleAnimator1, titleAnimator2, titleAnimator3, titleAnimator4)
            set.startDelay = 100L
            set.start()
        } catch (ex: Exception) {
            statusDataView.alpha = 1f
            mottoView.alpha = 1f
            mottoAuthorView.alpha = 1f
        }
    }

    /**
     * Runs only when logging is on. It shows the guide notification and marks it shown when
     * AnalyticsTracker allows it.
     */
    private fun maybeLogLaunchEvent() {
        if (!logEnabled) return
        if (AnalyticsTracker.shouldLog(this, StringDecoder.decode("", ""))) {
            GuideNotifier.show(this)
            GuideState.markShown(this)
        }
    }

    /**
     * Builds the day-count line. The start is startTime when it lies between 1 and the install
     * time, otherwise the install time; days is the gap to today plus 1, at least 1. For example,
     * if daysBetween returns 4, then days = 5 and the plural resource is used; on the install day,
     * days = 1 and the singular one is used.
     */
    private fun buildDescriptionText(): SpannableStringBuilder {
        val installTime = StepUtils.getInstallTime(this)
        val startTime = StepUtils.getStartTime(this)
        val days = Math.max(
            1,
            DateUtils.daysBetween(
                this,
                if (1L <= startTime && startTime < installTime) startTime else installTime,
                DateUtils.today()
            ) + 1
        )
        val language = LocaleManager.getLanguage(this)
        val isOtherLang = StringDecoder.decode("", "") == language
        val motto = String.format(Locale.ENGLISH, StringDecoder.decode("", ""), days)
        // A newline follows the number unless the current language equals the one decoded value
        // compared above.
        val content: String = if (1 == days) {
            getString(2131887013, if (isOtherLang) motto else "$motto\n")
        } else {
            getString(2131887014, if (isOtherLang) motto else "$motto\n")
        }
        val builder = SpannableStringBuilder(content)
        // The spans are applied only if the formatted resource still contains the number text
        // unchanged. 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and style 0 is Typeface.NORMAL.
        if (content.contains(motto)) {
            val start = content.indexOf(motto)
            builder.setSpan(
                AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.cm_sp_58)),
                start, start + motto.length, 17
            )
            val font = Typeface.create(StringDecoder.decode("", ""), 0)
            builder.setSpan(CustomTypefaceSpan(font), start, start + motto.length, 17)
        }
        return builder
    }

    /**
     * The boolean extra takes precedence. Otherwise only the type values 100 and 102 are logged;
     * any other type, including the default 0, logs nothing.
     */
    private fun logNotificationClick(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            val type = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            if (100 == type) {
                AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else if (102 == type) {
                AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Returns when a flag says to skip the check or the fonts are already loaded. Otherwise the
     * load runs on the IO dispatcher in lifecycleScope, using the application context.
     */
    private fun checkFontTask() {
        val skip = FeatureFlags.skipFontCheck(this)
        if (FontLoader.isDebug()) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + skip)
        }
        if (skip) {
            return
        }
        val loaded = FontLoader.isLoaded(this)
        if (FontLoader.isDebug()) {
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + loaded)
        }
        if (loaded) {
            return
        }
        val appContext = applicationContext
        lifecycleScope.launch(Dispatchers.IO) {
            FontLoader.load(appContext, this@SplashInActivity)
        }
    }

    /**
     * Returning users who have not accepted privacy are left unchanged. Otherwise the phone counts
     * as special on API 30 to 32 with one of four manufacturers, or whenever privacy was accepted;
     * focus is then reset so the ad waits for a fresh focus event.
     */
    private fun initPermissionFlags() {
        if (!isFirstOpen() && !privacyAccepted) {
            if (logEnabled) {
                Logger.getInstance().log(TAG4, StringDecoder.decode("", ""))
            }
            return
        }

        val manufacturer = Build.MANUFACTURER
        val lowerMan = manufacturer.lowercase()
        val sdkInt = Build.VERSION.SDK_INT

        val shouldOverride = if (sdkInt in 30..32) {
            when (lowerMan) {
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") -> true
                else -> false
            }
        } else {
            false
        }

        if (shouldOverride || privacyAccepted) {
            windowFocused = false
            isSpecialPhone = true
        }

        if (logEnabled) {
            Logger.getInstance().log(TAG4, StringDecoder.decode("", "") + isSpecialPhone)
        }
    }

    /**
     * Only the first call predownloads achievement resources. While flag 75 is off, the decrypt
     * cache is cleared once, and the persisted boolean written afterwards keeps it from happening
     * again.
     */
    private fun countLaunch() {
        if (launchCount == 0) {
            AchResDownloadUtil.preDownloadAchRes(this)
        }
        launchCount++
        if (!FeatureFlags.isFlag75Enabled(this)) {
            val flag = StepUtils.persistDeviceBoolean(this, StringDecoder.decode("", ""), null, false)
            Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + flag)
            if (!flag) {
                AchResDownloadUtil.clearDecryptCache(applicationContext)
                StepUtils.persistDeviceBoolean(this, StringDecoder.decode("", ""), true, false)
            }
        }
    }

    /**
     * Returns when a splash time above 0 is stored. Otherwise it creates a BillingController whose
     * listener syncs purchases with the application context, then queries it; onDestroy releases
     * it.
     */
    private fun loadSplashAd() {
        if (savedSplashTime > 0L) {
            return
        }
        val ctx = applicationContext
        if (logEnabled) {
            Logger.getInstance().log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        billingController = BillingController(this, false).apply {
            setListener { BillingController.syncPurchases(ctx) }
        }
        billingController?.query()
    }

    /**
     * Acts only when focus, a pending ad and a special phone all hold. After the delay it checks
     * focus again, because focus can be lost while it waits.
     */
    private fun checkSpecialPhoneShowAd() {
        if (windowFocused && pendingShowAd && isSpecialPhone) {
            specialPhoneJob?.cancel()
            specialPhoneJob = lifecycleScope.launch {
                val manufacturer = Build.MANUFACTURER
                val lower = manufacturer.lowercase()
                if (lower == "") {
                    delay(SPECIAL_PHONE_DELAY_SLOW)
                } else {
                    delay(SPECIAL_PHONE_DELAY_FAST)
                }
                if (logEnabled) {
                    Logger.getInstance().log(TAG4, "" + windowFocused)
                }
                if (windowFocused) {
                    runShowAdWhenReady()
                }
            }
        } else if (logEnabled) {
            Logger.getInstance().log(
                TAG4,
                StringDecoder.decode("", "") + windowFocused + StringDecoder.decode("", "") + pendingShowAd +
                        StringDecoder.decode("", "") + isSpecialPhone
            )
        }
    }

    /**
     * Runs at most once: the persisted marker is written before the first-install check, so later
     * launches return at the top.
     */
    private fun showPrivacyHint() {
        if (FeatureFlags.isFlag80Enabled(this) || StepUtils.persistBoolean(this, StringDecoder.decode("", ""), null, false)) {
            return
        }
        val isFirstInstall = StepUtils.isFirstInstall(this)
        StepUtils.persistBoolean(this, StringDecoder.decode("", ""), true, false)
        if (isFirstInstall) {
            StepUtils.putBoolean(this, StringDecoder.decode("", ""), true)
            if (StepUtils.isDebugMode()) {
                Logger.getInstance().logToFile(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * pageDelegate.stopLoading runs even if cancelling the animators throws.
     */
    private fun cancelAnimations() {
        try {
            if (animatorSet?.isStarted == true) {
                animatorSet?.cancel()
            }
            progressView.cancelAnimation()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        pageDelegate.stopLoading()
    }

    /**
     * Zero repeats and removing listeners mean no animator callback fires after the reset.
     */
    private fun resetLottie() {
        val lottie = adLoadingView
        lottie.repeatCount = 0
        lottie.pauseAnimation()
        lottie.removeAllAnimatorListeners()
        lottie.cancelAnimation()
    }

    private fun onBeforeNavigate(intent: Intent?) {}

    /**
     * The order matters. Before onReadyToLeave it only records the request. Once navigation has
     * started, repeat calls do nothing. Then the ad page is marked as navigated, and shown unless
     * the interstitial already was. isNavigating is set before the activity starts so re-entrant
     * callbacks return early.
     */
    private fun proceedIfReady(intent: Intent? = null) {
        if (logEnabled) {
            Log.i(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + resumed + StringDecoder.decode("", "") + isNavigating
            )
        }
        if (!resumed) {
            isPendingNavigation = true
            if (logEnabled) {
                Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            return
        }
        if (isNavigating) {
            return
        }
        if (pageDelegate.isEnabled(this)) {
            pageDelegate.markNavigated()
            if (!isAdShown) {
                pageDelegate.show(this)
            }
        }
        isNavigating = true
        startNextActivity(intent)
        finish()
    }

    /**
     * The first-open layout and the normal layout swap visibility only off the fast path, since
     * onCreate already hid both there. The first-open branch also recolors the window and logs the
     * page view.
     */
    private fun initViewsAndState() {
        isIconFirstLayout = isFirstOpen()

        progressView.visibility = View.INVISIBLE
        progressView.cancelAnimation()

        if (isIconFirstLayout) {
            if (!fastPath) {
                cstlFirstLayout.visibility = View.VISIBLE
                cstlNormalLayout.visibility = View.GONE
            }
            window.decorView.setBackgroundColor(resources.getColor(R.color.color_splash_first_bg, null))
            iconFirstView.setImageResource(R.drawable.icon_square)
            EventTracker.logPage(this, StringDecoder.decode("", ""), EventName.SPLASH)
        } else {
            if (!fastPath) {
                cstlFirstLayout.visibility = View.GONE
                cstlNormalLayout.visibility = View.VISIBLE
            }
            resetLottie()
        }

        // Each status view gets its own builder instance.
        statusDataView.text = buildDescriptionText()
        statusDataTwoView.text = buildDescriptionText()

        startSplashAnim()
        handleLaunchIntent()
        StepUtils.refreshSettings(this)
        showVersionInfo()

        // Upgrade, achievement setup and checks run only when no other activity existed; the
        // achievement scan goes to the IO dispatcher with the application context.
        if (firstLaunch) {
            UpgradeManager.getInstance().start(applicationContext, lifecycleScope)
            AchievementManager.init(this)
            AchievementManager.check(this)
            if (!AchievementUtils.isIntroShown(this)) {
                val appContext = applicationContext
                lifecycleScope.launch(Dispatchers.IO) { checkAchievements(appContext) }
            }
        }

        WaterRepository.refresh()
        maybeLogLaunchEvent()
        showPrivacyHint()
    }

    /**
     * When resources are missing or the app was already opened today, default text and a
     * low-resolution background are shown and the ad intent callback is set up. The Glide call
     * loads at 0.2 of the view size with no disk cache. After that the receiver is registered, and
     * on its first registration every resource group is downloaded.
     */
    private fun registerReceivers() {
        val filter = IntentFilter(StringDecoder.decode("", ""))
        receiverHolder = ReceiverHolder(this)

        val isToday = DateUtils.today() == StepUtils.getLastOpenDay(this)

        if (!ResourceDownloader.isDownloaded(ResourceConfig.current()) || isToday) {
            if (!BuildFlags.isTestMode) {
                val logger = Logger.getInstance()
                val tag = StringDecoder.decode("", "")
                val first: String
                val second: String
                if (isToday) {
                    first = ""
                    second = ""
                } else {
                    first = ""
                    second = ""
                }
                logger.log(tag, StringDecoder.decode(first, second))
            }
            val tag = getString(2131886643)
            setStatusText(tag)
            mottoAuthorView.setText(2131886994)
            com.bumptech.glide.Glide.with(this)
                .load(R.drawable.bg_splash)
                .priority(com.bumptech.glide.Priority.HIGH)
                .centerCrop()
                .sizeMultiplier(0.2f)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(splashBgView)
            setupAdIntentCallback()
        }

        // A non-default language replaces any motto set above with another fixed string.
        if (!isDefaultLanguage()) {
            val legacy2 = getString(2131887037)
            setStatusText(legacy2)
            mottoAuthorView.setText(2131886994)
        }

        if (!receiverRegistered) {
            // The second action is listened for only when the app was not opened today yet, or in
            // debug test builds.
            if (!isToday || (BuildFlags.isDebug && BuildFlags.isTestMode)) {
                filter.addAction(StringDecoder.decode("", ""))
            }
            receiverRegistered = true

            val list = ArrayList<RemoteResource>()
            list.addAll(listOf(*BackgroundResource.values()))
            list.addAll(listOf(*SplashResource.values()))
            list.addAll(listOf(*GuideResource.values()))
            list.addAll(listOf(*CommonResource.values()))

            LocalBroadcastManager.getInstance(this).registerReceiver(receiverHolder!!, filter)
            ResourceDownloader.download(this, list, ResourceConfig.current())
        } else {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiverHolder!!, filter)
        }
    }

    private fun isDefaultLanguage(): Boolean = StringDecoder.decode("", "") == LocaleManager.getLanguage(this)

    private fun isGuideShowing(): Boolean = EvraNixLanguageActivity.isShowing || ProfileGuideActivity.isShowing

    private fun isSpecialChannel(): Boolean = StringDecoder.decode("", "") == AppInfo.getChannel(this)

    private fun logStep(action: String) {
        if (logEnabled) {
            Logger.getInstance().log(TAG4, action)
        }
    }

    /**
     * The routes are: MainActivity with isProFlow and isProLanguage false; the language screen
     * with both true; ProfileGuideActivity with only isProFlow true. The T flag always wins and
     * selects MainActivity. For example, a first open on a non-special channel without the T flag
     * goes to the language screen, and the same open on the special channel goes to
     * ProfileGuideActivity.
     */
    private fun buildNextIntent(): Intent {
        if (StepUtils.isDebugMode()) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + launchedWithTFlag)
        }

        val intent = Intent()
        // 当启动语言设置或Pro引导页时, 从此进入此方法
        if (isGuideShowing()) {
            if (launchedWithTFlag) {
                finishGuideActivities()
                intent.setClass(this, MainActivity::class.java)
                isProFlow = false
                isProLanguage = false
                intent.putExtras(getIntent())
            } else if (EvraNixLanguageActivity.isShowing) {
                intent.setClass(this, EvraNixLanguageActivity::class.java)
                isProFlow = true
                isProLanguage = true
            } else {
                intent.setClass(this, ProfileGuideActivity::class.java)
                isProFlow = true
                isProLanguage = false
                if (isFirstFlow()) {
                    intent.putExtra(StringDecoder.decode("", ""), true)
                }
            }
        } else {
            // 判断是否走Pro流程
            if (!isIconFirstLayout) {
                if (BuildFlags.isDebug) {
                    val debugMode = DebugStepConfigActivity.forceGuide
                    // The debug override applies only when forceGuide is explicitly true; null or
                    // false falls through to MainActivity.
                    if (debugMode != null && debugMode) {
                        if (launchedWithTFlag) {
                            finishGuideActivities()
                            intent.setClass(this, MainActivity::class.java)
                            isProFlow = false
                            isProLanguage = false
                        } else if (isFirstFlow()) {
                            // The pending language is cleared so the language screen starts with
                            // no preselection.
                            EvraNixLanguageActivity.pendingLanguage = null
                            intent.setClass(this, EvraNixLanguageActivity::class.java)
                            isProFlow = true
                            isProLanguage = true
                        } else {
                            intent.setClass(this, ProfileGuideActivity::class.java)
                            isProFlow = true
                            isProLanguage = false
                        }
                        intent.putExtras(getIntent())
                        return intent
                    }
                }
                intent.setClass(this, MainActivity::class.java)
                isProFlow = false
                isProLanguage = false
                intent.putExtras(getIntent())
                return intent
            }
            // 首次流程
            if (launchedWithTFlag) {
                finishGuideActivities()
                intent.setClass(this, MainActivity::class.java)
                isProFlow = false
                isProLanguage = false
            } else {
                if (isFirstFlow()) {
                    EvraNixLanguageActivity.pendingLanguage = null
                    intent.setClass(this, EvraNixLanguageActivity::class.java)
                    isProFlow = true
                    isProLanguage = true
                } else {
                    intent.setClass(this, ProfileGuideActivity::class.java)
                    isProFlow = true
                    isProLanguage = false
                }
            }
            intent.putExtras(getIntent())
        }
        return intent
    }

    /**
     * Finishes whichever guide activities are on the stack, then records the finished and
     * completed state on both guide classes.
     */
    private fun finishGuideActivities() {
        val profileActivity = ActivityStack.getInstance().findActivity(ProfileGuideActivity::class.java)
        profileActivity?.finish()
        val languageActivity = ActivityStack.getInstance().findActivity(EvraNixLanguageActivity::class.java)
        languageActivity?.finish()
        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        ProfileGuideActivity.markFinished(this, true)
        EvraNixLanguageActivity.setFinished(true)
        ProfileGuideActivity.setCompleted(true)
    }

    /**
     * splashDuration is always set, even on the fast path; only the enter animation is skipped
     * there.
     */
    private fun startSplashAnim() {
        splashDuration = 4800
        if (!fastPath) {
            startEnterAnimation()
        }
    }

    /**
     * Asks only on a first install, when settings allow it, on API 33 or later, and if no request
     * was made before. The request time is stored for the result timing, and splashState tells the
     * main screen that the request happened.
     */
    private fun requestPostNotificationPermission() {
        if (isFirstInstall && AppSettings.canAskNotification(this) && Build.VERSION.SDK_INT >= 33 &&
            !StepUtils.hasRequestedNotification(this)
        ) {
            permissionRequestTime = System.currentTimeMillis()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(StringDecoder.decode("", "")),
                PERMISSION_REQUEST_CODE
            )
            splashState.isPending = true
        }
    }

    /**
     * Logs the version name only on the first launch of a version.
     */
    private fun showVersionInfo() {
        if (!StepUtils.isFirstVersionLaunch(this, false)) {
            return
        }
        try {
            val versionName = applicationContext.packageManager.getPackageInfo(packageName, 0).versionName
            AnalyticsLogger.logEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), versionName)
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }
    }

    override fun shouldShowGuide(): Boolean {
        if (logEnabled) {
            Logger.getInstance().log(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + adEnabled + "" + ConsentUtils.isAllowed(this)
            )
        }
        // The logged values are informational; the result depends only on isFirstOpen.
        return isFirstOpen()
    }

    /**
     * The only place resumed becomes true; it replays a navigation that proceedIfReady deferred.
     */
    override fun onReadyToLeave() {
        resumed = true
        if (logEnabled) {
            Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + isPendingNavigation)
        }
        if (isPendingNavigation) {
            proceedIfReady()
        }
    }

    override fun pageName(): String = StringDecoder.decode("", "")

    /**
     * One action swaps in a background and quote, unless the activity is finishing; the other goes
     * to the next page. The motto width is 80% of the screen minus 20 px; at 1080 px that is 844
     * px. Only the default language replaces the motto text and author.
     */
    override fun onReceiveAction(context: Context, action: String, intent: Intent) {
        if (action == StringDecoder.decode("", "")) {
            if (StepUtils.isLogOn()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            val background = SplashContent.getBackground(this, true)
            val quote = SplashContent.getQuote(this, false)
            if (!isFinishing) {
                background.loadInto(this, splashBgView)
                val text = quote.getText(this)
                val maxWidth = (context.resources.displayMetrics.widthPixels * 0.8).toInt() - 20
                ViewUtils.autoSize(mottoView, text, 1, maxWidth, 0, 3)
                if (isDefaultLanguage()) {
                    setStatusText(text)
                    val name: String = quote.name
                    val author = QuoteAuthors.getAuthor(this, name)
                    mottoAuthorView.text = author
                    if (logEnabled) {
                        Logger.getInstance().log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + quote.getText(this))
                    }
                    if (logEnabled) {
                        Logger.getInstance().log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + author)
                    }
                }
                setupAdIntentCallback()
            }
        } else if (action == StringDecoder.decode("", "")) {
            goToNextPage()
        }
    }

    override fun screenTag(): String = StringDecoder.decode("", "")

    override fun onFragmentChanged(index: Int, fragment: Fragment) {
    }

    override fun onAdLoaded() {
        if (logEnabled) {
            Logger.getInstance().log(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + adEnabled + "" + ConsentUtils.isAllowed(this)
            )
        }
        // On special phones without focus the ad is only marked pending; focus later triggers
        // checkSpecialPhoneShowAd.
        if (isSpecialPhone && !windowFocused) {
            pendingShowAd = true
            return
        }
        runShowAdWhenReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A rejected launch returns before setContentView, which is why the other overrides check
        // skipCreate.
        if (!LaunchGuard.check(this)) {
            skipCreate = true
            return
        }
        logNotificationClick(intent)
        skipCreate = false
        showOpenAd = false
        AppSettings.reset()
        ScreenUtils.init(this)
        setContentView(R.layout.activity_splash)
        StepUtils.recordOpen(this)
        val hasActivities = ActivityStack.getInstance().hasActivities()
        // No activities in ActivityStack means a cold start, which runs the one-time setup below.
        firstLaunch = !hasActivities
        privacyAccepted = InterstitialAdManager.getInstance().isPrivacyAccepted()
        AppSettings.load(this)
        // Another open activity, the special channel or StepUtils.isFirstInstall skip the splash
        // UI.
        fastPath = hasActivities || isSpecialChannel() || StepUtils.isFirstInstall(this)
        if (fastPath) {
            cstlFirstLayout.visibility = View.GONE
            cstlNormalLayout.visibility = View.GONE
            window.decorView.setBackgroundColor(resources.getColor(R.color.color_bg, null))
            adStatus = 0
        } else {
            trackStartup()
            adStatus = 1
        }
        savedSplashTime = StepUtils.persistLong(this, StringDecoder.decode("", ""), -1L)
        isFirstInstall = savedSplashTime == -1L
        logEnabled = StepUtils.isLogOn()
        createdAt = System.currentTimeMillis()
        WidgetsListActivity.fromSplash = true
        FragmentHostApi.attach(this)
        if (firstLaunch) {
            DataSync.start(this)
            AdPreloader.preload(this)
        }
        // Process helpers are reset and set up again only while MainActivity is not on the stack.
        if (!ActivityStack.getInstance().contains(MainActivity::class.java)) {
            ProcessHelper.reset()
            ProcessHelper.init(this)
        }
        if (intent != null) {
            val action = intent.action
            when (action) {
                StringDecoder.decode("", "") -> actionMode = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> actionMode = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> actionMode = StringDecoder.decode("", "")
                StringDecoder.decode("", "") -> actionMode = StringDecoder.decode("", "")
            }
            // The session starts once per process, and not for the one action excluded here.
            if (!TextUtils.equals(action, StringDecoder.decode("", "")) && !SessionTracker.started) {
                SessionTracker.start()
            }
            launchedWithTFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            logTFlag()
        }
        ContextSetup.apply(this)
        initViewsAndState()
        ThemeUtils.apply(this)
        if (firstLaunch) {
            initPermissionFlags()
            registerReceivers()
        }
        UsageTimer.start()
        ScreenTracker.attach(this)
        isQuickStart = hasActivities || isSpecialChannel() || launchedWithTFlag
        // On a cold start a pending guide flag is cleared; without one, the cached guide dialog
        // slot is emptied.
        if (!hasActivities) {
            if (!GuideState.isPending(this)) {
                DialogCache.items[FlagKey.GUIDE_DIALOG.ordinal] = null
            } else {
                GuideState.setPending(this, false)
            }
            if (isSpecialChannel()) {
                AchResDownloadUtil.preDownloadAchRes(this)
            }
        }
        if (firstLaunch) {
            loadSplashAd()
            WidgetsUtil.update(this)
            checkFontTask()
            val appRef = WeakReference(application)
            // trackUserState reads storage, so it runs on its own thread with the application held
            // through a WeakReference.
            Thread {
                val context = appRef.get()
                if (context != null) {
                    trackUserState(context)
                }
            }.start()
            WidgetGuideDialog.prepare(this)
        }
        StepUtils.updateLaunchState(this)
        ReminderHelper.check(this)
        if (isFirstInstall && isSpecialChannel()) {
            if (StepUtils.isDebugMode()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // A first install on the special channel stores 0 as the first-open day.
            StepUtils.persistDeviceInt(this, FlagKey.FIRST_OPEN_DAY.key, 0, -1)
        }
        // The fast path navigates now, or defers until onReadyToLeave, and never asks for the
        // notification permission.
        if (fastPath) {
            countLaunch()
            proceedIfReady()
            return
        }
        requestPostNotificationPermission()
    }

    override fun onDestroy() {
        // These two calls run even when creation was skipped; the cleanup after the skipCreate
        // check only applies to a fully created splash.
        FragmentHostApi.detach()
        if (!finishedByIntent) {
            EvraNixLanguageActivity.onSplashDestroyed(this)
        }
        super.onDestroy()
        if (skipCreate) {
            return
        }
        cancelAnimations()
        logStep(StringDecoder.decode("", ""))
        if (receiverHolder != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverHolder!!)
        }
        resetLottie()
        isQuickStart = false
        AppInfo.clear()
        ScreenTracker.detach()
        billingController?.release()
        pageDelegate.stopTimer()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key code 4 is KeyEvent.KEYCODE_BACK, so back presses are swallowed while the splash
        // shows.
        return if (4 == keyCode) true else super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        // Copying the new extras into the current intent makes buildNextIntent forward them, since
        // it reads getIntent().
        getIntent().replaceExtras(intent)
        super.onNewIntent(getIntent())
        if (skipCreate) {
            return
        }
        launchedWithTFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        logTFlag()
        logNotificationClick(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (skipCreate) {
            return
        }
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                isPermissionDenied = true
            } else {
                StepUtils.onNotificationGranted(this)
            }
            // The click event is logged only when more than 300 ms passed since the request; abs
            // keeps a clock change from producing a negative gap.
            if (Math.abs(System.currentTimeMillis() - permissionRequestTime) > 300L) {
                AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (skipCreate) {
            return
        }
        // After the interstitial closes, or with the T flag, navigation is attempted; it still
        // waits for onReadyToLeave.
        if (isAdShown || launchedWithTFlag) {
            proceedIfReady()
        }
        if (splashDuration > 0) {
            if (StepUtils.isLogOn()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            ResumeMonitor.getInstance().onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        if (skipCreate) {
            return
        }
        // Only the first stop is recorded, as elapsed time since createdAt.
        if (elapsedBeforeStop == 0L) {
            elapsedBeforeStop = System.currentTimeMillis() - createdAt
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (skipCreate) {
            return
        }
        // Every focus change re-checks whether a held-back special-phone ad can now be shown.
        windowFocused = hasFocus
        checkSpecialPhoneShowAd()
    }

    override fun needsFullScreen(): Boolean = false

    override fun canShowAd(): Boolean = AdPolicy.canShow(this)

    /** The splash ad is done with (shown, failed or skipped): go on as the launch screen does. */
    override fun goNext() = goToNextPage()

    override fun onSplashAdLoaded() = onAdLoaded()

    /**
     * Returns while the ad page is showing. Otherwise, once resumed and with no interstitial
     * shown, it waits out the page's remaining time before navigating; with 1500 ms left, for
     * example, it delays 1500 ms and then calls proceedIfReady.
     */
    override fun goToNextPage() {
        if (StepUtils.isFirstInstall(this)) {
            countLaunch()
        }
        if (logEnabled) {
            Logger.getInstance().log(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + adEnabled + "" + ConsentUtils.isAllowed(this)
            )
        }
        if (pageDelegate.isEnabled(this) && pageDelegate.isShowing(this)) {
            return
        }
        lifecycleScope.launchWhenResumed {
            val waitTime = pageDelegate.getRemainingTime()
            if (!isAdShown && waitTime > 0L) {
                delay(waitTime)
            }
            pageDelegate.stopTimer()
            proceedIfReady()
        }
    }

    /** Whether the launch screen's permission request still waits to be taken into account by the main screen. */
    class PermissionAsk {
        /**
         * Set to true only by requestPostNotificationPermission here.
         */
        var isPending = false
    }
}
