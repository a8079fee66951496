/*
 * Shows a full-screen welcome screen with looping walking animations and a greeting while a main
 * ad is shown or loaded, then closes itself. tryStart or startDirect launch it. onCreate records
 * the start time in companion fields, arms timeout message 256 from MainAdManager's welcome
 * timeout, and calls loadAd. loadAd registers adListener and either shows a held ad or requests
 * one. The timeout handler, the listener callbacks and showAd2 each call reportDwellTime, which
 * logs the bucketed display time once per launch.
 */
package stepcounter.pedometer.stepstracker.ads

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import ads.AdListener2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import screen.ScreenUtils
import kotlinx.coroutines.delay
import app.startup.ActivityTracker
import splash.MainAdManager
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import app.startup2.StringDecoder
import support.PermissionChecker
import listener.AnalyticsTracker
import utils.Analytics
import app.support.StepUtils

class BackWelcomeActivity : BaseActivity() {
    /* 广告触发来源 */
    var source = ""
        /**
         * Set only in onCreate from a string extra, and empty when that extra is absent; both
         * launchers put the launching context's simple class name in an extra.
         */
        private set

    /* 关于动画的view */
    private val walkAnimView by lazy { findViewById<LottieAnimationView>(R.id.anim_walk)!! }
    private val bgAnimView by lazy { findViewById<LottieAnimationView>(R.id.anim_bg)!! }
    private val welcomeDescView by lazy { findViewById<AppCompatTextView>(R.id.tv_welcome_desc)!! }

    /* 当前策略的最小显示时长 */
    private var minShowTime = 0L

    /**
     * 是否允许用户响应返回键(销毁Activity)
     */
    private var canPressBack = false

    private val TAG = StringDecoder.decode("", "")

    /**
     * 开屏广告监听
     */
    private val adListener = object : AdListener2() {

        // When changed is true, the ad manager is told this activity showed the ad. Either way the
        // timeout is cancelled and dwell time reported, but the screen closes only when changed is
        // false.
        override fun onConsentChanged(changed: Boolean) {
            super.onConsentChanged(changed)
            if (StepUtils.isDebugDisabled()) Log.e(TAG, StringDecoder.decode("", "") + changed)
            if (changed) {
                MainAdManager.getInstance().markShown(this@BackWelcomeActivity)
            }

            handler.removeMessages(256)
            reportDwellTime()

            if (!changed) finish()
        }

        // The timeout is removed before finishing, so the handler cannot report or finish a second
        // time.
        override fun onAdClosed() {
            super.onAdClosed()
            if (StepUtils.isDebugDisabled()) Log.e(TAG, StringDecoder.decode("", ""))
            handler.removeMessages(256)
            reportDwellTime()
            finish()
        }

        override fun onAdFailed(msg: String) {
            super.onAdFailed(msg)
            if (StepUtils.isDebugDisabled()) Log.e(TAG, StringDecoder.decode("", "") + msg)
            handler.removeMessages(256)
            reportDwellTime()
            finish()
        }

        // Hands off to showAd2, which reports dwell time and shows the ad after any minimum
        // display time.
        override fun onAdRequested(context: Context) {
            super.onAdRequested(context)
            if (StepUtils.isDebugDisabled()) Log.e(TAG, StringDecoder.decode("", ""))
            showAd2()
        }
    }

