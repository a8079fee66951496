/*
 * Runs a goal-speed question screen where a seek bar picks one of three speed levels. For the
 * chosen level it shows the weeks needed to reach the target weight, the weekly change, a
 * description and a muted animal video. The layout holds two stacked copies of these views, set A
 * and set B, and useFirstPlayer says which set is shown. showSpeed writes the new level's texts
 * into the hidden set and starts its video on the hidden TextureView's MediaPlayer. It passes a
 * FadeSwapAnimator that the player's listeners run, or that runs at once when playback can't
 * start. The chosen index is saved to preferences on exit, and both players and surfaces are
 * released in onDestroyView.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.GoalSpeedLevel
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanRecorder
import kotlin.math.abs

class GoalSpeedConfigFragment : BaseAnimatedFragment() {
    companion object {
        /**
         * Used when speedLevelIndex holds no value; index 0 maps to seek bar progress 0.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_fs_goal_config, container, false)

    override fun getFirstLabel() = StringResolver.resolve("", "")
    override fun getSecondLabel() = StringResolver.resolve("", "")
    override fun getThirdLabel() = StringResolver.resolve("", "")
    /**
     * Indexes 0, 1 and 2 each pick their own string; a null or any other index gives an empty
     * label.
     */
    override fun getFourthLabel(): String = when (viewModel.speedLevelIndex.value) {
        0 -> StringResolver.resolve("", "")
        1 -> StringResolver.resolve("", "")
        2 -> StringResolver.resolve("", "")
        else -> ""
    }

    override fun getFifthLabel() = StringResolver.resolve("", "")
    override fun getSixthLabel() = StringResolver.resolve("", "")

    /**
     * Returns true only when the normalized initial target weight differs from the normalized
     * current target weight. For example, with a target of 70 and a non-zero unit, c is
     * normalize(154.322). If the target or the unit is null, c is normalize(0f).
     */
    override fun shouldAnimate(value: SpeedGoalState): Boolean {
        val w = FloatUtil.normalize(value.initialTargetWeight())
        // kg is converted to lb for a non-metric unit; no unit yields 0
        val c = FloatUtil.normalize(
            value.targetWeight.value?.let { weight ->
                value.weightUnit.value?.let { unit -> if (unit != 0) weight * 2.2046f else weight }
            } ?: 0f
        )
        val enabled = StepUtils.enabled
        return abs(w - c) > 0f
    }

    /**
     * Text sizes scale by wFactor, while margins, view sizes and paddings scale by hFactor. Sets A
     * and B get identical values, so the hidden copy lines up with the shown one.
     */
    override fun onScreenSizeChanged(wFactor: Float, hFactor: Float) {
        val res = resources
        // Nothing is resized until the view exists.
        val root = view ?: return
        (root as? ConstraintLayout)?.let { UiUtils.setPaddingTopFromDimen(it, hFactor) }
        UiUtils.setTextSizeFromDimen(titleView, R.dimen.cm_dp_28, wFactor)
        UiUtils.setTopMarginFromDimen(animalContainer, R.dimen.cm_dp_40, hFactor)
        UiUtils.setViewSizeFromDimen(animalContainer, R.dimen.cm_dp_160, hFactor)
        UiUtils.setViewSizeFromDimen(animalTextureA, R.dimen.cm_dp_80, hFactor)
        UiUtils.setViewSizeFromDimen(animalTextureB, R.dimen.cm_dp_80, hFactor)
        listOf(weeksText, weeksTextB).forEach { textView ->
            UiUtils.setTextSizeFromDimen(textView, R.dimen.cm_dp_24, wFactor)
            UiUtils.setTopMarginFromDimen(textView, R.dimen.cm_dp_32, hFactor)
        }

        listOf(weeklyChangeText, weeklyChangeTextB).forEach { textView ->
            UiUtils.setTextSizeFromDimen(textView, R.dimen.cm_dp_16, wFactor)
        }

        UiUtils.setTopMarginFromDimen(speedTrack, R.dimen.cm_dp_24, hFactor)
        listOf(slowLabel, fastLabel).forEach { textView ->
            UiUtils.setTextSizeFromDimen(textView, R.dimen.cm_dp_14, wFactor)
            UiUtils.setTopMarginFromDimen(textView, R.dimen.cm_dp_4, hFactor)
        }

        // Computed once for both description views and truncated by toInt; for example, 48 px
        // times a factor of 0.9 gives 43.2, which becomes 43.
        val paddingH = (res.getDimensionPixelSize(R.dimen.cm_dp_16) * hFactor).toInt()
        val paddingV = (res.getDimensionPixelSize(R.dimen.cm_dp_12) * hFactor).toInt()
        listOf(descText, descTextB).forEach { textView ->
            UiUtils.setTextSizeFromDimen(textView, R.dimen.cm_dp_14, wFactor)
            UiUtils.setTopMarginFromDimen(textView, R.dimen.cm_dp_16, hFactor)
            textView.setPadding(paddingH, paddingV, paddingH, paddingV)
        }
    }

    /**
     * Moves one pixel and back, ending at the original scrollY. It steps up when x > 0 and down at
     * 0, so the intermediate position is never negative: x = 0 goes to 1 then 0, and x = 30 goes
     * to 29 then 30.
     */
    override fun onEnterEnd() {
        val x = scrollView.scrollY
        scrollView.scrollTo(0, x + if (x > 0) -1 else 1)
        scrollView.scrollTo(0, x)
    }

    override fun onExitStart() {
        // Nothing is written when no index has been chosen.
        viewModel.speedLevelIndex.value?.let { StepUtils.putInt(it, requireContext(), PrefKeys.GOAL_SPEED_LEVEL) }
    }

    /**
     * Animators and both players are released before super. levelA and levelB go back to 0, so a
     * later startPlayer can't mistake a stale resource id for a running video.
     */
    override fun onDestroyView() {
        animator?.cancel()
        animator = null
        animatorSet?.let { StringResolver.cancelAnimatorSet(it) }
        animatorSet = null
        releasePlayerA()
        releasePlayerB()
        levelA = 0
        levelB = 0
        super.onDestroyView()
    }

    /**
     * Both players are paused, since either may be playing mid-fade. Exceptions from a player in
     * an invalid state are swallowed.
     */
    override fun onPause() {
        super.onPause()
        try {
            playerA?.takeIf { it.isPlaying }?.pause()
        } catch (_: Exception) {
        }
        try {
            playerB?.takeIf { it.isPlaying }?.pause()
        } catch (_: Exception) {
        }
    }

    /**
     * Only the player of the shown set, chosen by useFirstPlayer, is restarted.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (useFirstPlayer) {
                playerA?.takeIf { !it.isPlaying }?.start()
            } else {
                playerB?.takeIf { !it.isPlaying }?.start()
            }
        } catch (_: Exception) {
        }
    }

    var scrollOffset = 0
    var animator: ObjectAnimator? = null
    @JvmField var animatorSet: AnimatorSet? = null
    /**
     * Raw resource id of the video loaded into each player, compared with
     * GoalSpeedLevel.videoResId in startPlayer; 0 means none.
     */
    var levelA = 0
    var levelB = 0
    var playerA: MediaPlayer? = null
    var surfaceA: Surface? = null
    /**
     * While false, startPlayer creates no player for that side and runs its callback immediately.
     */
    var playingA = false
    var playerB: MediaPlayer? = null
    var surfaceB: Surface? = null
    var playingB = false
    /**
     * True when set A (animalTextureA, weeksText, weeklyChangeText, descText) is the shown set.
     */
    var useFirstPlayer = true

    /**
     * Views are bound before updateScreenSize and updateLabels, which read the lateinit fields. An
     * index of 0 puts the seek bar at 0 and 1 puts it at 50; any other index, including
     * out-of-range ones, puts it at 100.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollView = view.findViewById(R.id.scroll_view)
        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.cl_content)
        animalTextureA = view.findViewById(R.id.texture_animal_a)
        animalTextureB = view.findViewById(R.id.texture_animal_b)
        weeksText = view.findViewById(R.id.tv_weeks)
        weeksTextB = view.findViewById(R.id.tv_weeks_b)
        weeklyChangeText = view.findViewById(R.id.tv_weekly_change)
        weeklyChangeTextB = view.findViewById(R.id.tv_weekly_change_b)
        speedSeekBar = view.findViewById(R.id.seek_speed)
        descText = view.findViewById(R.id.tv_desc)
        descTextB = view.findViewById(R.id.tv_desc_b)
        animalContainer = view.findViewById(R.id.fl_animal_container)
        speedTrack = view.findViewById(R.id.v_speed_track)
        slowLabel = view.findViewById(R.id.tv_slow_label)
        fastLabel = view.findViewById(R.id.tv_fast_label)

        updateScreenSize()

        animalTextureA.surfaceTextureListener = surfaceListenerA
        animalTextureB.surfaceTextureListener = surfaceListenerB

        speedSeekBar.splitTrack = false
        val index = viewModel.speedLevelIndex.value ?: DEFAULT_INDEX
        speedSeekBar.progress = when (index) {
            0 -> 0
            1 -> 50
            else -> 100
        }
        speedSeekBar.setOnSeekBarChangeListener(SpeedSeekBarListener(index, this))

        // Both weight observers are tied to the view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.currentWeight.observe(viewLifecycleOwner, GoalLiveObserver(0, this)::invoke)
        viewModel.targetWeight.observe(viewLifecycleOwner, GoalLiveObserver(1, this)::invoke)

        updateLabels()
        setAnimatedViews(TextViewWrapper(titleView), ContainerTarget(contentView))
    }

    /**
     * Created once per fragment instance and reattached to the TextureViews in each onViewCreated.
     */
    val surfaceListenerA = SurfaceCallback2(0, this)
    val surfaceListenerB = SurfaceCallback2(1, this)

    /**
     * Plays level's video on player A or B, then triggers onRenderStart through the player's
     * listeners. On every early exit or failure, onRenderStart is invoked directly so the fade is
     * never left waiting.
     */
    fun startPlayer(level: GoalSpeedLevel, isPlayerA: Boolean, onRenderStart: FadeSwapAnimator?) {
        val textureView = if (isPlayerA) animalTextureA else animalTextureB
        val isPlaying = if (isPlayerA) playingA else playingB

        if (!isPlaying) {
            onRenderStart?.invoke()
            return
        }

        val resId = level.videoResId
        val currentLevel = if (isPlayerA) levelA else levelB
        val currentPlayer = if (isPlayerA) playerA else playerB
        // The same video is already playing on this side, so it is reused rather than reloaded.
        if (resId == currentLevel && currentPlayer?.isPlaying == true) {
            onRenderStart?.invoke()
            return
        }

        // The new id is recorded before release; if setup then fails, levelA/levelB still name
        // this video.
        if (isPlayerA) {
            levelA = resId
            releasePlayerA()
        } else {
            levelB = resId
            releasePlayerB()
        }

        val surface: Surface
        val mediaPlayer: MediaPlayer
        try {
            // A missing SurfaceTexture makes the Surface constructor throw, which lands in the
            // catch below.
            val surfaceTexture = textureView.surfaceTexture
            surface = Surface(surfaceTexture)
            mediaPlayer = MediaPlayer()
        } catch (t: Exception) {
            t.printStackTrace()
            onRenderStart?.invoke()
            return
        }
        try {
            val fd = resources.openRawResourceFd(resId)
            // The descriptor's offset and length select the raw resource inside the APK, and it is
            // closed once the data source is set.
            mediaPlayer.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            fd.close()

            mediaPlayer.setSurface(surface)
            mediaPlayer.setVolume(0f, 0f)
            mediaPlayer.setOnPreparedListener(PlayerPreparedListener())

            val stateFlag = AnimationState()
            // Info and error listeners share one AnimationState, and onRenderStart is wrapped as a
            // Supplier2 for the info listener.
            mediaPlayer.setOnInfoListener(VideoRenderStartListener(stateFlag, onRenderStart?.let { callback -> Supplier2 { callback.invoke() } }))
            mediaPlayer.setOnErrorListener(PlayerErrorListener(0, stateFlag, onRenderStart))
            mediaPlayer.prepareAsync()

            // The player and surface are stored only after every setup call succeeds. On failure
            // both are released here and never kept.
            if (isPlayerA) {
                surfaceA = surface
                playerA = mediaPlayer
            } else {
                surfaceB = surface
                playerB = mediaPlayer
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            try {
                mediaPlayer.release()
            } catch (_: Exception) {
            }
            try {
                surface.release()
            } catch (_: Exception) {
            }
            onRenderStart?.invoke()
        }
    }

    /**
     * Each release is attempted independently and the field is nulled even if release throws, so
     * calling this twice is harmless.
     */
    fun releasePlayerA() {
        try {
            playerA?.release()
        } catch (_: Exception) {
        }
        playerA = null
        try {
            surfaceA?.release()
        } catch (_: Exception) {
        }
        surfaceA = null
    }

    fun releasePlayerB() {
        try {
            playerB?.release()
        } catch (_: Exception) {
        }
        playerB = null
        try {
            surfaceB?.release()
        } catch (_: Exception) {
        }
        surfaceB = null
    }

    /**
     * Fills the shown set with the current level's texts. Weights are compared in lb when not
     * metric: current 80 and target 70 in kg give isGaining false. The calculation receives the
     * raw values plus isMetric, not the converted ones.
     */
    fun updateLabels() {
        val index = viewModel.speedLevelIndex.value ?: 0
        val speedLevel = GoalSpeedLevel.findGoalSpeedLevel(index)
        val currentWeightValue = viewModel.currentWeight.value ?: 0f
        val fatValue = viewModel.targetWeight.value ?: 0f
        val isMetric = (viewModel.weightUnit.value ?: 0) == 0
        // both weights are compared in lb when the unit is not metric
        val currentWeight = FloatUtil.normalize(if (isMetric) currentWeightValue else currentWeightValue * 2.2046f)
        val fatNormalized = FloatUtil.normalize(if (isMetric) fatValue else fatValue * 2.2046f)
        val isGaining = fatNormalized > currentWeight
        val days = FoodScanRecorder.calculate(currentWeightValue, fatValue, speedLevel, isMetric)
        val weeksString = getString(R.string.goal_weeks_to_reach, days.toString())
        val changeDesc = buildDescription(speedLevel, isMetric, isGaining)

        val activeWeeksView = if (useFirstPlayer) weeksText else weeksTextB
        val activeChangeView = if (useFirstPlayer) weeklyChangeText else weeklyChangeTextB
        val activeDescView = if (useFirstPlayer) descText else descTextB

        activeWeeksView.text = weeksString
        activeChangeView.text = changeDesc
        activeDescView.setText(speedLevel.descriptionRes)
    }

    /**
     * Picks one of four strings by direction and unit. For example, gaining with metric and a
     * weeklyKg of 0.5 formats goal_weekly_gain_kg with "0.5". Any non-gaining case, including
     * equal weights, uses the plain change strings.
     */
    fun buildDescription(level: GoalSpeedLevel, isMetric: Boolean, isGaining: Boolean): String {
        val amount = (if (isMetric) level.weeklyKg else level.weeklyLbs).toString()
        return when {
            isGaining && isMetric -> getString(R.string.goal_weekly_gain_kg, amount)
            isGaining -> getString(R.string.goal_weekly_gain_lbs, amount)
            isMetric -> getString(R.string.goal_weekly_change_kg, amount)
            else -> getString(R.string.goal_weekly_change_lbs, amount)
        }
    }

    /** The speed the running cross-fade is for (a newer pick makes an older fade do nothing). */
    @JvmField var currentTarget = 0

    /** The plan screen, while the question is attached. */
    val host get() = activity

    /**
     * False once the fragment is detached or its view is gone, which stops showSpeed from touching
     * released views.
     */
    fun isActive(): Boolean = isAdded && view != null

    /** Shows [level]: its texts go on the hidden views, its video plays there, and they fade in over the shown ones. */
    fun showSpeed(level: GoalSpeedLevel) {
        if (!isActive()) return
        val target = ++currentTarget
        // useFirstPlayer is flipped only around updateLabels so the texts land in the hidden set,
        // then restored. This method leaves it as it was.
        val first = useFirstPlayer
        useFirstPlayer = !first
        updateLabels()
        useFirstPlayer = first
        // The shown set's views come first and the hidden set's second: A before B when A is
        // shown, B before A otherwise.
        val swap = if (first) {
            FadeSwapAnimator(target, this, true, animalTextureA, animalTextureB, weeksText, weeksTextB,
                weeklyChangeText, weeklyChangeTextB, descText, descTextB)
        } else {
            FadeSwapAnimator(target, this, true, animalTextureB, animalTextureA, weeksTextB, weeksText,
                weeklyChangeTextB, weeklyChangeText, descTextB, descText)
        }
        // The video goes on the hidden side's player, matching the views that receive the new
        // texts.
        startPlayer(level, !first, swap)
    }

    /**
     * Assigned in onViewCreated; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scrollView: ScrollView
    lateinit var titleView: AppCompatTextView
    lateinit var contentView: View
    lateinit var animalTextureA: TextureView
    lateinit var animalTextureB: TextureView
    lateinit var weeksText: AppCompatTextView
    lateinit var weeksTextB: AppCompatTextView
    lateinit var weeklyChangeText: AppCompatTextView
    lateinit var weeklyChangeTextB: AppCompatTextView
    lateinit var speedSeekBar: SeekBar
    lateinit var descText: AppCompatTextView
    lateinit var descTextB: AppCompatTextView
    lateinit var animalContainer: View
    lateinit var speedTrack: View
    lateinit var slowLabel: AppCompatTextView
    lateinit var fastLabel: AppCompatTextView
}
