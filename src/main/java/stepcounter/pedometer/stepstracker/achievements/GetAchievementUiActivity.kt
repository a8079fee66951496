/*
 * Shows one achievement level full screen in one of two modes, picked by an int extra: mode 0 is
 * the level detail opened from a list, with a reached or a not-reached layout, and mode 1 is the
 * unlock celebration with ribbons and two action buttons. onCreate sizes the status bar spacer,
 * binds the views and hands the intent to handleIntent. handleIntent reads the extras, creates the
 * Achievement, wires the buttons, logs analytics and fills the texts. It then calls
 * applyLayoutConstraints, which after a post tunes spacer weights and the video-holder guideline
 * and starts the fade-in animation, and for reached levels preparePlayVideo, which plays a fetched
 * video for special achievements or loads a static icon. When the screen finishes, one result
 * broadcast goes out, guarded by finishHandled and carrying whether the user closed it.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Space
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.DailyStepGoal
import unnamed.MetricUnit as DistanceKmGoal
import unnamed.ItemCategory as LevelGoal
import unnamed.Milestone as MilestoneGoal
import app.achievement.Achievement
import app.achievement.AchievementUtils as AchievementLog
import app.achievement.AchievementUtils
import app.achievement2.LevelAchievement
import app.startup2.StringDecoder
import app.support.ActivityUtils
import app.support.DeviceQuirks
import app.support.StepUtils
import density.DensityUtils
import todaycard.TodayCardUtils
import app.todaycard.TodayCardStore
import app.dimen.DimensionUtils
import screen.ScreenUtils
import listener.ClickListener
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity

/**
 * Started through startScreen (mode 0) or startUnlockedScreen (mode 1); when the mode extra is
 * missing, getIntExtra falls back to mode 0.
 */
class GetAchievementUiActivity : BaseActivity() {

    /**
     * The ad unit id comes from StringDecoder rather than from a literal.
     */
    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Returns false to the base activity's broadcast hook; this screen sends its own local
     * broadcasts from sendResultBroadcast and onDestroy.
     */
    override fun shouldSendBroadcast(): Boolean {
        return false
    }

    /**
     * 0 is the list detail and 1 is the unlock celebration; read in onCreate before handleIntent,
     * which branches on it, and also checked in sendResultBroadcast.
     */
    private var stage = 0
    /**
     * Passed to Achievement.create. Type 0 changes the share mode, the state text and the
     * analytics label, and type 5 hides the progress bar and compares the index with MilestoneGoal
     * ordinals.
     */
    var achievementType = 0
        private set
    /**
     * Zero-based level; the index equal to getLevelCount() - 1 counts as the top level, so with 10
     * levels index 9 selects bg_ach_top_max and the top-level share fragment.
     */
    var achievementIndex = 0
        private set
    /**
     * Chooses between the reached and not-reached layouts in handleIntent and
     * applyLayoutConstraints.
     */
    private var hasReached = false
    /**
     * Fraction handed to progressView. In mode 0 the value -1 asks handleIntent to fetch it from
     * getProgressOf instead.
     */
    var progress = 0f
        private set
    /**
     * Shown in dateText only in mode 0; a missing extra becomes the empty string.
     */
    private var date: String = ""

    // weights of the five spaces of the reached layout
    private val reachedWeights = arrayOf(0.5286f, 0.1528f, 0.0764f, 0.0764f, 0.1656f)

    // weights of the five spaces of the not reached layout
    private val notReachedWeights = arrayOf(0.2272f, 0.2329f, 0.1363f, 0.0681f, 0.3352f)

    /**
     * isSpecialAchievement matches the resource key against these four enum names. Only matching
     * levels get the delayed ribbons, the text fade-in and the video path.
     */
    private val specialAchievementKeys = arrayListOf(
        MilestoneGoal.FirstWalk.name, MilestoneGoal.FirstReachStep.name, MilestoneGoal.UnlockWeight.name, MilestoneGoal.UnlockDrink.name
    )

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var topBg: AppCompatImageView

    private lateinit var notReachGroup: Group
    private lateinit var progressView: HorizontalRoundProgressView
    private lateinit var notReachStateText: AppCompatTextView
    private lateinit var notReachNameText: AppCompatTextView
    private lateinit var notReachDescText: AppCompatTextView

    private lateinit var primaryButton: AppCompatTextView
    private lateinit var secondaryButton: AppCompatTextView

    private lateinit var achIcon: AppCompatImageView
    /**
     * Not private, so code outside the class can reach the player; onPause and onDestroy still
     * check isInitialized before touching it.
     */
    lateinit var videoView: VideoView

    private lateinit var hasReachedGroup: Group
    private lateinit var hasReachedStateText: AppCompatTextView
    private lateinit var hasReachedNameText: AppCompatTextView
    private lateinit var hasReachedDescText: AppCompatTextView
    private lateinit var dateText: AppCompatTextView

    private lateinit var lottieView: LottieAnimationView

    /**
     * Five spacers whose vertical weights split the reached layout; the posted block in
     * applyLayoutConstraints reads their measured heights.
     */
    private lateinit var spaceReach5: Space
    private lateinit var spaceReach1: Space
    private lateinit var spaceReach2: Space
    private lateinit var spaceReach3: Space
    private lateinit var spaceReach4: Space

    /**
     * Spacers of the not-reached layout; only the first one is measured when the guideline is
     * tuned.
     */
    private lateinit var spaceNotReach1: Space
    private lateinit var spaceNotReach2: Space
    private lateinit var spaceNotReach3: Space
    private lateinit var spaceNotReach4: Space
    private lateinit var spaceNotReach5: Space

    /**
     * Set from the intent; it suppresses saveDisplayed and the drink-unlock events, and it
     * triggers a toast in onCreate.
     */
    private var fromPush = false

    /*是否是用户主动关闭*/
    private var closedByUser = false

    /**
     * Null when Achievement.create has no match for the type; most later steps go through
     * achievement?.let or safe calls, so an unknown type leaves the views unfilled while the
     * screen finishes.
     */
    private var achievement: Achievement? = null
    /**
     * Filled by adjustStatusBarHeight before handleIntent, which uses it to push the close icon
     * down.
     */
    private var statusBarHeight = 0

    // the video has started playing (read by VideoPreparedListener, 13)
    @JvmField
    var videoFinished = false