    // 消息256: 显示超时
    private val handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Fires maxShowTime after onCreate unless showAd2, a listener callback or onDestroy
            // removed the message first.
            if (msg.what == 256) {
                reportDwellTime()
                if (StepUtils.isDebugDisabled()) Log.e(TAG, StringDecoder.decode("", ""))
                finish()
            }
        }
    }

    /**
     * These values outlive one instance. Each onCreate resets showStartTime and shownTracked,
     * while maxShowTime keeps the previous value when the new timeout is zero or less.
     */
    companion object {
        /* 界面显示的开始时间, 记录界面显示时长的tag, 当前配置的超时时长: shared with ConfigAdapter.trackBackWelcome */
        @JvmField
        var showStartTime = 0L
        @JvmField
        var shownTracked = false
        @JvmField
        var maxShowTime = 0L

        /**
         * 开屏或老激活
         * @return true 展示成功，否则false
         */
        fun tryStart(ctx: Context): Boolean {

            // A welcome timeout of zero returns false without starting the activity.
            if (MainAdManager.getWelcomeTimeout(ctx) == 0L) {
                if (StepUtils.isDebugDisabled()) {
                    Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                return false
            }
            // startActivity can throw, for instance from a non-Activity context without a new-task
            // flag; any exception is printed and reported as false.
            try {
                val intent = Intent(ctx, BackWelcomeActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), ctx.javaClass.getSimpleName())
                ctx.startActivity(intent)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * Unlike tryStart, this skips the timeout check and lets exceptions propagate. It also
         * adds a true boolean extra that onCreate reads in test builds.
         */
        fun startDirect(ctx: Context) {
            val intent = Intent(ctx, BackWelcomeActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), ctx.javaClass.getSimpleName())
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Runs before super.onCreate and setContentView; a failure is printed and creation
            // continues.
            ActivityTracker.welcomeShown = false
            ScreenUtils.setupScreen(this)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_back_welcome)
        // Passing 0 for both animations makes the screen appear without a transition.
        overridePendingTransition(0, 0)
        if (StepUtils.isDebugDisabled()) {
            Log.e(TAG, StringDecoder.decode("", ""))
        }

        val intent = intent
        if (intent != null) {
            source = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        }
        // Resetting these per launch makes reportDwellTime measure and report only this show.
        showStartTime = System.currentTimeMillis()
        shownTracked = false

        // The boolean extra is read only in test builds; otherwise back stays blocked and
        // minShowTime stays 0.
        if (StepUtils.isTestBuild()) {
            val intent = intent
            if (intent != null && intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
                this.canPressBack = true
                // 带此标记启动时, 允许返回键并设置30秒的最小显示时长
                minShowTime = 30000
            }
        }

        initViews()

        val timeout = MainAdManager.getWelcomeTimeout(this)
        if (StepUtils.isDebugDisabled()) {
            Log.e(TAG, StringDecoder.decode("", "") + timeout + StringDecoder.decode("", ""))
        }
        if (timeout > 0) {
            // The timeout is in seconds, so 5 posts message 256 after 5000 ms; zero or less arms
            // no timeout.
            maxShowTime = timeout * 1000
            handler.sendEmptyMessageDelayed(256, maxShowTime)
        }

        loadAd()

        Analytics.logEvent(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }

    private fun initViews() {
        welcomeDescView.text = pickWelcomeText()
        try {
            walkAnimView.setAnimation(R.raw.walker)
            walkAnimView.repeatCount = LottieDrawable.INFINITE
            walkAnimView.playAnimation()

            bgAnimView.setAnimation(R.raw.walker_bg)
            bgAnimView.repeatCount = LottieDrawable.INFINITE
            bgAnimView.playAnimation()
        } catch (e: OutOfMemoryError) {
            PermissionChecker.onOutOfMemory()
        }
    }


    /**
     * 注册广告相关回调, 已有广告则展示, 否则开始加载
     */
    private fun loadAd() {
        // Registered first, so callbacks from the load started below reach adListener.
        MainAdManager.getInstance().setAdListener(this.adListener)
        if (MainAdManager.getInstance().hasAd()) {
            if (StepUtils.isDebugDisabled()) {
                Log.e(TAG, StringDecoder.decode("", ""))
            }
            showAd2()
        } else {
            if (MainAdManager.getInstance().canLoad(this)) {
                if (StepUtils.isDebugDisabled()) {
                    Log.e(TAG, StringDecoder.decode("", ""))
                }
                MainAdManager.getInstance().loadAd(this)
            } else {
                // With no ad held and loading not allowed, the screen closes at once without
                // reporting dwell time.
                finish()
            }
        }
    }

    /**
     * 上报停留时长
     */
    private fun reportDwellTime() {
        // Several paths call this, and shownTracked lets only the first one report per launch.
        if (!shownTracked) {
            shownTracked = true
        } else return

        var limitTime: Long
        var dwell = System.currentTimeMillis() - showStartTime
        // With a timeout set, dwell is clamped just below it; with maxShowTime 5000, a dwell of
        // 7000 becomes 4999.
        if (maxShowTime != 0L) {
            limitTime = maxShowTime - 1 // 预留1毫秒的检查
            if (dwell >= limitTime) {
                dwell = limitTime
            }
        }

        // 时长小于0则不上报
        if (dwell < 0) {
            return
        }

        // 按3秒分段向上取整: 0～3s上报3, 3～6s上报6, 以此类推.
        limitTime = (dwell / 3000 + 1) * 3
        Analytics.logEventWithValue(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            limitTime.toString()
        )

        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * 尝试展示广告
     */
    private fun showAd2() {
        // Reporting and removing the timeout happen before the wait, so message 256 cannot cut the
        // minimum display delay short.
        reportDwellTime()

        handler.removeMessages(256)

        // The block runs only while the activity is resumed and suspends while it is paused.
        lifecycleScope.launchWhenResumed {
            // 如果小于最小显示时长，需要延长显示时长
            val adMinDelay = minShowTime - Math.abs(System.currentTimeMillis() - showStartTime)
            if (adMinDelay > 0) {
                if (StepUtils.isDebugDisabled()) {
                    Log.e(TAG, "delayTime = $adMinDelay")
                }
                delay(adMinDelay)
            }

            // The ad is checked again after the wait, and the screen closes if none is held.
            if (MainAdManager.getInstance().hasAd()) {
                MainAdManager.getInstance().showAd(hostActivity)
            } else {
                finish()
            }
        }
    }

    private fun pickWelcomeText(): String {
        // 欢迎语的字符串资源id
        val textIds = intArrayOf(
            2131886413,
            2131886414,
            2131886415,
            2131887291,
            2131887290,
            2131887293,
            2131886642
        )

        if (StepUtils.isDebugDisabled()) {
            val debugIndex = AnalyticsTracker.getDebugIndex()
            // A debug index inside the array forces that greeting; out-of-range values fall
            // through to a random pick.
            if (debugIndex >= 0 && debugIndex < textIds.size) {
                Log.e(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + AnalyticsTracker.getDebugIndex()
                )
                return getString(textIds[AnalyticsTracker.getDebugIndex()])
            }
        }
        // indices.random() picks uniformly from 0 to size-1 using Kotlin's default Random.
        val randomIndex = textIds.indices.random()
        return getString(textIds[randomIndex])
    }

    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    override fun shouldSendBroadcast(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityTracker.welcomeShown = false
        if (StepUtils.isDebugDisabled()) {
            Log.e(TAG, StringDecoder.decode("", ""))
        }
        // Removing message 256 stops the main-looper handler from reporting and finishing after
        // destruction. Clearing the listener stops ad callbacks from reaching this instance.
        handler.removeMessages(256)
        MainAdManager.getInstance().setAdListener(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and ignored unless a test-build launch enabled it.
        if (!canPressBack && keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // Any stop not caused by finishing, such as the user leaving the app, closes the screen.
        if (!this.isFinishing) {
            finish()
        }
    }
}
