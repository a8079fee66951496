/*
 * Shows a screen that celebrates one or more achievements passed in the launch intent as a list of
 * MultiAchItem. onCreate binds the views and calls initViews, which reads the list, fills each
 * item's texts and image through refreshItems, and after a short fade delay builds a ViewPager2
 * carousel in startLottieAnimations. For an unlocked first achievement, page 0 can play a
 * decrypted video and then swap to a cached still image, while animateProgressBar slides the texts
 * and buttons into place. The fields category and categoryIdx follow the current page and feed the
 * text, share and analytics helpers, and the adapter reads the activity's shared flags
 * (videoPrepared, cachedBitmap, firstEntry, listItemHeight). When the screen finishes, onStop
 * sends a local broadcast with skipAnimation and a celebration flag, and onDestroy sends another
 * broadcast.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.achievement.Achievement
import app.achievement.AchievementUtils
import app.startup2.StringDecoder
import app.dimen.DimensionUtils
import achievement.res.AchResDownloadUtil
import unnamed.Milestone as AchievementGoal
import unnamed.DailyStepGoal
import unnamed.MetricUnit as DistanceKmGoal
import unnamed.ItemCategory as LevelGoal
import listener.ClickListener
import screen.ScreenUtils
import app.support.ActivityUtils
import support.Analytics
import app.support.AppSettings
import app.support.DeviceQuirks
import app.support.LocaleManager
import density.DensityUtils
import todaycard.TodayCardUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.todaycard.TodayCardStore

import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity
import stepcounter.pedometer.stepstracker.widgets.CustomIndicator

/**
 * Only the mode == 1 path is implemented: every branch that loads or shows items is guarded by it.
 */
class GetMultiAchievementUiActivity : BaseActivity() {

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var topBgView: AppCompatImageView
    private lateinit var hasReachedGroup: Group
    private lateinit var stateDescView: AppCompatTextView
    private lateinit var nameView: AppCompatTextView
    private lateinit var descView: AppCompatTextView
    private lateinit var button1: AppCompatTextView
    private lateinit var button2: AppCompatTextView
    private lateinit var lottieAch: LottieAnimationView
    private lateinit var descBottomSpace: Space
    private lateinit var iconBottomSpace: Space
    private lateinit var nameTopSpace: Space

