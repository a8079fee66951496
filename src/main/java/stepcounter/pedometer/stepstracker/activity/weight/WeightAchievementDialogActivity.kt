/*
 * Shows a full-screen achievement dialog for weight milestones, chosen by an integer type from 0
 * to 4 that arrives as an intent extra. The companion start method validates the type and launches
 * the activity. onCreate then sizes a status-bar spacer and binds views, and bindContent picks the
 * animation, title, description and analytics event for the type. Every close path marks
 * finishRequested and calls finish(). onPause and onStop then send local broadcasts, stop
 * animations, clear AchievementManager's suppression flag and unlock the weight milestones.
 */
package stepcounter.pedometer.stepstracker.activity.weight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.airbnb.lottie.LottieAnimationView

import unnamed.Milestone as AchievementGoal

import todaycard.TodayCardUtils

import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.achievements.AchievementManager

import app.startup2.StringDecoder

import app.support.ActivityUtils
import utils.Analytics
import app.support.LocaleManager
import app.support.StepMetrics
import app.support.StepUtils
import app.support.WeightAchievementHelper
import utils.WeightFormatter

import app.achievement.AchievementUtils
import app.dimen.DimensionUtils
import unnamed.AchievementNotifier
import unnamed.DeviceUtils
import unnamed.Milestone
import screen.ScreenUtils

import kotlin.math.max

class WeightAchievementDialogActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read once from the intent in onCreate; it drives the content, the analytics events and the
     * close-time broadcasts. A missing extra yields 0.
     */
    private var achievementType: Int = 0
    /**
     * Set only by the close button, the confirm and later buttons and the back key; onStop uses it
     * to choose which of two broadcast messages to send.
     */
    private var finishRequested = false

    private lateinit var rootLayout: ConstraintLayout
    private var achievementBgView: AppCompatImageView? = null
    private var closeButton: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var descView: AppCompatTextView? = null
    private var confirmButton: AppCompatTextView? = null
    private var laterButton: AppCompatTextView? = null
    private var achievementAnimation: LottieAnimationView? = null
    private var haloAnimation: LottieAnimationView? = null
    private var iconAnimation: LottieAnimationView? = null

    companion object {
        /**
         * Returns false without launching when suppressNotifications is true or the type is
         * outside 0..4, so a type of 5 is rejected; otherwise it starts the activity and returns
         * true.
         */
        fun start(activity: Activity, type: Int, suppressNotifications: Boolean): Boolean {
            if (suppressNotifications) return false
            if (type != 0 && type != 1 && type != 2 && type != 3 && type != 4) return false

            val intent = Intent(activity, WeightAchievementDialogActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), type)
            activity.startActivity(intent)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_weight_achievement)

        // A missing extra falls back to 0, so the activity then renders the type 0 content.
        achievementType = intent.getIntExtra(StringDecoder.decode("", ""), 0)

        ActivityUtils.configureWindow(this, false)

        applyStatusBarInset()
        ScreenUtils.setupScreen(this)

        bindViews()
    }

    /**
     * Sets the spacer height to the larger of the status bar height (reduced by the cm_dp_16
     * dimension when it exceeds it) and a 20 dp floor. When a today card is shown, it adds another
     * 16 dp. Example: a bar of 60 with cm_dp_16 at 48 becomes 12; a floor of 60 then wins, and a
     * shown card adds its 16 dp value.
     */
    private fun applyStatusBarInset() {
        var statusBarHeight = DimensionUtils.statusBarHeight(this)
        val statusView = this.findViewById<View>(R.id.view_statusbar)
        val params = statusView.layoutParams
        var height = DimensionUtils.pxFromDp(this, 20.0f)
        if (statusBarHeight.toFloat() > this.resources.getDimension(R.dimen.cm_dp_16)) {
            // The subtraction is done in Float and truncated by toInt, so fractional pixels are
            // dropped.
            statusBarHeight = (statusBarHeight - this.resources.getDimension(R.dimen.cm_dp_16)).toInt()
        }
        if (statusBarHeight >= height) {
            height = statusBarHeight
        }
        if (TodayCardUtils.isTodayCardShown(this, null)) {
            height += DimensionUtils.pxFromDp(this, 16.0f)
        }
        params.height = height
        statusView.layoutParams = params
    }

    /**
     * Must run after setContentView. rootLayout is assigned before bindContent because
     * playAnimation clones its constraints.
     */
    fun bindViews() {
        this.achievementBgView = this.findViewById<AppCompatImageView>(R.id.iv_achievement_bg)
        this.closeButton = this.findViewById<AppCompatImageView>(R.id.iv_close)
        this.titleView = this.findViewById<AppCompatTextView>(R.id.tv_achievement_title)
        this.descView = this.findViewById<AppCompatTextView>(R.id.tv_achievement_desc)
        this.confirmButton = this.findViewById<AppCompatTextView>(R.id.tv_confirm_btn)
        this.laterButton = this.findViewById<AppCompatTextView>(R.id.tv_later)
        this.iconAnimation = this.findViewById<LottieAnimationView?>(R.id.ic_lottie)
        this.achievementAnimation = this.findViewById<LottieAnimationView?>(R.id.lottie_achievement)
        this.haloAnimation = this.findViewById<LottieAnimationView>(R.id.lottie_halo)
        this.rootLayout = findViewById<View>(R.id.cstl_root) as ConstraintLayout

        if (closeButton != null) {
            closeButton!!.setOnClickListener(this)
        }

        if (confirmButton != null) {
            confirmButton!!.setOnClickListener(this)
        }

        if (laterButton != null) {
            laterButton!!.setOnClickListener(this)
        }

        bindContent()

        // Runs after bindContent, so these tablet margins are applied on top of the constraints
        // playAnimation already changed.
        if (DeviceUtils.isTablet(this)) {
            val cs = ConstraintSet()
            cs.clone(rootLayout)
            cs.setMargin(
                R.id.iv_achievement_bg,
                3,
                getResources().getDimensionPixelSize(R.dimen.cm_dp_46)
            )
            cs.setMargin(
                R.id.tv_confirm_btn,
                3,
                getResources().getDimensionPixelSize(R.dimen.cm_dp_40)
            )
            cs.applyTo(rootLayout)
        }
    }

    /**
     * Each known type sets one animation, a title, a description and one analytics event. A type
     * outside 0..4 matches no branch, but the ribbon icon below still plays.
     */
    private fun bindContent() {
        when (achievementType) {
            0 -> {
                playAnimation(
                    R.raw.weight_set_sucess
                )

                titleView?.setText(2131886288)
                descView?.setText(
                    WeightAchievementHelper.pickRandomMessage(
                        this,
                        arrayOf<Int?>(2131887046, 2131887047),
                        StringDecoder.decode("", "")
                    )
                )
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            1 -> {
                playAnimation(
                    R.raw.weight_update_goal
                )
                titleView?.setText(2131886288)

                // Type 1 compares the stored starting weight with a 65.0 target. The target is
                // converted and rounded to one decimal only when the stride unit is non-zero.
                val sharedDataStore = StepUtils.getConfigStore(this)
                val savedWeight = StepUtils.getWeight(this)
                val initialWeight = StepMetrics.roundOneDecimal(
                    (sharedDataStore.getValue(
                        this,
                        StringDecoder.decode("", ""),
                        0.0f
                    ) as Number).toFloat()
                )
                val strideUnit = StepUtils.getStrideUnit(this)
                val targetWeight =
                    if (strideUnit != 0) StepMetrics.roundOneDecimal(StepMetrics.convertWeightUnit(65.0f)) else 65.0f

                val message: CharSequence

                // When the start is above the target, the remaining amount is shown. A negative
                // difference is clamped to 0, so the text never shows a negative value.
                if (initialWeight > targetWeight) {
                    val currentProgressWeight = WeightFormatter.difference(initialWeight, savedWeight)
                    val remaining = max(currentProgressWeight, 0.0f)
                    val hint =
                        getString(
                            2131887053,
                            StringDecoder.decode("", ""),
                            LocaleManager.joinWithBidi(
                                this,
                                StringDecoder.decode("", "") + WeightFormatter.formatWeightValue(
                                    remaining,
                                    this
                                ) + StringDecoder.decode("", ""),
                                WeightAchievementHelper.getUnitLabel(this, strideUnit),
                                true
                            )
                        )
                    // The localized hint is parsed as legacy HTML and then passed through
                    // WeightFormatter.toSpannedText before display.
                    message = WeightFormatter.toSpannedText(
                        HtmlCompat.fromHtml(
                            hint, HtmlCompat.FROM_HTML_MODE_LEGACY
                        ),
                        this,
                        true
                    )
                } else {
                    // Otherwise progress is shown as a percentage. The current change is divided
                    // by the total change between the two stored weights.
                    val totalWeightChange = WeightFormatter.difference(
                        initialWeight,
                        StepMetrics.roundOneDecimal(
                            (sharedDataStore.getValue(this, StringDecoder.decode("", ""), 0.0f) as Number).toFloat()
                        )
                    )
                    val currentWeightChange =
                        WeightFormatter.difference(initialWeight, savedWeight)

                    // A negative current change shows 0, and a computed value above 100 is capped,
                    // so 130 is displayed as 100.
                    val percentage =
                        if (currentWeightChange >= 0.0f) WeightFormatter.percentage(
                            WeightFormatter.ratio(currentWeightChange, totalWeightChange),
                            100.0f
                        ).coerceAtMost(100.0f) else 0.0f
                    val formattedPercentage = WeightFormatter.formatWeightValue(
                        percentage,
                        this
                    ) + ""

                    val hint =
                        getString(
                            2131887052,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + formattedPercentage + StringDecoder.decode("", "")
                        )
                    message = WeightFormatter.toSpannedText(
                        HtmlCompat.fromHtml(
                            hint, HtmlCompat.FROM_HTML_MODE_LEGACY
                        ),
                        this,
                        true
                    )
                }
                descView?.setText(message)
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            2 -> {
                // Only type 2 reveals the later button and relabels the confirm button; its
                // confirm click also sends a local broadcast.
                if (laterButton != null) laterButton!!.setVisibility(View.VISIBLE)
                playAnimation(R.raw.lt_reward)
                titleView?.setText(2131886288)

                val goalLabel = getString(
                    2131887049,
                    StringDecoder.decode("", "")
                )
                val formattedGoalLabel = WeightFormatter.wrapBidi(goalLabel, this)
                descView?.setText(formattedGoalLabel)
                confirmButton?.setText(2131887029)
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            3 -> {
                playAnimation(R.raw.weight_update_goal)
                titleView?.setText(2131886471)
                descView?.setText(
                    WeightAchievementHelper.pickRandomMessage(
                        this,
                        arrayOf<Int?>(2131887017),
                        StringDecoder.decode("", "")
                    )
                )
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            4 -> {
                playAnimation(R.raw.weight_update_goal)
                titleView?.setText(2131886471)
                descView?.setText(
                    WeightAchievementHelper.pickRandomMessage(
                        this,
                        arrayOf<Int?>(2131887050, 2131887051),
                        StringDecoder.decode("", "")
                    )
                )
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }

        // The ribbon icon animation runs for every type after the type-specific content is set.
        val aniView = iconAnimation
        if (aniView != null) {
            aniView.setSafeMode(true)
            aniView.setAnimation(R.raw.lt_ribbon)
            aniView.playAnimation()
        }
    }

    /**
     * Applies two ConstraintSet passes to rootLayout. The first sets the animation margin, and the
     * second clones again so that margin is kept while the dimension ratio changes. Both passes
     * are skipped when the achievement view is missing.
     */
    private fun playAnimation(animationRes: Int) {
        val achievementView = this.achievementAnimation
        if (achievementView != null) {
            // Adjust animation position and size
            val cs = ConstraintSet()
            cs.clone(rootLayout)
            if (animationRes == R.raw.weight_set_sucess) {
                cs.setMargin(
                    R.id.lottie_achievement,
                    4,
                    achievementView.getResources()
                        .getDimensionPixelSize(R.dimen.cm_dp_2)
                )
            } else {
                cs.setMargin(
                    R.id.lottie_achievement,
                    4,
                    achievementView.getResources()
                        .getDimensionPixelSize(R.dimen.cm_dp_7)
                )
            }
            cs.applyTo(rootLayout)

            // The reward animation uses one ratio and every other animation uses the second. The
            // float is passed as text, e.g. "1.6363636".
            val ratio = if (animationRes == R.raw.lt_reward) 1.6363636f else 1.9148936f

            cs.clone(rootLayout)
            cs.setDimensionRatio(
                R.id.lottie_achievement,
                ratio.toString()
            )
            cs.applyTo(rootLayout)

            achievementView.setSafeMode(true)
            achievementView.setAnimation(animationRes)
            achievementView.playAnimation()
        }

        // Only the reward animation shows the halo. Any other animation cancels and hides it, so a
        // halo never stays from an earlier call.
        if (animationRes == R.raw.lt_reward) {
            if (haloAnimation != null) {
                haloAnimation!!.setVisibility(View.VISIBLE)
            }
            val halo = this.haloAnimation
            if (halo != null) {
                halo.setSafeMode(true)
                halo.setAnimation(R.raw.lt_halo_reached)
                // A repeat count of -1 is Lottie's infinite value, so the halo loops until it is
                // cancelled in onStop or by a later non-reward call.
                halo.setRepeatCount(-1)
                halo.setRepeatMode(1)
                halo.playAnimation()
            }
        } else {
            if (haloAnimation != null) haloAnimation!!.cancelAnimation()
            if (haloAnimation != null) haloAnimation!!.setVisibility(View.GONE)
        }
    }

    /**
     * Supplies the ad unit identifier that BaseActivity requests.
     */
    override fun getAdUnitId(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * Each handled button logs its event, sets finishRequested and finishes the activity. Clicks
     * on views not listed here are ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return

        val viewId = v.getId()
        when (viewId) {
            R.id.iv_close -> {
                trackDismiss()
                finishRequested = true
                this.closeDialog()
            }

            R.id.tv_confirm_btn -> {
                trackConfirm()
                // Only type 2 sends this extra broadcast. It goes out before finish(), and so
                // before the close-time broadcasts in onPause and onStop.
                if (this.achievementType == 2) {
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent(StringDecoder.decode("", "")))
                }

                finishRequested = true
                closeDialog()
            }

            R.id.tv_later -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                finishRequested = true
                closeDialog()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes the dialog like the close button but logs no dismiss event. Returning true
        // keeps the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishRequested = true
            closeDialog()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun closeDialog() {
        finish()
    }

    /**
     * isFinishing is true here after finish(), so this broadcast is sent once on close for every
     * type except 4. A pause without finishing sends nothing.
     */
    protected override fun onPause() {
        super.onPause()

        if (this.isFinishing && this.achievementType != 4) {
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(StringDecoder.decode("", "")))
        }
    }

    /**
     * All teardown runs only when the activity is finishing. A stop caused by being hidden leaves
     * the animations and achievement state untouched.
     */
    protected override fun onStop() {
        super.onStop()

        if (this.isFinishing) {
            val aniView = this.achievementAnimation
            if (aniView != null) {
                aniView.cancelAnimation()
            }

            val haloView = this.haloAnimation
            if (haloView != null) {
                haloView.cancelAnimation()
            }

            // Cleared on every finishing stop, whatever the type or close path.
            AchievementManager.notificationsSuppressed = false
            if (AchievementUtils.isDebugEnabled()) {
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }

            // UnlockWeight is unlocked for every type. FirstReachWeight is unlocked in addition
            // only for type 2.
            AchievementNotifier.unlockAchievement(this, Milestone.UnlockWeight, true)

            if (this.achievementType == 2) {
                AchievementNotifier.unlockAchievement(this, Milestone.FirstReachWeight, true)
            }

            // finishRequested stays false only if the activity finishes without going through
            // onClick or onKeyDown. That case selects the second message.
            if (this.finishRequested) {
                AchievementNotifier.sendBroadcastMessage(this, StringDecoder.decode("", ""))
            } else {
                AchievementNotifier.sendBroadcastMessage(this, StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Logs one dismiss event matching the type. Any other type logs nothing.
     */
    private fun trackDismiss() {
        when (this.achievementType) {
            0 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            1 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            2 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            3 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            4 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        }
    }

    /**
     * Logs one confirm event matching the type, before any type 2 broadcast is sent. Any other
     * type logs nothing.
     */
    private fun trackConfirm() {
        when (this.achievementType) {
            0 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            1 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            2 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            3 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            4 -> Analytics.logEvent(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        }
    }
}