    /**
     * Marked for the base activity's state saving. onResume swaps the finished video for the
     * snapshot, and the prepared listener drops itself when this is already true.
     */
    @BaseActivity.SaveState
    private var videoCompleted = false
    /**
     * The value -1 means not computed yet; computeImageSize fills it on its first call.
     */
    private var cachedImageSize = -1
    /**
     * Cover bitmap from getVideoCover, or one passed to setSnapshot; onResume shows it after the
     * video completes.
     */
    private var snapshot: Bitmap? = null

    /** The videos shipped in the app's assets (the special milestones); the others are downloaded. */
    val unlockedKeys: List<String>
        get() = specialAchievementKeys

    /**
     * Replaces the cover that onResume shows once the video has completed; null makes onResume
     * skip the swap.
     */
    fun setSnapshot(bitmap: Bitmap?) {
        snapshot = bitmap
    }

    /**
     * Makes the result broadcast one-shot, because both onStop and the delayed onPause path call
     * sendResultBroadcast.
     */
    private var finishHandled = false

    /**
     * The order matters: statusBarHeight must be set before handleIntent reads it, stage before
     * handleIntent branches on it, and bindViews before any view is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_achievement_ui)
        ActivityUtils.setLightStatusBar(this, false)
        adjustStatusBarHeight()
        ScreenUtils.init(this)
        stage = intent.getIntExtra(EXTRA_MODE, 0)
        bindViews()
        val intent = intent
        handleIntent(intent)
        val ach = achievement
        // Only a reached level opened from the list in mode 0, and not from a push, is recorded as
        // displayed for the current index.
        if (!fromPush && ach != null && stage == 0 && hasReached) {
            ach.saveDisplayed(StringDecoder.decode("", ""), achievementIndex)
        }
        // A push launch shows a short toast in addition to the normal screen.
        if (fromPush) {
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Releases the player and then sends a local broadcast on each destroy, separate from the
     * one-shot result broadcast.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::videoView.isInitialized) {
            videoView.stopPlayback()
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(StringDecoder.decode("", "")))
    }

    /**
     * A hardware back press counts as a user close, but the event still goes to the base class so
     * the screen finishes normally and onStop reports closedByUser as true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode && event != null && KeyEvent.ACTION_DOWN == event.action) {
            closedByUser = true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pauses only a visible, prepared video; exceptions from the player are printed and swallowed.
     */
    override fun onPause() {
        super.onPause()
        if (::videoView.isInitialized) {
            if (View.VISIBLE == videoView.visibility && videoFinished) {
                try {
                    videoView.pause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // On the one device model matched by Build.MODEL, the result broadcast is also attempted
        // 250 ms after pausing while the activity is alive; finishHandled stops onStop from
        // sending it again.
        if (Build.MODEL == StringDecoder.decode("", "")) {
            lifecycleScope.launch {
                delay(250L)
                if (isAlive) {
                    sendResultBroadcast()
                }
            }
        }
    }

    /**
     * Once the video has completed, returning to the screen hides the player and shows the
     * snapshot in achIcon, decoded at 0.3 of its size and capped by computeImageSize.
     */
    override fun onResume() {
        super.onResume()
        if (videoCompleted) {
            snapshot?.let {
                achIcon.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                Glide.with(this)
                    .load(it)
                    .sizeMultiplier(0.3f)
                    .override(computeImageSize())
                    .encodeQuality(95)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .into(achIcon)
            }
        }
        // When the snapshot swap above ran, the player is GONE and this resume is skipped;
        // otherwise a visible, prepared video is resumed.
        if (::videoView.isInitialized) {
            if (View.VISIBLE == videoView.visibility && videoFinished) {
                try {
                    videoView.resume()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * onStop is the usual place the result broadcast goes out; sendResultBroadcast does nothing
     * unless the activity is finishing.
     */
    override fun onStop() {
        super.onStop()
        sendResultBroadcast()
    }

    /**
     * Runs at most once per finish: it needs isFinishing, and finishHandled then blocks later
     * calls. The second extra is true only for the mode 1 unlock of the UnlockWeight milestone,
     * and only when the persisted device int equals 1.
     */
    private fun sendResultBroadcast() {
        if (isFinishing && !finishHandled) {
            finishHandled = true
            val actionUnlockWeight = stage == 1 && achievementType == 5 && achievementIndex == MilestoneGoal.UnlockWeight.ordinal &&
                    1 == StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0)
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent(StringDecoder.decode("", ""))
                    .putExtra(StringDecoder.decode("", ""), closedByUser)
                    .putExtra(StringDecoder.decode("", ""), actionUnlockWeight)
            )

            // One more analytics event is sent for a user close of the mode 1 UnlockDrink unlock
            // that did not come from a push, under the same persisted int check.
            if (closedByUser) {
                if (stage == 1 && 1 == StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0) && !fromPush &&
                    achievementType == 5 && achievementIndex == MilestoneGoal.UnlockDrink.ordinal
                ) {
                    util.Analytics.sendEvent(
                        this,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            }
        }
    }

    /**
     * Passes the trim level on to Glide's memory caches; any Throwable from Glide is printed, not
     * rethrown.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            Glide.get(applicationContext).trimMemory(level)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Must run before handleIntent. The video starts hidden, and only preparePlayVideo makes it
     * visible, for special reached levels.
     */
    private fun bindViews() {
        rootLayout = findViewById(R.id.cl_root)
        topBg = findViewById(R.id.iv_top_bg)

        notReachGroup = findViewById(R.id.group_not_reach)
        progressView = findViewById(R.id.hProgressbar_ach_notReach)
        notReachStateText = findViewById(R.id.tv_ach_state_desc_notReach)
        notReachNameText = findViewById(R.id.tv_ach_name_notReach)
        notReachDescText = findViewById(R.id.tv_ach_desc_notReach)

        hasReachedGroup = findViewById(R.id.group_has_reached)
        hasReachedStateText = findViewById(R.id.tv_ach_state_desc_hasReach)
        hasReachedNameText = findViewById(R.id.tv_ach_name_hasReach)
        hasReachedDescText = findViewById(R.id.tv_ach_desc_hasReach)
        dateText = findViewById(R.id.tv_ach_date_hasReach)
        primaryButton = findViewById(R.id.tv_button1)
        secondaryButton = findViewById(R.id.tv_button2)

        videoView = findViewById(R.id.vd_content)
        achIcon = findViewById(R.id.iv_ach_icon)
        lottieView = findViewById(R.id.lottie_ach)

        spaceReach5 = findViewById(R.id.space_reach_5)
        spaceReach1 = findViewById(R.id.space_reach_1)
        spaceReach2 = findViewById(R.id.space_reach_2)
        spaceReach3 = findViewById(R.id.space_reach_3)
        spaceReach4 = findViewById(R.id.space_reach_4)

        spaceNotReach1 = findViewById(R.id.space_notReach_1)
        spaceNotReach2 = findViewById(R.id.space_notReach_2)
        spaceNotReach3 = findViewById(R.id.space_notReach_3)
        spaceNotReach4 = findViewById(R.id.space_notReach_4)
        spaceNotReach5 = findViewById(R.id.space_notReach_5)
        videoView.visibility = View.GONE
    }

    /**
     * finish() runs first; the exit animation is overridden only when needsTransitionFix matches
     * the device. Callers set closedByUser before they call this.
     */
    private fun closeScreen() {
        finish()
        if (needsTransitionFix()) {
            overridePendingTransition(0, R.anim.activity_down_out)
        }
    }

    /**
     * Joins two decoded fragments: the first depends on whether achievementType is 0, the second
     * on whether this is the top level. With getLevelCount() 5, index 4 takes the top-level
     * fragment; with a null achievement the count falls back to 0, the comparison is against -1,
     * and a non-negative index never matches.
     */
    private fun buildShareText(): String {
        return StringBuilder()
            .append(if (achievementType == 0) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            )
            .append(
                if (achievementIndex == (achievement?.getLevelCount() ?: 0) - 1) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
            )
            .toString()
    }

    /**
     * Reads the extras for the current mode, wires the close and action buttons, logs analytics,
     * fills the reached or not-reached views, and ends with applyLayoutConstraints (plus
     * preparePlayVideo for reached levels).
     */
    private fun handleIntent(intent: Intent) {
        // Evaluated once here, before the when block reads EXTRA_FROM_PUSH, and captured by the
        // click listeners below.
        val shouldLogDrinkUnlock = 1 == StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0) && !fromPush
        val closeView = findViewById<View>(R.id.iv_close)
        val lps = closeView.layoutParams
        val targetHeight = resources.getDimensionPixelSize(R.dimen.cm_dp_27)
        // When statusBarHeight is below cm_dp_27, the difference becomes the close icon's top
        // margin: if cm_dp_27 resolves to 81 px and the bar is 20 px, the margin is 61 px. Other
        // layout param types and taller bars keep the layout's margin.
        if (statusBarHeight < targetHeight) {
            val margin = targetHeight - statusBarHeight
            if (lps != null) {
                when (lps) {
                    is ConstraintLayout.LayoutParams -> {
                        lps.topMargin = margin
                        closeView.layoutParams = lps
                    }
                    else -> {}
                }
            }
        }
        // The close icon counts as a user close.
        closeView.setOnClickListener(object : ClickListener() {
            override fun onSafeClick(v: View?) {
                closedByUser = true
                closeScreen()
            }
        })
        when (stage) {
            // Mode 0: detail of one level opened from the achievement list.
            0 -> {
                achievementType = intent.getIntExtra(EXTRA_ACHIEVEMENT_TYPE, 0)
                achievementIndex = intent.getIntExtra(EXTRA_INDEX, 0)
                hasReached = intent.getBooleanExtra(EXTRA_HAS_REACHED, false)
                progress = intent.getFloatExtra(EXTRA_PROGRESS, 0f)
                date = intent.getStringExtra(EXTRA_DATE) ?: ""
                fromPush = intent.getBooleanExtra(EXTRA_FROM_PUSH, false)
                AchievementLog.logRedDotDebug(StringDecoder.decode("", "") + progress)
                achievement = Achievement.create(this, achievementType)
                // Finishing does not return from this method, so the remaining steps still run and
                // depend on safe calls on achievement.
                if (null == achievement) {
                    closedByUser = false
                    closeScreen()
                }
                // A caller passes -1 to have progress computed here; a null achievement gives 0.
                if (progress == -1f) {
                    progress = achievement?.getProgressOf(achievementIndex) ?: 0F
                }
                // Mode 0 uses a single button; the second is INVISIBLE, which still takes part in
                // the layout, rather than GONE.
                primaryButton.visibility = View.VISIBLE
                secondaryButton.visibility = View.INVISIBLE

                // A reached level gets a Share button that opens ShareReportActivity in mode 2 for
                // type 0 and mode 1 otherwise and logs the share text; a level not yet reached
                // gets a Back button that closes as a user close.
                if (hasReached) {
                    primaryButton.text = getString(R.string.btn_share)
                    primaryButton.setOnClickListener(object : ClickListener() {
                        override fun onSafeClick(v: View?) {
                            if (v != null) {
                                val bundle = buildShareBundle()
                                ShareReportActivity.startWithBundle(
                                    v.context, "",
                                    if (achievementType == 0) 2 else 1,
                                    bundle
                                )
                                util.Analytics.sendEventWithLabel(
                                    v.context,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""), buildShareText()
                                )
                            }
                        }
                    })
                } else {
                    primaryButton.text = getString(R.string.achievement_btn_back)
                    primaryButton.setOnClickListener {
                        closedByUser = true
                        closeScreen()
                    }
                }
            }
            // Mode 1: celebration shown right after an unlock, with both buttons visible.
            1 -> {
                achievementType = intent.getIntExtra(EXTRA_ACHIEVEMENT_TYPE, 0)
                achievementIndex = intent.getIntExtra(EXTRA_INDEX, 0)
                hasReached = intent.getBooleanExtra(EXTRA_HAS_REACHED, false)
                progress = intent.getFloatExtra(EXTRA_PROGRESS, 0f)
                fromPush = intent.getBooleanExtra(EXTRA_FROM_PUSH, false)
                AchievementLog.logDebugMessage(
                    StringDecoder.decode("", "") + achievementType + StringDecoder.decode("", "") +
                            achievementIndex + StringDecoder.decode("", "") + hasReached +
                            StringDecoder.decode("", "") + progress
                )
                achievement = Achievement.create(this, achievementType)
                if (null == achievement) {
                    closedByUser = false
                    closeScreen()
                }
                primaryButton.visibility = View.VISIBLE
                secondaryButton.visibility = View.VISIBLE
                primaryButton.text = getString(R.string.btn_notifications_allow)
                secondaryButton.text = getString(R.string.btn_share)
                // The primary button opens AchievementListUiActivity with the type and index; the
                // label string differs only between type 0 and the other types.
                primaryButton.setOnClickListener(object : ClickListener() {
                    override fun onSafeClick(v: View?) {
                        val bundle = Bundle()
                        bundle.putInt(StringDecoder.decode("", ""), achievementType)
                        bundle.putInt(StringDecoder.decode("", ""), achievementIndex)
                        if (achievementType == 0) {
                            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        } else {
                            bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        }
                        AchievementListUiActivity.startWithExtras(this@GetAchievementUiActivity, bundle)
                        util.Analytics.sendEventWithLabel(
                            this@GetAchievementUiActivity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), buildShareText()
                        )
                        // The extra drink event fires only for the UnlockDrink milestone of type
                        // 5, under the persisted int check captured above.
                        if (shouldLogDrinkUnlock && achievementType == 5 && achievementIndex == MilestoneGoal.UnlockDrink.ordinal)
                            util.Analytics.sendEvent(
                                this@GetAchievementUiActivity,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                    }
                })
                // The secondary button shares the same way as the mode 0 Share button, with the
                // extra drink event.
                secondaryButton.setOnClickListener(object : ClickListener() {
                    override fun onSafeClick(v: View?) {
                        if (v != null) {
                            val bundle = buildShareBundle()
                            ShareReportActivity.startWithBundle(
                                v.context, "",
                                if (achievementType == 0) 2 else 1,
                                bundle
                            )
                            util.Analytics.sendEventWithLabel(
                                v.context,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), buildShareText()
                            )
                            if (shouldLogDrinkUnlock && achievementType == 5 && achievementIndex == MilestoneGoal.UnlockDrink.ordinal)
                                util.Analytics.sendEvent(
                                    v.context,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                        }
                    }
                })
                //开始播放动画
                playRibbonsAnimation()
                // Reports the unlock as shown after the ribbon animation has been scheduled.
                AchievementManager.onUnlockShown(this, achievementType, achievementIndex)
                if (shouldLogDrinkUnlock && achievementType == 5 && achievementIndex == MilestoneGoal.UnlockDrink.ordinal) util.Analytics.sendEvent(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
        // The top level uses the max background; the background then fades to full opacity over
        // 250 ms after a 100 ms delay.
        topBg.setBackgroundResource(
            if (achievementIndex == (achievement?.getLevelCount() ?: 0) - 1) {
                R.drawable.bg_ach_top_max
            } else {
                R.drawable.bg_ach_top
            }
        )
        topBg.animate().alpha(1f).setDuration(250L).setStartDelay(100L).start()
        // Type 0 is labelled with the one-based level, so index 2 is sent as 3.
        if (achievementType == 0) {
            util.Analytics.sendEventWithLabel(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + (achievementIndex + 1)
            )
        } else {
            // Only mode 1 logs the resource key joined with the top-level fragment; a null key
            // skips that event.
            if (stage == 1) {
                val section = AchievementManager.getResourceKey(this, achievementType, achievementIndex)
                if (null != section) {
                    val report = StringBuilder().append(section).append(
                        if (achievementIndex == (achievement?.getLevelCount() ?: 0) - 1) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                    ).toString()
                    util.Analytics.sendEventWithLabel(
                        this,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), report
                    )
                }
                // For the UnlockWeight and UnlockDrink milestones, the today-card enabled flag
                // takes precedence over the cached flag, and when neither is set no event is sent.
                if (achievementType == 5 && achievementIndex == MilestoneGoal.UnlockWeight.ordinal && 1 == StepUtils.persistDeviceInt(
                        this,
                        StringDecoder.decode("", ""), null, 0
                    )
                ) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        util.Analytics.sendEventWithLabel(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this)
                        )
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        util.Analytics.sendEventWithLabel(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this)
                        )
                    }
                } else if (achievementType == 5 && achievementIndex == MilestoneGoal.UnlockDrink.ordinal && 1 == StepUtils.persistDeviceInt(
                        this,
                        StringDecoder.decode("", ""), null, 0
                    )
                ) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        util.Analytics.sendEventWithLabel(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), TodayCardStore.getCachedKey(this)
                        )
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        util.Analytics.sendEventWithLabel(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""), TodayCardStore.getCacheKey(this)
                        )
                    }
                }
            }
        }
        // With a null achievement nothing below runs, and the views keep their layout defaults.
        achievement?.let {
            if (hasReached) {
                notReachGroup.visibility = View.GONE
                progressView.visibility = View.GONE
                hasReachedGroup.visibility = View.VISIBLE
                // Mode 0 for types other than 0 shows the generic state text in gray; type 0 and
                // mode 1 show the reached text for this index in the reach colour.
                if (achievementType != 0 && stage != 1) {
                    hasReachedStateText.text = it.getStateText(this)
                    hasReachedStateText.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.gray_888
                        )
                    )
                } else {
                    hasReachedStateText.text = it.getReachedText(this, achievementIndex)
                    hasReachedStateText.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_ach_reach_state
                        )
                    )
                }
                hasReachedNameText.requestFocus()
                // Mode 1 shows the unlocked name, and mode 0 the plain level name.
                hasReachedNameText.text = if (stage == 1) {
                    it.getUnlockedName(this, achievementIndex)
                } else {
                    it.getName(this, achievementIndex)
                }
                // The flag passed to getDescription is true only in mode 1; buildShareBundle
                // always passes false.
                hasReachedDescText.text = it.getDescription(
                    this, achievementIndex, stage == 1
                )
                // The date is hidden but still takes space in mode 1, and shown with the passed
                // date in mode 0.
                if (stage == 1) {
                    dateText.visibility = View.INVISIBLE
                    dateText.text = ""
                } else {
                    dateText.visibility = View.VISIBLE
                    dateText.text = date
                }
                // Only in mode 0 is the VideoView surface placed on top of the window with
                // setZOrderOnTop.
                if (stage == 0) {
                    videoView.setZOrderOnTop(true)
                }
                // Both calls only schedule work, a post and a coroutine, so the texts above are
                // already set when they run.
                this.applyLayoutConstraints()
                preparePlayVideo()
            } else {
                // Not reached: the static icon is dimmed and the progress bar shows how far the
                // level is.
                notReachGroup.visibility = View.VISIBLE
                hasReachedGroup.visibility = View.GONE
                achIcon.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                val imgRes = it.getIconRes(achievementIndex)
                // Capped at 66% of the screen width or 240dp, whichever is smaller: a 1080 px wide
                // screen gives 712, and 240dp at density 3 is 720, so 712 is used.
                val imageSize = minOf(
                    (ScreenUtils.getScreenWidth() * 0.66).toInt(),
                    240f.dpToPixels()
                )
                // A resource id of 0 means there is no icon, and Glide is not called.
                if (imgRes != 0) {
                    Glide.with(this).load(imgRes).override(imageSize)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(achIcon)
                }
                achIcon.alpha = 0.3f
                // Type 5 hides the bar at zero. Other types set the progress 150 ms later, and
                // only while the activity is alive.
                if (achievementType == 5) {
                    progressView.visibility = View.INVISIBLE
                    progressView.setProgress(0f)
                } else {
                    progressView.visibility = View.VISIBLE
                    lifecycleScope.launch {
                        delay(150L)
                        if (this@GetAchievementUiActivity::progressView.isInitialized && isAlive) {
                            progressView.setProgress(progress)
                        }
                    }
                }
                notReachStateText.text = it.getNotReachedText(this)
                notReachNameText.requestFocus()
                notReachNameText.text = it.getName(this, achievementIndex)
                notReachDescText.text = it.getNotReachedDescription(this, achievementIndex).toString()
                this.applyLayoutConstraints()
            }
        }
    }

    /**
     * Special achievements wait 500 ms before the ribbons; isActive skips playing when the
     * lifecycle scope was cancelled during that wait.
     */
    private fun playRibbonsAnimation() {
        lifecycleScope.launch {
            if (isSpecialAchievement()) {
                delay(500L)
            }
            if (isActive) {
                lottieView.setAnimation(R.raw.lt_ach_reached)
                lottieView.playAnimation()
            }
        }
    }

    /**
     * Returns an empty bundle when achievement is null. The unit is task_title_unit for a
     * LevelAchievement and daily_activity_unit_km for any other achievement.
     */
    private fun buildShareBundle(): Bundle {
        val bundle = Bundle()
        achievement?.let {
            val levelText = resources.getString(
                when (it) {
                    is LevelAchievement -> { R.string.task_title_unit }
                    else -> { R.string.daily_activity_unit_km }
                }
            )
            var realVal = it.getName(this, achievementIndex).toString()
            // Category 1 at Daily40K and category 4 at Distance1900Km get a leading space on the
            // name; && binds tighter than ||, so each pair is tested on its own.
            if (it.getCategory() == 1 && achievementIndex == DailyStepGoal.Daily40K.ordinal ||
                it.getCategory() == 4 && achievementIndex == DistanceKmGoal.Distance1900Km.ordinal
            ) {
                realVal = " $realVal"
            }
            val desc = it.getDescription(this, achievementIndex, false).toString()
            val resId = it.getIconRes(achievementIndex)
            val type = achievementType
            bundle.putString(ShareReportActivity.EXTRA_NAME, realVal)
            bundle.putString(ShareReportActivity.EXTRA_DESC, desc)
            bundle.putString(ShareReportActivity.EXTRA_UNIT, levelText)
            bundle.putInt(ShareReportActivity.EXTRA_ICON, resId)
            bundle.putInt(ShareReportActivity.EXTRA_ACHIEVEMENT_ID, type)
            bundle.putString(ShareReportActivity.EXTRA_LABEL, buildShareText())
        }
        return bundle
    }

    /**
     * Fades in the reached texts and buttons while the last space of the
     * reached layout grows back to its weight.
     */
    private fun animateRibbonHeight(emptyHeight: Int) {
        // Only special achievements animate, which matches applyLayoutConstraints zeroing the
        // alphas only for them; other levels keep full opacity.
        if (isSpecialAchievement()) {
            // Pixel share of the last spacer, its weight over the weight sum times the measured
            // height. With the original weights (sum 0.9998) and 1000 px, this is 0.1656 / 0.9998
            // * 1000 ≈ 165.6 px; a shrunk index 0 lowers the sum and raises the share. A
            // non-positive result falls back to 15dp.
            var weightPx = (reachedWeights[4] / (reachedWeights[0] + reachedWeights[1] + reachedWeights[2] + reachedWeights[3] + reachedWeights[4]) * emptyHeight)
            if (weightPx <= 0) {
                weightPx = DensityUtils.dpToPx(this, 15f)
            }
            // Half the share becomes a negative top margin on the primary button, so 165.6 px
            // gives 82 px and the button starts 82 px higher.
            val targetVerticalMargin = (weightPx / 2).toInt()
            // The animation starts the last spacer at half its weight, 0.0828, and ends at 0.1656.
            val startVerticalBias = reachedWeights[4] / 2
            var constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            constraintSet.setVerticalWeight(R.id.space_reach_5, startVerticalBias)
            constraintSet.setMargin(primaryButton.id, ConstraintSet.TOP, -targetVerticalMargin)
            constraintSet.applyTo(rootLayout)
            val animator = ValueAnimator.ofFloat(startVerticalBias, reachedWeights[4])
            animator.addUpdateListener { animation ->
                val biasToSet = animation.animatedValue as Float
                // On each frame the alphas follow the fraction, and the margin is frac * m - m:
                // with m 82 and frac 0.5 it is 41 - 82 = -41, and at frac 1 it is 0. Each
                // ConstraintSet is cloned from the live layout, so the weight update keeps the
                // margin just applied.
                val frac = animation.animatedFraction
                dateText.alpha = frac
                hasReachedDescText.alpha = frac
                hasReachedNameText.alpha = frac
                hasReachedStateText.alpha = frac
                primaryButton.alpha = frac
                secondaryButton.alpha = frac
                constraintSet = ConstraintSet()
                constraintSet.clone(rootLayout)
                constraintSet.setMargin(
                    primaryButton.id, ConstraintSet.TOP, (frac * targetVerticalMargin).toInt() - targetVerticalMargin
                )
                constraintSet.applyTo(rootLayout)
                constraintSet = ConstraintSet()
                constraintSet.clone(rootLayout)
                constraintSet.setVerticalWeight(R.id.space_reach_5, biasToSet)
                constraintSet.applyTo(rootLayout)
            }
            // Linear timing with a 1230 ms delay and 650 ms duration, so the fade ends 1880 ms
            // after start() is called.
            animator.interpolator = LinearInterpolator()
            animator.startDelay = 1230L
            animator.duration = 650L
            animator.start()
        }
    }

    /**
     * Size of the achievement image, computed once from the screen width and 240dp.
     */
    private fun computeImageSize(): Int {
        // The first call caches the smaller of 65% of the screen width and 240dp: 1080 px gives
        // 702, and 240dp at density 3 is 720, so 702 is used for later calls.
        if (-1 == cachedImageSize) {
            val maxSize = (0.65 * ScreenUtils.getScreenWidth()).toInt()
            val spaceWidth = 240f.dpToPixels()
            cachedImageSize = minOf(maxSize, spaceWidth)
        }
        return cachedImageSize
    }

    /**
     * Runs on the lifecycle scope so the file lookups can suspend; non-special levels just show
     * the static icon at full opacity and return.
     */
    private fun preparePlayVideo() {
        lifecycleScope.launch {
            if (!isSpecialAchievement()) {
                achIcon.visibility = View.VISIBLE
                achIcon.alpha = 1f
                videoView.visibility = View.GONE
                achievement?.let {
                    val levelResId = it.getIconRes(achievementIndex)
                    if (levelResId != 0) {
                        Glide.with(this@GetAchievementUiActivity)
                            .load(levelResId)
                            .override(computeImageSize())
                            .encodeQuality(colorIndex)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(achIcon)
                    }
                }
                return@launch
            }
            val ach = achievement ?: return@launch
            var playsVideo = false
            // A null or empty key, or the Level1 name, skips the video lookup and falls through to
            // the static icon.
            val key = loadAchievementKey()
            if (key != null && !TextUtils.isEmpty(key) && key != LevelGoal.Level1.name) {
                val videoKey: String = key
                // The cover and the video path are fetched on Dispatchers.IO; snapshot is written
                // there and read on the main thread once withContext returns.
                val videoPath = withContext(Dispatchers.IO) {
                    snapshot = AchievementManager.getVideoCover(this@GetAchievementUiActivity, videoKey)
                    AchievementManager.getVideoPath(this@GetAchievementUiActivity, videoKey)
                }
                var hasSnapshot = false
                // With a cover, achIcon shows it while the player is also visible; without one,
                // only the player is shown.
                snapshot?.let {
                    achIcon.visibility = View.VISIBLE
                    Glide.with(this@GetAchievementUiActivity)
                        .load(it).sizeMultiplier(0.3f)
                        .override(computeImageSize())
                        .encodeQuality(95)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .into(achIcon)
                    videoView.visibility = View.VISIBLE
                    hasSnapshot = true
                }
                if (!hasSnapshot) {
                    achIcon.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                }
                // A non-empty path switches fully to the player and hides the cover again.
                if (!TextUtils.isEmpty(videoPath)) {
                    playsVideo = true
                    achIcon.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    // From API 26, AUDIOFOCUS_NONE makes the VideoView start without requesting
                    // audio focus.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                    }
                    videoView.setVideoPath(videoPath)
                    // Looping is turned off. videoFinished is set before start so the lifecycle
                    // callbacks can pause and resume the player, and when videoCompleted is
                    // already true the listener removes itself after starting.
                    videoView.setOnPreparedListener { player ->
                        player.isLooping = false
                        try {
                            videoFinished = true
                            player.start()
                            if (videoCompleted) videoView.setOnPreparedListener(null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Records completion for onResume and the saved state, then removes itself so
                    // it fires only once.
                    videoView.setOnCompletionListener {
                        videoCompleted = true
                        videoView.setOnCompletionListener(null)
                    }
                }
            }
            // without a video the static icon is shown
            if (!playsVideo) {
                // This covers a skipped key and an empty video path; in the latter case any cover
                // shown above is replaced by the level icon.
                achIcon.visibility = View.VISIBLE
                achIcon.alpha = 1f
                videoView.visibility = View.GONE
                val levelResId = ach.getIconRes(achievementIndex)
                if (levelResId != 0) {
                    Glide.with(this@GetAchievementUiActivity)
                        .load(levelResId)
                        .override(computeImageSize())
                        .encodeQuality(colorIndex)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(achIcon)
                }
            }
        }
    }

    /**
     * Starts as the empty string; if the lookup throws, the exception is printed and the empty
     * string is returned. Callers can therefore see null, empty or a real key.
     */
    private fun loadAchievementKey(): String? {
        var key: String? = ""
        try {
            key = AchievementManager.getResourceKey(this, achievementType, achievementIndex)
            AchievementLog.logRedDotDebug(StringDecoder.decode("", "") + key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return key
    }

    /**
     * A bar taller than 16dp loses 16dp, and the result is raised to at least 20 px; the spacer
     * view gets that height, plus 16dp when TodayCardUtils reports enabled. With 16dp = 48 px, a
     * 72 px bar gives 24 px, and a 60 px bar gives 12, raised to 20.
     */
    private fun adjustStatusBarHeight() {
        statusBarHeight = DimensionUtils.statusBarHeight(this)
        val view = findViewById<View>(R.id.view_statusbar)
        val lps = view.layoutParams
        if (statusBarHeight > resources.getDimension(R.dimen.cm_dp_16)) {
            statusBarHeight =
                (statusBarHeight - resources.getDimension(R.dimen.cm_dp_16)).toInt()
        }
        if (statusBarHeight < 20) {
            statusBarHeight = 20
        }
        lps.height =
            if (!TodayCardUtils.isEnabled(this, null)) statusBarHeight else statusBarHeight +
                    DimensionUtils.pxFromDp(this, 16f)
        view.layoutParams = lps
    }

    /**
     * Converts dp to whole pixels through DensityUtils with this activity as the context; the
     * fraction is truncated.
     */
    private fun Float.dpToPixels(): Int {
        return DensityUtils.dpToPx(this@GetAchievementUiActivity, this).toInt()
    }

    /**
     * Two passes: the button margins and heights are set at once from the screen class, and a
     * posted block then measures the spacers and tunes weights and the guideline until the key
     * spacer reaches cm_dp_16 or a limit stops it.
     */
    private fun applyLayoutConstraints() {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val heightPx = screenHeight.toFloat()
        val widthPx = screenWidth.toFloat()
        val screenRatio = 1f * heightPx / widthPx

        // share of the screen height above the video holder guideline
        var videoHolderPercent = 0.32f
        // The guideline starts at 32% of the height unless that exceeds 68% of the width. On
        // 1080x1920, 614.4 < 734.4, so 0.32 stays; on 1080x2400, 768 > 734.4, so 734.4 / 2400 ≈
        // 0.306.
        if (screenHeight * 0.32 > screenWidth * 0.68) {
            videoHolderPercent = widthPx * 0.68f / heightPx
        }
        // Heights of 854 px or less, or devices matched by DeviceQuirks.isKnownScreen, count as
        // short, and short screens cap the guideline at 0.313.
        val isLongScreen = screenHeight > 854 && !DeviceQuirks.isKnownScreen(this)
        val isShortScreen = !isLongScreen

        if (isShortScreen && videoHolderPercent > 0.313f) {
            videoHolderPercent = 0.313f
        }

        val modifier = ConstraintSet()
        modifier.clone(rootLayout)

        // Four buckets: short screens, then height/width ratios from 1.76 to 2.0, below 1.76 and
        // above 2.0. 1080x1920 (1.78) takes the second, 1080x2400 (2.22) the last.
        // videoHolderPercent is not applied here; the posted block applies it.
        if (isShortScreen) {
            modifier.setMargin(
                R.id.space_button_top, ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.cm_dp_120)
            )
            modifier.setMargin(
                R.id.tv_button2, ConstraintSet.TOP,
                resources.getDimensionPixelSize(R.dimen.cm_dp_4)
            )
            modifier.constrainHeight(
                R.id.tv_button1,
                resources.getDimensionPixelSize(R.dimen.cm_dp_49)
            )
        } else if (1.76f <= screenRatio && screenRatio <= 2.0f) {
            modifier.setMargin(
                R.id.space_button_top, ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.cm_dp_138)
            )
            modifier.setMargin(
                R.id.tv_button2, ConstraintSet.TOP,
                resources.getDimensionPixelSize(R.dimen.cm_dp_10)
            )
            modifier.constrainHeight(
                R.id.tv_button1,
                resources.getDimensionPixelSize(R.dimen.cm_dp_53)
            )
        } else if (screenRatio < 1.76f) {
            modifier.setMargin(
                R.id.space_button_top, ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.cm_dp_130)
            )
            modifier.setMargin(
                R.id.tv_button2, ConstraintSet.TOP,
                resources.getDimensionPixelSize(R.dimen.cm_dp_6)
            )
            modifier.constrainHeight(
                R.id.tv_button1,
                resources.getDimensionPixelSize(R.dimen.cm_dp_51)
            )
        } else {
            modifier.setMargin(
                R.id.space_button_top, ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.cm_dp_148)
            )
            modifier.setMargin(
                R.id.tv_button2, ConstraintSet.TOP,
                resources.getDimensionPixelSize(R.dimen.cm_dp_14)
            )
            modifier.constrainHeight(
                R.id.tv_button1,
                resources.getDimensionPixelSize(R.dimen.cm_dp_55)
            )
        }
        modifier.applyTo(rootLayout)

        // cm_dp_16 is the target height of the watched spacer, cm_dp_5 the floor for the top
        // reached spacer, and cm_dp_3 the size of each adjustment step.
        val maxSpaceHeight = resources.getDimensionPixelSize(R.dimen.cm_dp_16)
        val minSpaceHeight = resources.getDimensionPixelSize(R.dimen.cm_dp_5)
        val step = resources.getDimension(R.dimen.cm_dp_3)
        StepUtils.isDebugEnabled()

        if (hasReached) {
            // Special levels start these views fully transparent so animateRibbonHeight can fade
            // them in.
            if (isSpecialAchievement()) {
                dateText.alpha = 0f
                hasReachedDescText.alpha = 0f
                hasReachedNameText.alpha = 0f
                hasReachedStateText.alpha = 0f
                primaryButton.alpha = 0f
                secondaryButton.alpha = 0f
            }
            // Posted so measuredHeight reflects the layout after the constraints above.
            spaceReach5.post {
                var spaceHeight = spaceReach5.measuredHeight.toFloat()
                var bias1 = reachedWeights[0]
                val bias2 = reachedWeights[1]
                val bias3 = reachedWeights[2]
                val bias4 = reachedWeights[3]
                val bias5 = reachedWeights[4]
                val totalHeight = spaceReach1.measuredHeight + spaceReach2.measuredHeight +
                        spaceReach3.measuredHeight + spaceReach4.measuredHeight + spaceReach5.measuredHeight
                val maxHeight = maxSpaceHeight.toFloat()
                if (spaceHeight < maxHeight) {
                    val total = totalHeight.toFloat()
                    // biasStep is the step as a share of the total, so stepHeight equals the step
                    // itself: 9 px over 900 px gives 0.01 and 9 px. The fallbacks cover a zero or
                    // negative total.
                    var biasStep = step / total
                    if (biasStep <= 0f) {
                        biasStep = 0.01f
                    }
                    var stepHeight = total * biasStep
                    if (stepHeight <= 0f) {
                        stepHeight = step
                    }
                    var space1Height = spaceReach1.measuredHeight.toFloat()
                    val minHeight = minSpaceHeight.toFloat()
                    // Each pass lowers weight 0 by biasStep and applies it, and adds an estimate
                    // rather than a measurement: spacer 5's share of stepHeight. First pass:
                    // 0.5286 - 0.01 = 0.5186, sum 0.9898, growth 0.1656 / 0.9898 * 9 ≈ 1.5 px. The
                    // loop stops at the target height or when the top spacer would drop to its
                    // floor.
                    if (space1Height > minHeight) {
                        // first shrink the top space while it stays above its minimum height
                        while (spaceHeight < maxHeight && space1Height > minHeight) {
                            bias1 -= biasStep
                            val fix1ConstraintSet = ConstraintSet()
                            fix1ConstraintSet.clone(rootLayout)
                            fix1ConstraintSet.setVerticalWeight(spaceReach1.id, bias1)
                            fix1ConstraintSet.applyTo(rootLayout)
                            var grow = bias5 / (bias1 + bias2 + bias3 + bias4 + bias5) * stepHeight
                            if (grow <= 0f) {
                                grow = 1f
                            }
                            spaceHeight += grow
                            space1Height -= stepHeight
                        }
                    } else {
                        // A top spacer already at or below its floor is set straight to weight
                        // 0.055.
                        val fix1ConstraintSet = ConstraintSet()
                        fix1ConstraintSet.clone(rootLayout)
                        fix1ConstraintSet.setVerticalWeight(spaceReach1.id, 0.055f)
                        fix1ConstraintSet.applyTo(rootLayout)
                        bias1 = 0.055f
                    }
                    // Saved so animateRibbonHeight computes its share from the new weights.
                    reachedWeights[0] = bias1

                    // If the top spacer could not free enough room, the guideline moves up next.
                    // Each step is step / screen height, 9 / 1920 ≈ 0.0047, and the loop breaks
                    // once the percent is below 0.2.
                    if (spaceHeight < maxHeight) {
                        // then move the video holder guideline up, but not above 20%
                        val height = screenHeight.toFloat()
                        var percentStep = step / height
                        if (percentStep <= 0f) {
                            percentStep = 0.005f
                        }
                        var percentStepHeight = height * percentStep
                        if (percentStepHeight <= 0f) {
                            percentStepHeight = step
                        }
                        while (spaceHeight < maxHeight) {
                            if (!(videoHolderPercent >= 0.2)) {
                                break
                            }
                            videoHolderPercent -= percentStep
                            val nudgeUp = ConstraintSet()
                            nudgeUp.clone(rootLayout)
                            nudgeUp.setGuidelinePercent(R.id.v_video_holder, videoHolderPercent)
                            nudgeUp.applyTo(rootLayout)
                            var grow = bias5 / (bias1 + bias2 + bias3 + bias4 + bias5) * percentStepHeight
                            if (grow <= 0f) {
                                grow = 1f
                            }
                            spaceHeight += grow
                        }
                    }
                } else {
                    // When the last spacer is already tall enough, the guideline is set to the
                    // percent computed before the post.
                    val biggerConstraintSet = ConstraintSet()
                    biggerConstraintSet.clone(rootLayout)
                    biggerConstraintSet.setGuidelinePercent(R.id.v_video_holder, videoHolderPercent)
                    biggerConstraintSet.applyTo(rootLayout)
                }
                // Receives the total measured before any weight change.
                animateRibbonHeight(totalHeight)
            }
        } else {
            // Only the first spacer is measured. While it is shorter than cm_dp_16, the guideline
            // moves up in the same steps, each adding weight 0's share, 0.2272 / 0.9997 ≈ 0.227 of
            // a step; if it is taller, the guideline keeps its layout value, and no animation runs
            // in this branch.
            spaceNotReach1.post {
                val notReachWeight0 = notReachedWeights[0]
                val notReachWeight1 = notReachedWeights[1]
                val notReachWeight2 = notReachedWeights[2]
                val notReachWeight3 = notReachedWeights[3]
                val notReachWeight4 = notReachedWeights[4]
                var notHeight = spaceNotReach1.measuredHeight.toFloat()
                val maxHeight = maxSpaceHeight.toFloat()
                if (notHeight <= maxHeight) {
                    val height = screenHeight.toFloat()
                    var percentStep = step / height
                    if (percentStep <= 0f) {
                        percentStep = 0.005f
                    }
                    var percentStepHeight = height * percentStep
                    if (percentStepHeight <= 0f) {
                        percentStepHeight = step
                    }
                    // move the video holder guideline up until the top space is tall enough
                    while (notHeight < maxHeight) {
                        if (!(videoHolderPercent >= 0.2)) {
                            break
                        }
                        videoHolderPercent -= percentStep
                        val spaceReach2Modifier = ConstraintSet()
                        spaceReach2Modifier.clone(rootLayout)
                        spaceReach2Modifier.setGuidelinePercent(R.id.v_video_holder, videoHolderPercent)
                        spaceReach2Modifier.applyTo(rootLayout)
                        var offsetV = notReachWeight0 / (notReachWeight0 + notReachWeight1 + notReachWeight2 + notReachWeight3 + notReachWeight4) * percentStepHeight
                        if (offsetV <= 0f) offsetV = 1f
                        notHeight += offsetV
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Keys read in onCreate and handleIntent; the three public ones can also be used by code
         * outside this class.
         */
        val EXTRA_MODE = StringDecoder.decode("", "")

        val EXTRA_ACHIEVEMENT_TYPE = StringDecoder.decode("", "")

        val EXTRA_INDEX = StringDecoder.decode("", "")

        private val EXTRA_HAS_REACHED = StringDecoder.decode("", "")

        private val EXTRA_PROGRESS = StringDecoder.decode("", "")

        private val EXTRA_FROM_PUSH = StringDecoder.decode("", "")

        private val EXTRA_DATE = StringDecoder.decode("", "")

        /** The name the main screen opens the unlock screen by. */
        @JvmStatic
        fun launchUnlocked(fa: Activity, type: Int, index: Int, tryGDPR: Boolean?) =
            startUnlockedScreen(fa, type, index, tryGDPR)

        /**
         * Mode 1: the level is always marked reached with progress 1f, and no date is passed.
         */
        @JvmStatic
        fun startUnlockedScreen(fa: Activity, type: Int, index: Int, tryGDPR: Boolean?) {
            val intent = Intent(fa, GetAchievementUiActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), 1)
            intent.putExtra(StringDecoder.decode("", ""), type)
            intent.putExtra(StringDecoder.decode("", ""), index)
            intent.putExtra(StringDecoder.decode("", ""), true)
            intent.putExtra(StringDecoder.decode("", ""), 1f)
            intent.putExtra(StringDecoder.decode("", ""), tryGDPR)
            fa.startActivity(intent)
            if (needsTransitionFix()) {
                // The enter animation is overridden only on the device matched by
                // needsTransitionFix.
                fa.overridePendingTransition(R.anim.activity_up_in, 0)
            }
        }

        /** The name the achievement list opens a level by. */
        @JvmStatic
        fun launch(fa: Activity, type: Int, index: Int, hasReached: Boolean, progress: Float, date: String?, tryGDPR: Boolean?) =
            startScreen(fa, type, index, hasReached, progress, date, tryGDPR)

        /**
         * Mode 0 with the caller's values; a null date becomes the empty string in handleIntent.
         */
        @JvmStatic
        fun startScreen(fa: Activity, type: Int, index: Int, hasReached: Boolean, progress: Float, date: String?, tryGDPR: Boolean?) {
            val intent = Intent(fa, GetAchievementUiActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), 0)
            intent.putExtra(StringDecoder.decode("", ""), type)
            intent.putExtra(StringDecoder.decode("", ""), index)
            intent.putExtra(StringDecoder.decode("", ""), hasReached)
            intent.putExtra(StringDecoder.decode("", ""), progress)
            intent.putExtra(StringDecoder.decode("", ""), date)
            intent.putExtra(StringDecoder.decode("", ""), tryGDPR)
            fa.startActivity(intent)
            if (needsTransitionFix()) {
                fa.overridePendingTransition(R.anim.activity_up_in, 0)
            }
        }

        /** True once the video played to its end (VideoPreparedListener then drops its prepared listener). */
        @JvmStatic
        fun isDiff1(activity: GetAchievementUiActivity): Boolean = activity.videoCompleted

        /**
         * True only when Build.MODEL equals the decoded name and the device runs API 23 (M).
         */
        private fun needsTransitionFix(): Boolean {
            return (Build.MODEL == StringDecoder.decode("", "") && Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
        }
    }

    /**
     * Each call repeats the resource key lookup through loadAchievementKey; when the
     * AchievementUtils debug flag is on, every level counts as special, and a null key never
     * matches.
     */
    private fun isSpecialAchievement(): Boolean {
        val key = loadAchievementKey()
        return AchievementUtils.isDebugEnabled() || specialAchievementKeys.contains(key)
    }
}