    /**
     * The lazy lookups resolve on first use, so they only work after setContentView has run in
     * onCreate.
     */
    private val indicatorView: CustomIndicator by lazy {
        findViewById<CustomIndicator>(
            R.id.indicator_ach
        )
    }
    private val viewPager: ViewPager2 by lazy {
        findViewById<ViewPager2>(R.id.vp_ach)
    }
    private val buttonContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(
            R.id.ll_ach_state_desc_hasReach
        )
    }
    private val shadowView: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(
            R.id.lottie_ach_shadow
        )
    }
    private val lightingView: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(
            R.id.lottie_ach_bg_light
        )
    }
    private val iconTopSpace: Space by lazy {
        findViewById<Space>(
            R.id.space_ach_shadow
        )
    }
    private val videoHolder: View by lazy {
        findViewById<View>(R.id.v_video_holder)
    }


    /**
     * Filled from the intent in initViews. The adapter receives this same list, and refreshItems
     * writes the texts and resIds into its elements in place.
     */
    private var items: List<MultiAchItem> = ArrayList()
    private var showWelcomeToast = false

    /**
     * Set in onCreate; both buttons ignore taps until totalFadeDuration (200 ms) has passed since
     * this time.
     */
    private var startTime: Long = 0L

    /**
     * Never reassigned in this class, so it stays 1 and the mode == 1 branches are the ones that
     * run.
     */
    private var mode = 1
    private var animateEnabled = true
    /**
     * Both are -1 until startLottieAnimations copies them from item 0. After that, onPageSelected
     * and autoPlayFirstItem update them to the current page's item.
     */
    private var category = -1
    private var categoryIdx = -1

    private val fadeInDuration = 110L
    private val fadeInDelay = 90L
    /**
     * 110 + 90 = 200 ms. It is the delay before the carousel content appears and the window in
     * which button taps are ignored.
     */
    private val totalFadeDuration = fadeInDuration + fadeInDelay

    /**
     * progressAnimator holds the name fade-out and textAnimator the slide-in. showItemText cancels
     * both before starting a new transition.
     */
    private var progressAnimator: ValueAnimator? = null
    private var textAnimator: ObjectAnimator? = null

    /**
     * Lets the adapter fade in page 1 on its first bind. The first bind that reaches the end of
     * onBindViewHolder clears it.
     */
    private var firstEntry = true
    /**
     * While this is true, showItemText sets the name directly instead of animating it.
     */
    private var initialLoad = true
    /**
     * Set when the user closes through the close button or the back key, and sent in the finishing
     * broadcast from onStop.
     */
    private var skipAnimation = false

    private var currentAchievement: Achievement? = null

    /**
     * Set by refreshItems when the list holds category 5 at the UnlockWeight ordinal. onStop
     * requires it before it reports a celebration.
     */
    private var unlockWeightSeen = false

    /**
     * Cached measured height of videoHolder. It stays 0 until a measure after layout returns a
     * positive value.
     */
    private var listItemHeight = 0

    /**
     * -1 means not computed yet; see computeCoverHeight.
     */
    private var cachedCoverHeight = -1

    /**
     * Vertical weights for space_ic_bottom, space_name_top and space_desc_bottom, in that order.
     * applyConstraints replaces them on small screens, and animateProgressBar animates toward
     * index 2.
     */
    private var progressWeights = arrayOf(0.3695f, 0.1304f, 0.4999f)

    /**
     * Counts calls to autoPlayFirstItem, because only the first call may show the first page's
     * text.
     */
    private var initCount = 0

    /**
     * isAchievementUnlocked treats these titles as unlocked even when the downloaded resources are
     * not ready.
     */
    val trackedNames: ArrayList<String> = arrayListOf(
        AchievementGoal.FirstWalk.name,
        AchievementGoal.FirstReachStep.name,
        AchievementGoal.UnlockWeight.name,
        AchievementGoal.UnlockDrink.name
    )

    /**
     * videoStarted is set when playback begins. videoPrepared is set only after the first playback
     * completes; after that, binding page 0 shows cachedBitmap instead of the video.
     */
    private var videoStarted = false
    private var videoPrepared = false

    /**
     * The still image for item 0, decoded in the unlocked path. It replaces the video when
     * playback completes and on later binds of page 0.
     */
    private var cachedBitmap: Bitmap? = null

    fun setCachedBitmap(bitmap: Bitmap?) {
        cachedBitmap = bitmap
    }

    /**
     * Computed by initStatusBarHeight, which must run before initViews because the close button
     * margin depends on it.
     */
    private var statusBarHeight = 0

    override fun getAdUnitId(): String = StringDecoder.decode("", "")

    /**
     * Reads the item list, then schedules the delayed reveal along one of two paths: unlocked
     * (optional video plus progress animation) or locked (immediate text). It also wires both
     * buttons.
     */
    private fun initViews(intent: Intent) {
        // Paging starts disabled. Each path turns it back on, or in the video case onVideoComplete
        // or the cached-bitmap bind does.
        viewPager.setUserInputEnabled(false)

        val closeView = findViewById<View>(R.id.iv_close)
        val closeParams = closeView.layoutParams
        val closeMarginTop = resources.getDimensionPixelSize(R.dimen.cm_dp_27)
        // If cm_dp_27 resolves to 81 px and the status bar is 60 px, the close view gets a 21 px
        // top margin. When the bar is at least that tall, the layout's own margin is kept.
        if (statusBarHeight < closeMarginTop) {
            val extra = closeMarginTop - statusBarHeight
            if (closeParams is ConstraintLayout.LayoutParams) {
                closeParams.topMargin = extra
                closeView.layoutParams = closeParams
            }
        }

        topBgView.setBackgroundResource(R.drawable.bg_multi_ach_top)
        // A 110 ms fade after a 90 ms delay ends at 200 ms, the same moment the delayed coroutines
        // reveal the content.
        topBgView.animate().alpha(1f).setDuration(fadeInDuration).setStartDelay(fadeInDelay).start()

        closeView.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View?) {
                // Marks a user close so the finishing broadcast in onStop reports that the
                // animation was skipped.
                skipAnimation = true
                finishWithTransition()
            }
        })

        if (mode == 1) {
            // API 33 added the typed overload; older releases only have the deprecated untyped
            // one.
            if (Build.VERSION.SDK_INT >= 33) {
                items = intent.getParcelableArrayListExtra(
                    EXTRA_ACH_LIST,
                    MultiAchItem::class.java
                ) ?: ArrayList()
            } else {
                @Suppress("DEPRECATION") items =
                    intent.getParcelableArrayListExtra(EXTRA_ACH_LIST) ?: ArrayList()
            }

            AchievementUtils.logDebugMessage(StringDecoder.decode("", "") + items.size)

            showWelcomeToast = intent.getBooleanExtra(EXTRA_SHOW_TOAST, false)

            // With nothing to show, the screen finishes at once, with skipAnimation left false.
            if (items.isEmpty()) {
                skipAnimation = false
                finishWithTransition()
                return
            }

            hasReachedGroup.setVisibility(View.GONE)

            // This path decides whether page 0 gets a video, and then reveals the content with the
            // progress animation.
            if (isAchievementUnlocked(items[0].category, items[0].categoryIdx)) {
                lifecycleScope.launch {
                    val activity = this@GetMultiAchievementUiActivity
                    val title = queryAchievementTitle(items[0].category, items[0].categoryIdx)
                    // A video is tried only for a non-empty title other than the Level1 name. In
                    // every other case paging is enabled right away, because no video will hold
                    // the user on page 0.
                    if (!TextUtils.isEmpty(title) && title != LevelGoal.Level1.name) {
                        // Decryption runs on the IO dispatcher. The coroutine resumes on
                        // lifecycleScope's main dispatcher before it touches the items or the
                        // views.
                        val decryptedPath = withContext(Dispatchers.IO) {
                            AchResDownloadUtil.decryptVideoFile(activity, title)
                        }
                        // With a path, paging stays off until the video completes or page 0 is
                        // bound with the cached bitmap.
                        if (!decryptedPath.isBlank()) {
                            items[0].decryptVideoFilePath = decryptedPath
                        } else {
                            viewPager.setUserInputEnabled(true)
                        }
                    } else {
                        viewPager.setUserInputEnabled(true)
                    }
                    // This must run before startLottieAnimations builds the adapter, because it
                    // fills the texts and resIds that the pages and labels read.
                    refreshItems()
                    lifecycleScope.launch {
                        delay(totalFadeDuration)
                        // Decoded here so that onVideoComplete and later binds of page 0 have the
                        // still image ready.
                        cachedBitmap = BitmapFactory.decodeResource(resources, items[0].resId)
                        hasReachedGroup.setVisibility(View.VISIBLE)
                        button1.setVisibility(View.VISIBLE)
                        button2.setVisibility(View.VISIBLE)
                        startLottieAnimations()
                        // The weighted spaces share the height that the progress animation splits up
                        rootLayout.post {
                            // Posting defers the sum until after layout, when the weighted spaces
                            // have real heights.
                            animateProgressBar(
                                descBottomSpace.height + iconBottomSpace.height + nameTopSpace.height
                            )
                        }
                    }
                }
            } else {
                // Locked path: there is no video and no progress animation. The indicator is shown
                // at once, and autoPlayFirstItem fills in the first page's text.
                viewPager.setUserInputEnabled(true)
                refreshItems()
                lifecycleScope.launch {
                    delay(totalFadeDuration)
                    hasReachedGroup.setVisibility(View.VISIBLE)
                    button1.setVisibility(View.VISIBLE)
                    button2.setVisibility(View.VISIBLE)
                    indicatorView.setAlpha(1f)
                    startLottieAnimations()
                    autoPlayFirstItem()
                }
            }

            button1.setText(getString(R.string.ach_toast_see_all))
            button2.setText(getString(R.string.share_to_earn))

            button1.setOnClickListener(object : ClickListener() {
                override fun onViewClick(v: View?) {
                    // Taps during the first 200 ms after onCreate are ignored, so a tap cannot
                    // land before the content is visible.
                    if (SystemClock.elapsedRealtime() - startTime < totalFadeDuration) return

                    val bundle = Bundle()
                    // Sends the current page's category and level to the list screen. The string
                    // extra differs for category 0.
                    bundle.putInt(StringDecoder.decode("", ""), category)
                    bundle.putInt(StringDecoder.decode("", ""), categoryIdx)
                    if (category == 0) {
                        bundle.putString(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    } else {
                        bundle.putString(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }

                    AchievementListUiActivity.startWithExtras(this@GetMultiAchievementUiActivity, bundle)

                    Analytics.logEvent(
                        this@GetMultiAchievementUiActivity,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        buildShareLabel()
                    )
                }
            })

            button2.setOnClickListener(object : ClickListener() {
                override fun onViewClick(v: View?) {
                    // Same 200 ms tap guard as the first button.
                    if (SystemClock.elapsedRealtime() - startTime < totalFadeDuration) return

                    if (v != null) {
                        // The type argument is 2 for category 0 and 1 for every other category.
                        ShareReportActivity.startWithBundle(
                            v.context,
                            "",
                            (if (category == 0) 2 else 1),
                            buildShareBundle()
                        )

                        Analytics.logEvent(
                            v.context,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            buildShareLabel()
                        )
                    }
                }
            })
        }
    }

    /**
     * True when the downloaded achievement resources are ready or when the title of this category
     * and level is in trackedNames.
     */
    private fun isAchievementUnlocked(cid: Int, level: Int): Boolean {
        val title = queryAchievementTitle(cid, level)
        return AchResDownloadUtil.isResReady() || trackedNames.contains(title)
    }

    /**
     * Splits animTarget by the weights. With the large-screen weights, index 2 is 0.4999 / 0.9998
     * = 0.5 of the total, so 600 px gives targetHeight 300. If 72 dp is 216 px, overhang = 0.4999
     * * 84 / 300 ≈ 0.14 and spaceMargin = 108. The animation then moves the bottom weight from
     * 0.14 to 0.4999.
     */
    private fun animateProgressBar(animTarget: Int) {
        // This matches applyConstraints, which zeroes the text alphas only when this check passes,
        // so locked items keep their visible layout.
        if (!isAchievementUnlocked(category, categoryIdx)) return

        var endTop = DensityUtils.dpToPx(this, 72f)
        val animEnd = progressWeights[2]
        val targetHeight = animEnd / (progressWeights[0] + progressWeights[1] + animEnd) * animTarget

        val overhang: Float
        if (targetHeight > endTop) {
            overhang = animEnd / targetHeight * (targetHeight - endTop)
        } else {
            overhang = 0f
            // If the whole share is smaller than 72 dp, the animation starts from weight 0 and the
            // margins use the share itself.
            endTop = targetHeight
        }

        val spaceMargin = (endTop / 2f).toInt()
        val constraintStart = ConstraintSet()
        constraintStart.clone(rootLayout)
        constraintStart.setVerticalWeight(R.id.space_desc_bottom, overhang)
        // Side 3 is ConstraintSet.TOP. button1 starts shifted up by spaceMargin and
        // buttonContainer shifted down, and each frame eases them back to 0.
        constraintStart.setMargin(button1.id, 3, -spaceMargin)
        constraintStart.setMargin(buttonContainer.id, 3, spaceMargin)
        constraintStart.applyTo(rootLayout)

        val animator = ValueAnimator.ofFloat(overhang, animEnd)
        val holder = this@GetMultiAchievementUiActivity
        animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { listener ->
            applyAnimationFrame(holder, spaceMargin, constraintStart, listener)
        })
        animator.setInterpolator(LinearInterpolator())
        // Waits 1230 ms so the movement follows the Lottie reveal, then runs for 650 ms.
        animator.setStartDelay(700 + 530L)
        animator.setDuration(650)
        animator.start()
    }

    /**
     * Runs on every animation frame. All revealed views take the animated fraction as their alpha.
     * The two top margins move linearly to 0: with lstCount 108 at fraction 0.5, button1 gets -54
     * and buttonContainer gets 54. The bottom space weight follows the animated value.
     */
    private fun applyAnimationFrame(
        activity: GetMultiAchievementUiActivity,
        lstCount: Int,
        lastConstraint: ConstraintSet,
        listener: ValueAnimator
    ) {
        val factor = listener.animatedValue as Float
        val progress = listener.animatedFraction
        activity.descView.setAlpha(progress)
        activity.nameView.setAlpha(progress)
        activity.buttonContainer.setAlpha(progress)
        activity.button1.setAlpha(progress)
        activity.button2.setAlpha(progress)
        activity.indicatorView.setAlpha(progress)

        val constraintSet = ConstraintSet()
        constraintSet.clone(activity.rootLayout)
        constraintSet.setMargin(
            activity.button1.id,
            3,
            ((lstCount * progress).toInt()) - lstCount
        )
        constraintSet.setMargin(
            activity.buttonContainer.id,
            3,
            ((-lstCount * progress).toInt()) + lstCount
        )
        constraintSet.applyTo(activity.rootLayout)

        val constraintSet2 = ConstraintSet()
        constraintSet2.clone(activity.rootLayout)
        constraintSet2.setVerticalWeight(R.id.space_desc_bottom, factor)
        constraintSet2.applyTo(activity.rootLayout)

        // Runs on every frame, but only the first call through autoPlayFirstItem shows the first
        // page's text.
        activity.autoPlayFirstItem()
    }

    /**
     * Before layout the measured height is 0, so later calls keep retrying until a positive height
     * is cached.
     */
    private fun measureListHeight() {
        if (listItemHeight <= 0) {
            listItemHeight = videoHolder.getMeasuredHeight()
        }
    }

    /**
     * Builds the share screen's extras from the item on the current page. category decides whether
     * the type string is rewards or achievements.
     */
    private fun buildShareBundle(): Bundle {
        val bundle = Bundle()
        val type: String = if (category == 0) {
            resources.getString(R.string.rewards)
        } else {
            resources.getString(R.string.achievements)
        }

        val pos = viewPager.currentItem
        val item = items[pos]
        var title = item.title
        // Only these two specific levels get a leading space in the shared title.
        if ((category == 1 && categoryIdx == DailyStepGoal.Daily40K.ordinal) || (category == 4 && categoryIdx == DistanceKmGoal.Distance1900Km.ordinal)) {
            title = " $title"
        }

        val item2Desc = item.shareDesc
        val resId = item.resId

        bundle.putString(ShareReportActivity.KEY_TITLE, title)
        bundle.putString(ShareReportActivity.KEY_SHARE_DESC, item2Desc)
        bundle.putString(ShareReportActivity.KEY_TYPE, type)
        bundle.putInt(ShareReportActivity.KEY_RES_ID, resId)
        bundle.putInt(ShareReportActivity.KEY_CATEGORY, category)
        bundle.putString(ShareReportActivity.KEY_EVENT_LABEL, buildShareLabel())

        return bundle
    }

    /**
     * Fills the state, description and name texts. For page changes after the initial load, the
     * name fades out over 120 ms and then slides in over 260 ms from a 34 dp offset.
     */
    private fun showItemText(item: MultiAchItem, isFirst: Boolean?) {
        if (category == 0 || mode == 1) {
            stateDescView.setText(item.stateDesc + " ")
            stateDescView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_ach_reach_state
                )
            )
        }
        descView.setText(item.desc)

        nameView.requestFocus()
        if (!initialLoad && isFirst != true) {
            // The name enters from the start side: a negative offset in left-to-right layouts and
            // a positive one in right-to-left layouts.
            val outOffset: Float = if (LocaleManager.isRtl(this)) {
                resources.getDimension(R.dimen.cm_dp_34)
            } else {
                -resources.getDimension(R.dimen.cm_dp_34)
            }

            // Cancels any transition still running from a previous page change, so quick swipes do
            // not stack their animations.
            progressAnimator?.cancel()
            textAnimator?.cancel()

            val fadeOut = ObjectAnimator.ofFloat(nameView, StringDecoder.decode("", ""), 1f, 0f).apply {
                duration = 120
            }

            progressAnimator = fadeOut

            val holder = object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

                // Android also calls onAnimationEnd after cancel, so a cancelled fade-out still
                // swaps in the new name.
                override fun onAnimationEnd(animation: Animator) {
                    if (isAlive()) {
                        nameView.setTranslationX(outOffset)
                        nameView.setText(item.name)
                        val translate = PropertyValuesHolder.ofFloat(
                            "",
                            outOffset,
                            0f
                        )
                        val fade = PropertyValuesHolder.ofFloat("", 0f, 1f)
                        val innerAnimation = ObjectAnimator.ofPropertyValuesHolder(nameView, translate, fade).apply {
                                duration = 260
                            }
                        innerAnimation.start()
                        textAnimator = innerAnimation
                    }
                }
            }

            fadeOut.addListener(holder)
            fadeOut.addListener(holder)
            fadeOut.start()
        } else {
            nameView.setText(item.name)
        }

        // A call with isFirst true leaves initialLoad set, so the next page change still sets its
        // text without the transition.
        if (isFirst != true) {
            initialLoad = false
        }
    }

    /**
     * Starts the two looping and one-shot Lottie views and builds the carousel. It then copies
     * item 0's category and applies the screen-size constraints.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun startLottieAnimations() {
        lightingView.setAnimation(R.raw.lt_ach_lighting_bg)
        // Repeat count -1 is infinite and repeat mode 1 is restart. onDestroy cancels this
        // animation.
        lightingView.setRepeatCount(-1)
        lightingView.setRepeatMode(1)
        lightingView.playAnimation()

        shadowView.setAnimation(R.raw.lt_multi_ach_shadow)
        shadowView.setRepeatCount(0)
        shadowView.playAnimation()

        measureListHeight()

        val recyclerMaybe = viewPager.getChildAt(0)
        if (recyclerMaybe is RecyclerView) {
            // Mode 2 is OVER_SCROLL_NEVER, which turns off the edge glow on the pager's inner
            // list.
            recyclerMaybe.setOverScrollMode(2)
        }

        viewPager.setAdapter(AchievementPagerAdapter(items))
        viewPager.setPageTransformer(ScalePageTransformer(0.6666f, listItemHeight))
        viewPager.setOffscreenPageLimit(3)
        // Orientation 0 is horizontal.
        viewPager.setOrientation(0)

        // About 0.19 of the screen width on each side: 1080 px gives 205 px of padding, which lets
        // the neighbouring pages show beside the centre one.
        val screenFactor = resources.displayMetrics.widthPixels * 1f / 1.6667f * 0.6667f / 2.1f
        viewPager.setPadding(screenFactor.toInt(), 0, screenFactor.toInt(), 0)
        indicatorView.setupWithViewPager2(viewPager)
        viewPager.setOnTouchListener(forwardTouchListener(this))

        lottieAch.setAnimation(R.raw.lt_ach_reached)
        lottieAch.playAnimation()

        // applyConstraints reads category and categoryIdx to decide whether to hide the texts, so
        // they must be set before that call.
        category = items[0].category
        categoryIdx = items[0].categoryIdx

        applyConstraints()
        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Passes every touch on the pager straight to its inner RecyclerView and returns that view's
     * result. When the first child is not a RecyclerView, it returns false.
     */
    private fun forwardTouchListener(activity: GetMultiAchievementUiActivity): View.OnTouchListener {
        return View.OnTouchListener { v: View, event: MotionEvent ->
            val viewRoot = activity.viewPager
            val recycler = viewRoot.getChildAt(0)
            if (recycler is RecyclerView) {
                return@OnTouchListener recycler.onTouchEvent(event)
            }
            false
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The bounds check skips positions outside the list instead of throwing.
            if (position in 0..<items.size) {
                val item = items[position]
                category = item.category
                categoryIdx = item.categoryIdx
                showItemText(item, false)
            }
        }
    }

    /**
     * Must run after setContentView and before initViews, which uses these views.
     */
    private fun bindViews() {
        rootLayout = this.findViewById(R.id.cl_root)
        topBgView = this.findViewById(R.id.iv_top_bg)
        hasReachedGroup = this.findViewById(R.id.group_has_reached)
        stateDescView = this.findViewById(R.id.tv_ach_state_desc_hasReach)
        nameView = this.findViewById(R.id.tv_ach_name_hasReach)
        descView = this.findViewById(R.id.tv_ach_desc_hasReach)
        button1 = this.findViewById(R.id.tv_button1)
        button2 = this.findViewById(R.id.tv_button2)
        lottieAch = this.findViewById(R.id.lottie_ach)
        descBottomSpace = this.findViewById(R.id.space_desc_bottom)
        iconBottomSpace = this.findViewById(R.id.space_ic_bottom)
        nameTopSpace = this.findViewById(R.id.space_name_top)
    }

    /**
     * The custom exit transition is applied only on devices that match isProblemDevice.
     */
    private fun finishWithTransition() {
        finish()
        if (isProblemDevice()) {
            overridePendingTransition(0, R.anim.activity_down_out)
        }
    }

    /**
     * Binds each page to either a video or an image. Only page 0 can get a video, and only when
     * refreshItems' caller stored a decrypted path for it.
     */
    inner class AchievementPagerAdapter(private val items: List<MultiAchItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        /**
         * Page 0 with a video plays it until the first completion sets videoPrepared. Once a
         * cached bitmap also exists, later binds show that still image instead and turn paging on.
         * Every other page loads its resId through Glide at computeCoverHeight.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as VideoPageHolder
            val activity = this@GetMultiAchievementUiActivity
            val item = items[position]
            if (position == 0 && !item.decryptVideoFilePath.isBlank()) {
                if (activity.videoPrepared && activity.cachedBitmap != null) {
                    holder.videoView.setVisibility(View.GONE)
                    holder.imageView.setVisibility(View.VISIBLE)
                    Glide.with(activity).load(activity.cachedBitmap)
                        .sizeMultiplier(0.5f)
                        .override(activity.computeCoverHeight())
                        .encodeQuality(95)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .into(holder.imageView)
                    activity.viewPager.setUserInputEnabled(true)
                    return
                }

                holder.imageView.setVisibility(View.GONE)
                holder.videoView.setVisibility(View.VISIBLE)
                holder.videoView.resume()
                if (Build.VERSION.SDK_INT >= 26) {
                    // AudioManager.AUDIOFOCUS_NONE is 0, so the video plays without requesting
                    // audio focus.
                    holder.videoView.setAudioFocusRequest(0)
                }

                holder.videoView.setVideoPath(item.decryptVideoFilePath)
                holder.videoView.setOnPreparedListener { player ->
                    startVideo(activity, holder, player)
                }

                holder.videoView.setOnCompletionListener { player ->
                    onVideoComplete(activity, holder, player)
                }
                return
            }
            holder.videoView.setVisibility(View.GONE)
            holder.videoView.stopPlayback()
            holder.imageView.setVisibility(View.VISIBLE)
            Glide.with(activity)
                .load(item.resId)
                .sizeMultiplier(0.5f)
                .override(activity.computeCoverHeight())
                .encodeQuality(90)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(holder.imageView)
            // Page 1 fades in over 800 ms after a 3 s delay, but only if it is the first bind to
            // reach this point.
            if (activity.firstEntry && 1 == position) {
                holder.imageView.setAlpha(0f)
                holder.imageView.animate().alpha(1f).setDuration(800).setStartDelay(3000).start()
            }
            activity.firstEntry = false
        }

        /**
         * Starts playback once the video is prepared. Looping is off so that the completion
         * callback can fire. A failure to start is only printed.
         */
        private fun startVideo(
            activity: GetMultiAchievementUiActivity,
            holder: VideoPageHolder,
            player: MediaPlayer
        ) {
            player.setLooping(false)
            try {
                activity.videoStarted = true
                player.start()
                if (activity.videoPrepared) {
                    holder.videoView.setOnPreparedListener(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Runs after the first full playback. It marks videoPrepared, turns paging on and, when a
         * bitmap is cached, loads it under the video, stops playback and hides the video after a
         * 50 ms animation.
         */
        private fun onVideoComplete(
            activity: GetMultiAchievementUiActivity,
            holder: VideoPageHolder,
            player: MediaPlayer
        ) {
            activity.videoPrepared = true
            holder.videoView.setOnCompletionListener(null)
            activity.viewPager.setUserInputEnabled(true)
            val bitmap = activity.cachedBitmap
            if (bitmap != null) {
                holder.imageView.setVisibility(View.VISIBLE)
                Glide.with(activity).load(bitmap)
                    .sizeMultiplier(0.5f)
                    .override(activity.computeCoverHeight())
                    .encodeQuality(95)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .into(holder.imageView)

                holder.videoView.stopPlayback()
                val hideAnim =
                    ObjectAnimator.ofFloat(holder.videoView, StringDecoder.decode("", ""), 1f, 0f)
                hideAnim.setDuration(50)
                hideAnim.start()
                val animListener = VideoHideAnimatorListener(holder)
                hideAnim.addListener(animListener)
                hideAnim.addListener(animListener)
            }
        }

        /**
         * When the list height is known, each page's frame uses it, so every page matches
         * videoHolder's height.
         */
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_multi_achiment_layout, parent, false)
            val holder = VideoPageHolder(v)
            val holderParams = holder.frameContainer.layoutParams
            if (holderParams != null) {
                val activity = this@GetMultiAchievementUiActivity
                activity.measureListHeight()
                if (activity.listItemHeight > 0) {
                    holderParams.height = activity.listItemHeight
                }
                holder.frameContainer.setLayoutParams(holderParams)
            }
            return holder
        }

        /**
         * Holds a page's video view, image view and the frame whose height onCreateViewHolder
         * sets.
         */
        inner class VideoPageHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            val videoView: VideoView
            val imageView: AppCompatImageView
            val frameContainer: FrameLayout

            init {
                videoView = itemView.findViewById(R.id.vd_item_ach)
                imageView = itemView.findViewById(R.id.iv_item_ach)
                frameContainer = itemView.findViewById(R.id.fl_video_container)
            }
        }
    }

    /**
     * Hides the page's video view once its hide animation ends, leaving the still image visible.
     */
    private class VideoHideAnimatorListener(
        private val holder: AchievementPagerAdapter.VideoPageHolder
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            holder.videoView.setVisibility(View.GONE)
        }
    }

    /**
     * The label has two parts: one that depends on whether category is 0, and one that depends on
     * whether categoryIdx equals the current item's maxLevelIdx. An out-of-range page compares
     * against -1.
     */
    private fun buildShareLabel(): String {
        val size = items.size
        val pos = viewPager.currentItem
        val item = if (pos in 0..<size) items[viewPager.currentItem] else null
        val builder = java.lang.StringBuilder()
        if (category == 0) {
            builder.append(StringDecoder.decode("", ""))
        } else {
            builder.append(StringDecoder.decode("", ""))
        }
        if (this.categoryIdx == (item?.maxLevelIdx ?: -1)) {
            builder.append(StringDecoder.decode("", ""))
        } else {
            builder.append(StringDecoder.decode("", ""))
        }
        return builder.toString()
    }

    /**
     * The order matters here. The window feature is requested before super.onCreate and
     * setContentView, the status bar height and startTime are set before initViews, and bindViews
     * runs before both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_get_multi_achievement_ui)
        ActivityUtils.configureWindow(this, false)

        initStatusBarHeight()

        ScreenUtils.applyWindowFlags(this)
        this.startTime = SystemClock.elapsedRealtime()

        bindViews()

        val intent = getIntent()
        initViews(intent)

        if (this.showWelcomeToast) {
            Toast.makeText(
                this, StringDecoder.decode(
                    "",
                    ""
                ), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Uses 65% of the screen height but never less than 240 dp: a 2400 px screen gives 1560 px.
     * The result is cached after the first call.
     */
    private fun computeCoverHeight(): Int {
        if (-1 == cachedCoverHeight) {

            cachedCoverHeight = (ScreenUtils.screenHeight() * 0.65).toInt()
                .coerceAtLeast(DensityUtils.dpToPx(this, 240f).toInt())
        }
        return cachedCoverHeight
    }

    /**
     * Stops the looping Lottie, removes the page callback and sends a local broadcast.
     */
    override fun onDestroy() {
        super.onDestroy()

        shadowView.cancelAnimation()
        lightingView.cancelAnimation()
        viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        LocalBroadcastManager.getInstance(this@GetMultiAchievementUiActivity)
            .sendBroadcast(Intent(StringDecoder.decode("", "")))
    }

    override fun shouldSendBroadcast(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val DEFAULT_TEXT: String = StringDecoder.decode("", "")

        private val EXTRA_ACH_LIST = StringDecoder.decode("", "")
        private val EXTRA_SHOW_TOAST = StringDecoder.decode("", "")

        /** The name the main screen opens the multi unlock screen by. */
        @JvmStatic
        fun launchWithItems(activity: Activity, stepPairs: ArrayList<MultiAchItem>, showToast: Boolean?) =
            start(activity, stepPairs, showToast)

        /**
         * Launches the screen with mode 1, the item list and the toast flag. The enter transition
         * is overridden only on isProblemDevice.
         */
        @JvmStatic
        fun start(activity: Activity, stepPairs: ArrayList<MultiAchItem>, showToast: Boolean?) {
            val intent = Intent(activity, GetMultiAchievementUiActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), 1)
            intent.putParcelableArrayListExtra(
                StringDecoder.decode("", ""),
                stepPairs
            )
            intent.putExtra(StringDecoder.decode("", ""), showToast)
            activity.startActivity(intent)
            if (isProblemDevice()) {
                activity.overridePendingTransition(R.anim.activity_up_in, 0)
            }
        }

        /**
         * True only for one device model running API 23.
         */
        private fun isProblemDevice(): Boolean {
            return Build.MODEL == StringDecoder.decode("", "") && Build.VERSION.SDK_INT == 23
        }
    }

    /**
     * Marks the back key as a user close before the default handling finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.getAction() == KeyEvent.ACTION_DOWN) {
            this.skipAnimation = true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Broadcasts only when the activity is finishing. shouldCelebrate needs mode 1, an
     * UnlockWeight item in the list and a persisted device value of 1.
     */
    override fun onStop() {
        super.onStop()

        if (isFinishing()) {
            val shouldCelebrate =
                mode == 1 && this.unlockWeightSeen && 1 == AppSettings.persistDeviceInt(
                    this,
                    StringDecoder.decode("", ""),
                    null,
                    0
                )
            LocalBroadcastManager.getInstance(this@GetMultiAchievementUiActivity).sendBroadcast(
                Intent(StringDecoder.decode("", ""))
                    .putExtra(StringDecoder.decode("", ""), skipAnimation)
                    .putExtra(StringDecoder.decode("", ""), shouldCelebrate)
            )
        }
    }

    /**
     * Forwards memory pressure to Glide. Any exception from Glide is printed and ignored.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            Glide.get(getApplicationContext()).trimMemory(level)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string when the lookup throws, and logs the result otherwise.
     */
    private fun queryAchievementTitle(cid: Int, level: Int): String {
        var result = ""
        try {
            result = AchievementManager.achievementTitle(this, cid, level)
            AchievementUtils.logRedDotDebug(StringDecoder.decode("", "") + result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Picks margins and the button height from the pixel size and aspect ratio. For example,
     * 1080x2340 (ratio 2.17) uses the last branch, and 720x1280 (ratio 1.78) uses the 1.76–2.0
     * branch.
     */
    private fun applyConstraints() {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val ratio = screenHeight * 1f / screenWidth

        // Screens 854 px tall or shorter, and screens DeviceQuirks knows, get the compact layout.
        val isLargeScreen = screenHeight > 854 && !DeviceQuirks.isKnownScreen(this)

        val constraintSet = ConstraintSet()
        constraintSet.clone(rootLayout)

        if (!isLargeScreen) {
            // Replaces the weights that animateProgressBar reads later. Index 2 becomes 0.4999 /
            // 0.9199 ≈ 0.54 of the animated height.
            progressWeights = arrayOf(0.3f, 0.12f, 0.4999f)
            constraintSet.setMargin(
                R.id.space_button_top, 4, resources.getDimensionPixelSize(R.dimen.cm_dp_120)
            )
            constraintSet.setMargin(
                R.id.tv_button2, 3, resources.getDimensionPixelSize(R.dimen.cm_dp_4)
            )
            constraintSet.setVerticalWeight(R.id.space_ic_bottom, progressWeights[0])
            constraintSet.setVerticalWeight(R.id.space_name_top, progressWeights[1])
            constraintSet.constrainHeight(
                R.id.tv_button1, resources.getDimensionPixelSize(R.dimen.cm_dp_49)
            )
        } else if (ratio in 1.76f..2.0f) {
            constraintSet.setMargin(
                R.id.space_button_top, 4, resources.getDimensionPixelSize(R.dimen.cm_dp_138)
            )
            constraintSet.setMargin(
                R.id.tv_button2, 3, resources.getDimensionPixelSize(R.dimen.cm_dp_10)
            )
            constraintSet.constrainHeight(
                R.id.tv_button1, resources.getDimensionPixelSize(R.dimen.cm_dp_53)
            )
        } else if (ratio < 1.76f) {
            constraintSet.setMargin(
                R.id.space_button_top, 4, resources.getDimensionPixelSize(R.dimen.cm_dp_130)
            )
            constraintSet.setMargin(
                R.id.tv_button2, 3, resources.getDimensionPixelSize(R.dimen.cm_dp_6)
            )
            constraintSet.constrainHeight(
                R.id.tv_button1, resources.getDimensionPixelSize(R.dimen.cm_dp_51)
            )
        } else {
            constraintSet.setMargin(
                R.id.space_button_top, 4, resources.getDimensionPixelSize(R.dimen.cm_dp_148)
            )
            constraintSet.setMargin(
                R.id.tv_button2, 3, resources.getDimensionPixelSize(R.dimen.cm_dp_14)
            )
            constraintSet.constrainHeight(
                R.id.tv_button1, resources.getDimensionPixelSize(R.dimen.cm_dp_55)
            )
        }

        constraintSet.applyTo(rootLayout)

        // animateEnabled is never changed in this class, so this block always runs.
        if (animateEnabled) {
            if (isAchievementUnlocked(category, categoryIdx)) {
                // Hidden views start at alpha 0, and applyAnimationFrame fades them in later.
                descView.setAlpha(0f)
                nameView.setAlpha(0f)
                buttonContainer.setAlpha(0f)
                button1.setAlpha(0f)
                button2.setAlpha(0f)
                indicatorView.setAlpha(0f)
            }

            // A width of 1080 px gives 1080 / 8.522727 / 1.9 ≈ 66 px of top margin for the icon
            // space.
            val spaceHeight = (screenWidth / 8.522727f / 1.9f).toInt()
            val indicatorConstraints = ConstraintSet()
            indicatorConstraints.clone(rootLayout)
            indicatorConstraints.setMargin(iconTopSpace.getId(), 3, spaceHeight)
            indicatorConstraints.applyTo(rootLayout)
        }
    }

    /**
     * Shows the first page's text only on the first call, and only while page 0 is current. The
     * counter goes up on every call, even when the activity is no longer alive.
     */
    private fun autoPlayFirstItem() {
        if (isAlive()) {
            if (initCount < 1 && this.viewPager.getCurrentItem() == 0) {
                val item = items[viewPager.currentItem]
                category = item.category
                categoryIdx = item.categoryIdx
                showItemText(item, true)
            }
        }
        this.initCount = initCount + 1
    }

    /**
     * Runs two passes. The first fills each item's texts, resId and maxLevelIdx from its
     * Achievement. The second logs analytics per item and reads maxLevelIdx, so it must come after
     * the first.
     */
    private fun refreshItems() {
        val itemIterator = items.iterator()

        while (true) {
            if (!itemIterator.hasNext()) break

            val next = itemIterator.next()
            val cat = next.category
            val lvl = next.categoryIdx

            // Sets the flag that onStop needs to report a celebration.
            if (cat == 5 && lvl == AchievementGoal.UnlockWeight.ordinal) {
                this.unlockWeightSeen = true
            }

            AchievementManager.checkAchievement(this, cat, lvl)
            val ach = Achievement.fromCategory(this, cat)
            // After the loop, currentAchievement holds the last item's achievement.
            this.currentAchievement = ach
            // When fromCategory returns null, the item keeps whatever texts it already had.
            if (ach != null && (cat == 0 || this.mode == 1)) {
                next.stateDesc = ach.stateDescription(this, lvl).toString()
                next.title = ach.titleText(this, lvl).toString()
                next.name = ach.nameText(this, lvl).toString()
                next.desc = ach.descText(this, lvl, true).toString()
                next.shareDesc = ach.descText(this, lvl, false).toString()
                next.maxLevelIdx = ach.levelCount() - 1
                next.resId = ach.resIdFor(lvl)
                AchievementUtils.logDebugMessage(StringDecoder.decode("", "") + next)
            }
        }
        for (item in items) {
            val cat = item.category
            val lvl = item.categoryIdx
            if (cat == 0) {
                val eventName = StringDecoder.decode("", "")
                val eventLabel = StringDecoder.decode("", "")
                val eventAction = StringDecoder.decode("", "")
                // Levels are logged one-based: categoryIdx 2 is logged as 3.
                val suffix = (
                    lvl + 1
                ).toString()
                Analytics.logEvent(this, eventName, eventLabel, eventAction + suffix)
            } else {
                val temp: String = AchievementManager.achievementTitle(this, cat, lvl)
                val shareText = temp + (
                    if (lvl == item.maxLevelIdx) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                )
                Analytics.logEvent(
                    this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), shareText
                )
                // For the UnlockWeight and UnlockDrink levels with the persisted value 1, the code
                // also logs whichever today card key TodayCardStore holds, preferring the enabled
                // card over the cached one.
                if (cat == 5 && lvl == AchievementGoal.UnlockWeight.ordinal && 1 == AppSettings.persistDeviceInt(
                        this,
                        StringDecoder.decode("", ""),
                        null,
                        0
                    )
                ) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        val key = TodayCardStore.getCachedKey(this)
                        Analytics.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            key
                        )
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        val cacheKey = TodayCardStore.getCacheKey(this)
                        Analytics.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            cacheKey
                        )
                    }
                } else if (cat == 5 && lvl == AchievementGoal.UnlockDrink.ordinal && 1 == AppSettings.persistDeviceInt(
                        this,
                        StringDecoder.decode("", ""),
                        null,
                        0
                    )
                ) {
                    if (TodayCardStore.isCardEnabledFlag(this)) {
                        val key2 = TodayCardStore.getCachedKey(this)
                        Analytics.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            key2
                        )
                    } else if (TodayCardStore.isCachedFlagSet(this)) {
                        val cacheKey2 = TodayCardStore.getCacheKey(this)
                        Analytics.logEvent(
                            this,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            cacheKey2
                        )
                    }
                }
            }
        }
    }

    /**
     * Shrinks the measured status bar height by 16 dp when it is larger, with a floor of 20 px. If
     * cm_dp_16 is 48 px, a 96 px bar becomes 48. The placeholder view gets 16 dp more when
     * TodayCardUtils is enabled.
     */
    private fun initStatusBarHeight() {
        statusBarHeight = DimensionUtils.statusBarHeight(this@GetMultiAchievementUiActivity)
        val statusBarView = findViewById<View>(R.id.view_statusbar)
        val params = statusBarView.getLayoutParams()
        if (statusBarHeight > resources.getDimension(R.dimen.cm_dp_16)) {
            statusBarHeight = (statusBarHeight - resources.getDimension(R.dimen.cm_dp_16)).toInt()
        }
        if (statusBarHeight < 20) {
            statusBarHeight = 20
        }
        params.height = if (TodayCardUtils.isEnabled(
                this@GetMultiAchievementUiActivity, null
            )
        ) {
            statusBarHeight + DimensionUtils.pxFromDp(
                this@GetMultiAchievementUiActivity,
                16f
            )
        } else {
            statusBarHeight
        }
        statusBarView.setLayoutParams(params)
    }
}

/** Shrinks the pages beside the centre one (to [minScale]) so the multi screen shows them as a carousel. */
private class ScalePageTransformer(private val minScale: Float, private val itemHeight: Int) :
    ViewPager2.PageTransformer {
    /**
     * Scales each page by its distance from the centre, capped at 1: position 0 gives 1, ±0.5
     * gives about 0.833, and ±1 or beyond gives 0.6666. The Y pivot sits at half the item height
     * once that height is known.
     */
    override fun transformPage(page: View, position: Float) {
        val distance = kotlin.math.abs(position).coerceAtMost(1f)
        val scale = 1f - (1f - minScale) * distance
        page.scaleX = scale
        page.scaleY = scale
        if (itemHeight > 0) {
            page.pivotY = itemHeight / 2f
        }
    }
}
