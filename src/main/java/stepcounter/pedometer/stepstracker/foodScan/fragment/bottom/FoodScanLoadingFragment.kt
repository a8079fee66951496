/*
 * Shows a loading screen with a three-step progress animation while a food-scan task runs, then
 * swaps in a result page once the task's status changes. onViewCreated reads the task from
 * scanHost.details, picks a loading status, inflates the skeleton, plays its entrance and observes
 * the task's flow. Status changes go through updateTaskStatus, which may defer them until the
 * fragment resumes, until a running animation ends, or until animateProgress has driven the bar to
 * 100. A timeout message posted by scheduleTimeout marks the task failed in handleMessage if it is
 * still in progress. loadingState, currentAnimatorSet, animationHelper and the
 * remainingTime/lastTickTime pair are the state these methods share.
 */
package stepcounter.pedometer.stepstracker.foodScan.fragment.bottom

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.math.min

import stepcounter.pedometer.common.widget.SkeletonLayout
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.view.GradientProgressBar

import unnamed.Analytics3
import unnamed.AnimationCallbackAdapter
import unnamed.AnimatorCallback
import unnamed.AnimatorEndAction
import unnamed.AppRatingState
import unnamed.Supplier2
import unnamed.CallbackDispatcher3
import unnamed.CommonUtils4
import unnamed.ConfigViewModel
import unnamed.ConstraintSetEditor
import unnamed.CountdownHandler
import unnamed.Expandable
import unnamed.FailureKind
import unnamed.FailureStage
import unnamed.FontManager
import unnamed.FoodScanAnimatorListener
import unnamed.FragmentCallback
import unnamed.FragmentProvider
import unnamed.LocaleProvider
import unnamed.LocaleUtils
import unnamed.LottieAnimationListener
import unnamed.MessageHandlerCallback
import unnamed.MutableState
import unnamed.OffsetFactory
import unnamed.ResultAnimationListener
import unnamed.ScanType
import unnamed.StringDecoder
import unnamed.SwitchTask3
import unnamed.TaskState
import stepcounter.pedometer.stepstracker.foodScan.model.TaskStatus

/**
 * Implements MessageHandlerCallback so the CountdownHandler created in onViewCreated delivers its
 * timeout message (what == 1) to handleMessage.
 */
class FoodScanLoadingFragment : FoodScanBaseFragment(), MessageHandlerCallback {
    /**
     * Activity-scoped, so it is shared with the host activity; its toggleState decides what FAILED
     * does in updateTaskStatus.
     */
    private var scanViewModel: ConfigViewModel? = null
    private var nextButton: TextView? = null
    private var loadingContainer: FrameLayout? = null
    private var rootLayout: ConstraintLayout? = null
    private var skeletonLayout: SkeletonLayout? = null
    /**
     * This code only ever sets it to null; when it holds a barcode task, SUCCESS_NUTRIENTS shows
     * barcodeFragment instead of nutrientFragment.
     */
    @JvmField var selectedTask: TaskState? = null
    /**
     * Coroutine that looks up and observes the task flow; cancelled and replaced on each call and
     * in onDestroyView.
     */
    private var waitJob: Job? = null
    /**
     * Kept so onDestroyView can remove this fragment's observers from the flow.
     */
    private var taskLiveData: MutableState? = null
    /**
     * Set to true by showStatusDialog and cleared only in onDestroyView.
     */
    @JvmField var hasPendingUpdate = false
    /**
     * Holds one animator with a kind tag and a pendingStatus; while its animator runs with a kind
     * different from the decoded default, updateTaskStatus parks new statuses in pendingStatus
     * instead of applying them.
     */
    val animationHelper = FontManager(this)
    /**
     * The step sequence built by animateProgress; it is cancelled before a new sequence starts, on
     * FAILED, and when the views are released.
     */
    @JvmField var currentAnimatorSet: AnimatorSet? = null
    @JvmField var pendingCallback: Supplier2? = null
    /**
     * The result page currently placed in fl_scan_content; it decides the view height and receives
     * next clicks and state updates.
     */
    private var contentFragment: FoodScanBaseFragment? = null
    /**
     * The three result pages are built by FragmentProvider with indexes 0, 1 and 2 and created at
     * most once per fragment instance, so repeated status changes reuse the same child.
     */
    private val defaultFragment: FoodScanBaseFragment by lazy(
        FragmentProvider(
            this,
            0
        )
    )
    private val nutrientFragment: FoodScanBaseFragment by lazy(
        FragmentProvider(
            this,
            1
        )
    )
    private val barcodeFragment: FoodScanBaseFragment by lazy(
        FragmentProvider(
            this,
            2
        )
    )
    /**
     * Created in onViewCreated and cleared in onDestroyView; message 1 is the loading timeout.
     */
    private var uiHandler: CountdownHandler? = null
    /**
     * elapsedRealtime of the last scheduleTimeout, used to work out how much of the timeout has
     * been used.
     */
    private var lastTickTime: Long = 0
    /**
     * Timeout budget in milliseconds. Zero means a fresh 50000 ms budget, and a positive saved
     * value lets a paused timeout resume where it stopped.
     */
    private var remainingTime: Long = 0

    // 1 when the result is already available on entry, so the result fade runs without duration
    private var successFlag = 0
    /**
     * Deferred retry of updateTaskStatus while the fragment is paused; only the latest one is
     * kept.
     */
    private var loadingJob: Job? = null
    /**
     * Status last applied to the UI; a repeated status is ignored by updateTaskStatus.
     */
    private var loadingState: TaskStatus = TaskStatus.IDLE

    /**
     * Picks one text when the state is ANALYZING_NUTRIENTS and the other for every other state;
     * does nothing when no skeleton is inflated or it has no tv_recognizing.
     */
    fun updateRecognizingText() {
        val currentSkeleton = skeletonLayout ?: return
        val tvRecognizing = currentSkeleton.findViewById<TextView>(R.id.tv_recognizing) ?: return
        tvRecognizing.text = if (loadingState == TaskStatus.ANALYZING_NUTRIENTS) {
            tvRecognizing.context.getString(2131886537)
        } else {
            tvRecognizing.context.getString(2131886195)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scanViewModel = ViewModelProvider(requireActivity()).get(ConfigViewModel::class.java)
        uiHandler = CountdownHandler(this)
        // Bottom padding keeps the content clear of the bottom inset the base fragment reports.
        view.setPadding(0, 0, 0, bottomInset)

        nextButton = view.findViewById(R.id.btn_next)
        loadingContainer = view.findViewById(R.id.fl_loading)
        rootLayout = view.findViewById(R.id.cl_root)


        // Sizes the loading area and the background to 75.3% of the window minus the inset; for a
        // 2000 px window and a 100 px inset, (2000 * 0.753f).toInt() is 1506, so both get 1406 px,
        // and heightMax caps fl_loading at the same value.
        val set = ConstraintSetEditor()
        set.clone(rootLayout)
        set.clear(R.id.fl_loading, 3)
        set.constrainHeight(R.id.fl_loading, (getWindowHeight() * 0.753f).toInt() - bottomInset)
        set.getConstraint(R.id.fl_loading).layout.heightMax = (getWindowHeight() * 0.753f).toInt() - bottomInset

        set.constrainHeight(R.id.iv_bg, (getWindowHeight() * 0.753f).toInt() - bottomInset)
        set.applyTo(rootLayout)

        // Both start hidden; the branch below decides which of them the current task needs.
        nextButton?.visibility = View.GONE
        loadingContainer?.visibility = View.GONE

        nextButton?.let {
            AppRatingState.setOnThrottledClick(
                it, FragmentCallback(this, 0), 800
            )
        }
        // Starts every new view from an empty content slot and an IDLE state, so the first status
        // from the flow counts as a change.
        loadingState = TaskStatus.IDLE
        selectedTask = null
        removeChildFragment()

        val details = scanHost?.details
        val currentTask = details?.getTask(taskId)
        // False when the task is null, so a missing task falls to the else branch below.
        val isBarcode = currentTask?.scanType == ScanType.SCAN_TYPE_BARCODE

        // The loading screen is shown only for a known task that isn't flagged skipLoading.
        // Barcode is checked first, so a barcode task with ingredients still gets
        // BARCODE_ANALYZING; ingredients select ANALYZING_NUTRIENTS, anything else ANALYZING.
        if (currentTask != null && !currentTask.skipLoading) {
            loadingState = when {
                isBarcode -> TaskStatus.BARCODE_ANALYZING
                currentTask.foodIngredients != null -> TaskStatus.ANALYZING_NUTRIENTS
                else -> TaskStatus.ANALYZING
            }

            loadingContainer?.visibility = View.VISIBLE
            nextButton?.visibility = View.GONE
            inflateSkeleton(loadingState)
            playLoadingEntrance()

            // The flow is looked up and observed from a coroutine tied to the view lifecycle, so
            // it stops with the view.
            waitForTaskLiveDataThenObserve()
        } else {
            // Without a task, or with skipLoading set, the result is expected to be available
            // already: skipLoading is reset so the next view shows loading again, and the flow is
            // observed directly.
            val insets = scanHost?.details
            val flow = insets?.getFlow(taskId)

            currentTask?.skipLoading = false
            if (flow != null) {
                // Only SUCCESS_ANALYZING sets the flag; showResultContent then fades the result in
                // with zero duration, once.
                if ((flow.value as TaskState?)?.status == TaskStatus.SUCCESS_ANALYZING || (flow.value as TaskState?)?.status == TaskStatus.SUCCESS_ANALYZING) {
                    successFlag = 1
                }
                taskLiveData = flow
                // viewLifecycleOwner throws when there is no view, so observation is skipped in
                // that case.
                if (getView() != null) {
                    flow.observe(viewLifecycleOwner) { CallbackDispatcher3(6, this, flow).invoke(it) }
                }
            } else {
                // No flow for this task: the scan is ended with this code and nothing is observed.
                finishScan(1048577, taskId)
            }
        }
        // Sizes the view for whichever child, if any, is now in the content slot.
        updateContentHeight()
    }

    /**
     * Returns without retrying when no flow exists yet, leaving taskLiveData unchanged.
     */
    private fun waitForTaskLiveDataThenObserve() {
        waitJob?.cancel()
        waitJob = viewLifecycleOwner.lifecycleScope.launch {
            val flow = scanHost?.details?.getFlow(taskId) ?: return@launch
            taskLiveData = flow
            flow.observe(viewLifecycleOwner) { CallbackDispatcher3(6, this@FoodScanLoadingFragment, flow).invoke(it) }
        }
    }

    /**
     * Applies a new task status to the UI and returns true only when a FAILED status was handled;
     * every deferred or animated path returns false. The status is not applied while paused, while
     * animationHelper runs a tagged animation, or while the progress bar of a loading state is
     * below 100.
     */
    fun updateTaskStatus(status: TaskStatus): Boolean {
        if (loadingState != status) {
            // Any change stops the pending timeout; remainingTime goes to 0 so the next
            // scheduleTimeout starts a full 50000 ms budget.
            uiHandler?.removeMessages(1)
            lastTickTime = 0L
            remainingTime = 0L

            if (isUiReady()) {
                // Cancels an earlier deferred retry so only the newest status is applied after
                // resume.
                val previousJob = loadingJob
                previousJob?.cancel()

                // loadingState is still the old value here, so when the retry runs after resume it
                // passes the inequality check again.
                if (isPaused) {
                    loadingJob = lifecycleScope.launchWhenResumed {
                        updateTaskStatus(status)
                    }
                    return false
                }

                // The decoded kind is the untagged value; any other kind with a running animator
                // means a transition is in progress, and the status waits in pendingStatus
                // (animateProgress checks it for FAILED).
                val helper = animationHelper
                if (helper.kind as String? != StringDecoder.decode(
                        "",
                        ""
                    ) && (helper.animator as AnimatorSet?)?.isRunning == true
                ) {
                    helper.pendingStatus = status
                    return false
                }

                // Leaving a loading state: FAILED drops all running animations so failure shows at
                // once; any other status first lets the bar finish.
                when (loadingState) {
                    TaskStatus.ANALYZING, TaskStatus.BARCODE_ANALYZING, TaskStatus.ANALYZING_NUTRIENTS -> {
                        val progressBar =
                            skeletonLayout?.findViewById<GradientProgressBar>(R.id.pb_loading)
                        if (status == TaskStatus.FAILED) {
                            currentAnimatorSet?.let { StringDecoder.cancelAnimator(it) }
                            currentAnimatorSet = null
                            (helper.animator as AnimatorSet?)?.let { StringDecoder.cancelAnimator(it) }
                            helper.animator = null
                            helper.kind = null
                        } else {
                            // A missing bar counts as 100, so nothing waits. At 60, for example,
                            // animateProgress(true) plays the remaining steps and SwitchTask3
                            // carries the status on, and the state stays unchanged until then.
                            if (skeletonLayout?.visibility == View.VISIBLE && (progressBar?.progress
                                    ?: 100f) < 100f
                            ) {
                                currentAnimatorSet?.let { StringDecoder.cancelAnimator(it) }
                                currentAnimatorSet = null
                                animateProgress(true, SwitchTask3(5, this, status))
                                return false
                            }
                        }
                    }

                    else -> {}
                }

                // Updated only after every deferral above has been passed, so a deferred status is
                // still treated as a change when it comes back.
                loadingState = status

                when (status) {
                    TaskStatus.IDLE -> {}

                    // Fresh image analysis: any result page is removed and the skeleton is
                    // rebuilt, which also restarts the timeout.
                    TaskStatus.ANALYZING -> {
                        context?.let {
                            Analytics3.logEvent(
                                it,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        }

                        loadingContainer?.visibility = View.VISIBLE
                        nextButton?.visibility = View.GONE
                        removeChildFragment()
                        inflateSkeleton(status)
                        playLoadingEntrance()
                    }

                    // Moves from a shown result back to loading. The child is not removed first,
                    // so the result fades out under the incoming loader.
                    TaskStatus.ANALYZING_NUTRIENTS -> {
                        CommonUtils4.logEventWithSuffix(
                            context,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        loadingContainer?.visibility = View.VISIBLE
                        inflateSkeleton(status)

                        val currentView = view
                        if (currentView != null) {
                            val contentView =
                                currentView.findViewById<View>(R.id.fl_scan_content)
                            // The loader starts one screen width to the right (1080 px on a 1080
                            // px wide display), slides to 0 and fades in over 500 ms.
                            val fullWidth = currentView.resources.displayMetrics.widthPixels
                            val fullWidthFloat = fullWidth.toFloat()

                            loadingContainer?.let { container ->
                                container.visibility = View.VISIBLE
                                container.alpha = 0f
                                container.translationX = fullWidthFloat
                            }

                            // Made visible at full alpha so its fade-out below starts from a
                            // visible button.
                            nextButton?.let {
                                it.visibility = View.VISIBLE
                                it.alpha = 1f
                            }

                            val animators = ArrayList<Animator>()
                            val nestedRoot =
                                skeletonLayout?.findViewById<View>(R.id.cl_loading_root)
                            // The skeleton content starts 24 dp lower and transparent, then rises
                            // and fades in over 500 ms after a 500 ms delay, so it finishes after
                            // the slide-in.
                            nestedRoot?.let { root ->
                                root.visibility = View.VISIBLE
                                root.alpha = 0f
                                root.translationY =
                                    currentView.resources.getDimension(R.dimen.cm_dp_24)
                                fadeAnimator(root, 0f, 1f, 500L, 500L)?.let {
                                    animators.add(it)
                                }
                                animators.add(
                                    ObjectAnimator.ofFloat(
                                        root,
                                        View.TRANSLATION_Y,
                                        root.translationY,
                                        0f
                                    ).apply {
                                        duration = 500L
                                        startDelay = 500L
                                    }
                                )
                            }

                            loadingContainer?.let { loader ->
                                fadeAnimator(loader, 0f, 1f, 500L)?.let { animators.add(it) }
                                animators.add(
                                    ObjectAnimator.ofFloat(
                                        loader,
                                        View.TRANSLATION_X,
                                        fullWidthFloat,
                                        0f
                                    ).apply {
                                        duration = 500L
                                        startDelay = 0L
                                    }
                                )
                            }

                            contentView?.let { view ->
                                fadeAnimator(view, view.alpha.takeIf { it > 0f } ?: 1f, 0f, 500L)
                                    ?.let { animators.add(it) }
                            }
                            nextButton?.let { button ->
                                fadeAnimator(
                                    button,
                                    button.alpha.takeIf { it > 0f } ?: 1f,
                                    0f,
                                    500L
                                )
                                    ?.let { animators.add(it) }
                            }

                            // The helper stores the set with a tag, so status changes arriving
                            // during the 1000 ms transition are parked; FoodScanAnimatorListener
                            // with index 1 handles the end.
                            if (animators.isNotEmpty()) {
                                val animatorSet = AnimatorSet().apply { playTogether(animators) }
                                animatorSet.addListener(FoodScanAnimatorListener(this, 1))
                                animationHelper.start(
                                    animatorSet,
                                    StringDecoder.decode("", "")
                                )
                                return false
                            }
                        }
                    }

                    // Barcode analysis is set up the same way as ANALYZING, with its own analytics
                    // event.
                    TaskStatus.BARCODE_ANALYZING -> {
                        CommonUtils4.logEventWithSuffix(
                            context,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )

                        loadingContainer?.visibility = View.VISIBLE
                        nextButton?.visibility = View.GONE
                        removeChildFragment()
                        inflateSkeleton(status)
                        playLoadingEntrance()
                        return false
                    }

                    // The default page (provider index 0) is shown and the result is faded in with
                    // the flag false.
                    TaskStatus.SUCCESS_ANALYZING -> {
                        nextButton?.text = getString(2131886438)
                        showChildFragment(defaultFragment)
                        showResultContent(false)
                        return false
                    }

                    // A null selectedTask or a non-barcode type selects the nutrient page; the
                    // result fade then runs with the flag true.
                    TaskStatus.SUCCESS_NUTRIENTS -> {
                        nextButton?.text = getString(2131887426)
                        val fragment = when (selectedTask?.scanType) {
                            ScanType.SCAN_TYPE_BARCODE -> barcodeFragment
                            else -> nutrientFragment
                        }
                        showChildFragment(fragment)

                        if (!CommonUtils4.trackUniqueVisit(
                                context,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                LocaleUtils.currentLocale(),
                                "" + CommonUtils4.joinNonEmpty(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            )
                        ) {
                            CommonUtils4.trackUniqueVisit(
                                context,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                LocaleUtils.currentLocale(),
                                "" + CommonUtils4.joinNonEmpty(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                            )
                        }

                        showResultContent(true)
                        return false
                    }

                    // Both paths return true. When toggleState is already true the fragment
                    // observes it through FragmentCallback instead of closing; otherwise the scan
                    // ends with this code.
                    TaskStatus.FAILED -> {
                        val isValid =
                            scanViewModel?.toggleState?.value == true

                        if (isValid) {
                            if (getView() != null) {
                                scanViewModel?.toggleState?.observe(viewLifecycleOwner) { FragmentCallback(this, 1).invoke(it) }
                            }
                            return true
                        } else {
                            finishScan(1048578, taskId)
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * An Expandable child gets a fixed height of window height minus header height; any other
     * child, or none, goes through adjustForKeyboard.
     */
    private fun updateContentHeight() {
        val currentView = view ?: return
        if (contentFragment is Expandable) {
            val screenHeight = getWindowHeight()
            val headerHeight = getHeaderHeight()
            currentView.layoutParams.height = screenHeight - headerHeight
        } else {
            adjustForKeyboard(currentView)
        }
    }

    /**
     * The skeleton content fades in and rises 24 dp over 330 ms after a 700 ms delay, so it ends
     * 1030 ms after the call; without an inflated skeleton nothing is started.
     */
    private fun playLoadingEntrance() {
        val animators = mutableListOf<Animator>()
        val content = skeletonLayout?.findViewById<View>(R.id.cl_loading_root)

        content?.let { targetView ->
            targetView.visibility = View.VISIBLE
            targetView.alpha = 0f

            val startYOffset =
                targetView.context.resources.getDimension(R.dimen.cm_dp_24)
            targetView.translationY = startYOffset

            fadeAnimator(targetView, 0f, 1f, 330L, 700L)?.let { animators.add(it) }

            animators.add(
                ObjectAnimator.ofFloat(
                    targetView, View.TRANSLATION_Y, targetView.translationY, 0f
                ).apply {
                    duration = 330L
                    startDelay = 700L
                }
            )
        }

        if (animators.isNotEmpty()) {
            val animatorSet = AnimatorSet().apply { playTogether(animators) }
            // Started through animationHelper with a tag, so statuses arriving during the entrance
            // are parked until it ends.
            animatorSet.addListener(FoodScanAnimatorListener(this, 0))
            animationHelper.start(
                animatorSet,
                StringDecoder.decode("", "")
            )
        }
    }


    /**
     * Returns null for a null view so callers can add the result with ?.let.
     */
    private fun fadeAnimator(view: View?, from: Float, to: Float, duration: Long, delay: Long = 0L): ObjectAnimator? {
        return view?.let {
            ObjectAnimator.ofFloat(it, View.ALPHA, from, to).apply {
                this.duration = duration
                startDelay = delay
            }
        }
    }
    /**
     * ofArgb interpolates each colour channel, so the text passes through in-between shades; the
     * delay is applied only when positive.
     */
    private fun colorAnimator(textView: TextView?, startColor: Int, endColor: Int, duration: Long, delay: Long = 0L): ValueAnimator? {
        return textView?.let {
            ValueAnimator.ofArgb(startColor, endColor).apply {
                this.duration = duration
                if (delay > 0) startDelay = delay
                addUpdateListener { animator ->
                    it.setTextColor(animator.animatedValue as Int)
                }
            }
        }
    }
    /**
     * Animates the progress-bar property whose name comes from StringDecoder.decode; null when the
     * bar is missing.
     */
    private fun progressAnimator(progressBar: GradientProgressBar?, from: Float, to: Float, duration: Long): ObjectAnimator? {
        return progressBar?.let { progressBar ->
            ObjectAnimator.ofFloat(progressBar, StringDecoder.decode("", ""), from, to).apply {
                this.duration = duration
            }
        }
    }
    /**
     * Returns two animators, X then Y, with identical timing, or an empty list for a null view.
     */
    private fun scaleAnimators(view: View?, scaleFrom: Float, scaleTo: Float, duration: Long, delay: Long = 0L): List<Animator> {
        return if (view != null) {
            listOf(
                ObjectAnimator.ofFloat(view, View.SCALE_X, scaleFrom, scaleTo).apply {
                    this.duration = duration
                    if (delay > 0) startDelay = delay
                },
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleFrom, scaleTo).apply {
                    this.duration = duration
                    if (delay > 0) startDelay = delay
                })
        } else {
            emptyList<Animator>()
        }
    }
    /**
     * Has no target; inside a playTogether set it only sets the set's minimum length, because such
     * a set ends when its longest child ends.
     */
    private fun createTickAnimator(duration: Long): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
        }
    }

    /**
     * Builds the step-by-step progress sequence. With isLocal false it resets all steps and plays
     * steps 1 to 3, each held 3000 ms, ending at 80. With isLocal true it continues from what is
     * on screen, using 1000 ms holds, and adds a closing stage that takes the bar to 100. The
     * stages play one after another and the callback is handed to the final listener.
     */
    fun animateProgress(isLocal: Boolean, callback: Supplier2) {
        val context = context ?: return
        val currentSkeleton = skeletonLayout ?: return

        // Stops a running sequence so two sequences never drive the same views.
        currentAnimatorSet?.let {
            if (it.isRunning) {
                StringDecoder.cancelAnimator(it)
                currentAnimatorSet = null
            }
        }

        val step1Container: View? = currentSkeleton.findViewById(R.id.ll_progress_1)
        val step2Container: View? = currentSkeleton.findViewById(R.id.ll_progress_2)
        val step3Container: View? = currentSkeleton.findViewById(R.id.ll_progress_3)
        val step1Text: TextView? = currentSkeleton.findViewById(R.id.tv_progress_1)
        val step2Text: TextView? = currentSkeleton.findViewById(R.id.tv_progress_2)
        val step3Text: TextView? = currentSkeleton.findViewById(R.id.tv_progress_3)
        val step1Icon: LottieAnimationView? = currentSkeleton.findViewById(R.id.iv_progress_1)
        val step2Icon: LottieAnimationView? = currentSkeleton.findViewById(R.id.iv_progress_2)
        val step3Icon: LottieAnimationView? = currentSkeleton.findViewById(R.id.iv_progress_3)
        val progressBar: GradientProgressBar? =
            currentSkeleton.findViewById(R.id.pb_loading)

        // A fresh start puts every step back to normal scale, grey text, the unchecked icon and an
        // empty bar.
        if (!isLocal) {
            val defaultColor = context.getColor(R.color.color_888888)
            listOf(step1Container, step2Container, step3Container).forEach {
                it?.scaleX = 1f
                it?.scaleY = 1f
            }
            listOf(step1Text, step2Text, step3Text).forEach {
                it?.setTextColor(defaultColor)
            }
            listOf(step1Icon, step2Icon, step3Icon).forEach {
                it?.cancelAnimation()
                it?.setImageResource(R.drawable.ic_plan_ready_unchecked)
            }
            progressBar?.setProgress(0f)
        }

        // A failure parked during an earlier animation is applied now and replaces the sequence.
        if (animationHelper.pendingStatus as TaskStatus? == TaskStatus.FAILED) {
            animationHelper.pendingStatus = null
            updateTaskStatus(TaskStatus.FAILED)
            return
        }

        // The labels follow the same choice as inflateSkeleton: barcode, then no ingredients, then
        // ingredients.
        val currentTask = scanHost?.details?.getTask(taskId)
        if (currentTask != null) {
            val steps = when {
                currentTask.scanType == ScanType.SCAN_TYPE_BARCODE -> {
                    arrayOf(
                        context.getString(2131886983),
                        context.getString(2131886192),
                        context.getString(2131886193)
                    )
                }

                currentTask.foodIngredients == null -> {
                    arrayOf(
                        context.getString(2131886196),
                        context.getString(2131886197),
                        context.getString(2131886198)
                    )
                }

                else -> {
                    arrayOf(
                        context.getString(2131886191),
                        context.getString(2131886192),
                        context.getString(2131886193)
                    )
                }
            }
            step1Text?.text = steps[0]
            step2Text?.text = steps[1]
            step3Text?.text = steps[2]

            // The pivot sits on the start edge, x 0 for left-to-right and the view width for
            // right-to-left, so a highlighted label grows away from where its text starts.
            if (!LocaleProvider.isRtlLayout(context)) {
                step1Text?.pivotX = 0f
                step2Text?.pivotX = 0f
                step3Text?.pivotX = 0f
            } else {
                step1Text?.let { it.pivotX = it.width.toFloat() }
                step2Text?.let { it.pivotX = it.width.toFloat() }
                step3Text?.let { it.pivotX = it.width.toFloat() }
            }
        }

        val context2 = context
        val mainColor = context2.getColor(R.color.color_888888)
        val activeColor = context2.getColor(R.color.white)
        // When resuming, the step to continue from is read back from the current scales and progress
        val resumeStep: Int = when {
            !isLocal -> 0
            progressBar?.progress == 0.0f || step1Text?.scaleX !=
                    1.0f && step2Text?.scaleX == 1.0f -> 1

            step2Text?.scaleX != 1.0f && step3Text?.scaleX == 1.0f -> 2

            step2Text?.scaleX != 1.0f && step3Text?.scaleX != 1.0f || (progressBar?.progress
                ?: -1.0f) < 80.0f -> 3

            else -> 4
        }

        // A highlighted label is shown at 1.1 in white; each highlight change takes up to 200 ms,
        // followed by a 3000 ms hold on a fresh start and 1000 ms otherwise.
        val orderedAnimations = mutableListOf<Animator>()
        val scaleFactor = 1.1f
        val defaultScale = 1.0f
        val progressChunk = 200L
        val firstAnimDuration = if (isLocal) 1000L else 3000L
        val transitionDuration = 1000L
        val completionDuration = 400L

        if (resumeStep <= 1) {
            val step1Animators = AnimatorSet()
            val fromScaleStep1 =
                if (isLocal && resumeStep == 1 && step1Text != null) step1Text.scaleX else 1.0f
            val fromColorStep1 = if (isLocal && resumeStep == 1 && step1Text != null) {
                step1Text.currentTextColor
            } else {
                mainColor
            }
            // When resuming, only the remaining part of the scale change is animated. A label at
            // 1.05 gets about 100 ms (toLong truncates); one already at 1.1 gets 0, and the scale
            // and colour change is skipped; min caps the value at 200.
            val progressDurationStep1 = if (isLocal && resumeStep == 1) {
                min(
                    (abs(scaleFactor - fromScaleStep1) / (scaleFactor - defaultScale) * progressChunk).toLong(),
                    progressChunk.toLong()
                )
            } else {
                progressChunk.toLong()
            }
            val shouldAnimateStep1 = progressDurationStep1 > 0L
            // On a fresh start the bar runs from 0 to 50 over 200 + 3000 = 3200 ms; when resuming
            // it runs from its current value over the resume time plus 1000 ms.
            val totalDurationStep1 = if (isLocal) transitionDuration else firstAnimDuration
            val fromProgress =
                if (isLocal && resumeStep == 1 && progressBar != null) progressBar.progress else 0.0f

            val step1Builder = mutableListOf<Animator>()

            if (shouldAnimateStep1) {
                step1Builder.addAll(
                    scaleAnimators(
                        step1Text,
                        fromScaleStep1,
                        scaleFactor,
                        progressDurationStep1
                    )
                )
                colorAnimator(
                    step1Text,
                    fromColorStep1,
                    activeColor,
                    progressDurationStep1,
                    0L
                )?.let {
                    step1Builder.add(it)
                }
            }

            val progressDelayStep1 = progressDurationStep1 + totalDurationStep1
            // The tick keeps this stage at least as long as the bar animation, even when the scale
            // part is skipped.
            step1Builder.add(createTickAnimator(progressDelayStep1))
            progressAnimator(progressBar, fromProgress, 50.0f, progressDelayStep1)?.let {
                step1Builder.add(it)
            }

            // The icon listener receives the step index 0 and whether this is a resume.
            step1Animators.addListener(
                LottieAnimationListener(
                    step1Icon,
                    isLocal,
                    step1Icon,
                    0
                )
            )
            step1Animators.playTogether(step1Builder)
            orderedAnimations.add(step1Animators)
        }

        // Step 2 returns label 1 to 1.0 and grey while raising label 2 to 1.1 and white, and moves
        // the bar from 50, or from its current value when resuming here, to 80.
        if (resumeStep <= 2) {
            val step2Animators = AnimatorSet()
            val fromScaleStep1ForStep2 =
                if (isLocal && resumeStep == 2 && step1Text != null) step1Text.scaleX else scaleFactor
            val fromColorStep1ForStep2 = if (isLocal && resumeStep == 2 && step1Text != null) {
                step1Text.currentTextColor
            } else {
                activeColor
            }
            val fromScaleStep2ForStep2 =
                if (isLocal && resumeStep == 2 && step2Text != null) step2Text.scaleX else defaultScale
            val fromColorStep2ForStep2 = if (isLocal && resumeStep == 2 && step2Text != null) {
                step2Text.currentTextColor
            } else {
                mainColor
            }
            // The resume time is taken from label 2's scale, the one being raised, not from label
            // 1's.
            val progressDurationStep2 = if (isLocal && resumeStep == 2) {
                min(
                    (abs(scaleFactor - fromScaleStep2ForStep2) / (scaleFactor - defaultScale) * progressChunk).toLong(),
                    progressChunk.toLong()
                )
            } else {
                progressChunk.toLong()
            }
            val shouldAnimateStep2 = progressDurationStep2 > 0L
            val totalDurationStep2 = if (isLocal) transitionDuration else firstAnimDuration
            val fromProgressForStep2 =
                if (isLocal && resumeStep == 2 && progressBar != null) progressBar.progress else 50.0f

            val step2Builder = mutableListOf<Animator>()

            if (shouldAnimateStep2) {
                step2Builder.addAll(
                    scaleAnimators(
                        step1Text,
                        fromScaleStep1ForStep2,
                        defaultScale,
                        progressDurationStep2,
                        0L
                    )
                )
                colorAnimator(
                    step1Text,
                    fromColorStep1ForStep2,
                    mainColor,
                    progressDurationStep2,
                    0L
                )?.let {
                    step2Builder.add(it)
                }

                step2Builder.addAll(
                    scaleAnimators(
                        step2Text,
                        fromScaleStep2ForStep2,
                        scaleFactor,
                        progressDurationStep2,
                        0L
                    )
                )
                colorAnimator(
                    step2Text,
                    fromColorStep2ForStep2,
                    activeColor,
                    progressDurationStep2,
                    0L
                )?.let {
                    step2Builder.add(it)
                }
            }

            val progressDelayStep2 = progressDurationStep2 + totalDurationStep2
            step2Builder.add(createTickAnimator(progressDelayStep2))
            progressAnimator(
                progressBar,
                fromProgressForStep2,
                80.0f,
                progressDelayStep2
            )?.let {
                step2Builder.add(it)
            }

            // Runs while the sequence is being built, not when step 2 plays, so the wave starts at
            // once; alignment is 1 for right-to-left layouts, otherwise 0.
            if (isUiReady()) {
                val alignment = if (LocaleProvider.isRtlLayout(context)) 1 else 0
                progressBar?.alignment = alignment
                progressBar?.startWaveAnimation()
            }

            step2Animators.addListener(
                LottieAnimationListener(
                    step2Icon,
                    isLocal,
                    step2Icon,
                    1
                )
            )
            step2Animators.playTogether(step2Builder)
            orderedAnimations.add(step2Animators)
        }

        // Step 3 moves the highlight from label 2 to label 3. It has no bar animator, so the bar
        // stays where step 2 left it, at 80 on a fresh start.
        if (resumeStep <= 3) {
            val step3Animators = AnimatorSet()
            val fromScaleStep2ForStep3 =
                if (isLocal && resumeStep == 3 && step2Text != null) step2Text.scaleX else scaleFactor
            val fromColorStep2ForStep3 = if (isLocal && resumeStep == 3 && step2Text != null) {
                step2Text.currentTextColor
            } else {
                activeColor
            }
            val fromScaleStep3ForStep3 =
                if (isLocal && resumeStep == 3 && step3Text != null) step3Text.scaleX else defaultScale
            val fromColorStep3ForStep3 = if (isLocal && resumeStep == 3 && step3Text != null) {
                step3Text.currentTextColor
            } else {
                mainColor
            }
            val progressDurationStep3 = if (isLocal && resumeStep == 3) {
                min(
                    (abs(scaleFactor - fromScaleStep3ForStep3) / (scaleFactor - defaultScale) * progressChunk).toLong(),
                    progressChunk.toLong()
                )
            } else {
                progressChunk.toLong()
            }
            val shouldAnimateStep3 = progressDurationStep3 > 0L

            val step3Builder = mutableListOf<Animator>()

            if (shouldAnimateStep3) {
                step3Builder.addAll(
                    scaleAnimators(
                        step2Text,
                        fromScaleStep2ForStep3,
                        defaultScale,
                        progressDurationStep3
                    )
                )
                colorAnimator(
                    step2Text,
                    fromColorStep2ForStep3,
                    mainColor,
                    progressDurationStep3
                )?.let {
                    step3Builder.add(it)
                }

                step3Builder.addAll(
                    scaleAnimators(
                        step3Text,
                        fromScaleStep3ForStep3,
                        scaleFactor,
                        progressDurationStep3
                    )
                )
                colorAnimator(
                    step3Text,
                    fromColorStep3ForStep3,
                    activeColor,
                    progressDurationStep3
                )?.let {
                    step3Builder.add(it)
                }
                // The 1000 ms tick is added only with the scale change, so a stage whose labels
                // are already in place ends as soon as it starts.
                step3Builder.add(createTickAnimator(transitionDuration.toLong()))
            }

            step3Animators.addListener(
                AnimatorEndAction(
                    step3Icon,
                    4
                )
            )
            step3Animators.playTogether(step3Builder)
            orderedAnimations.add(step3Animators)
        }

        // Only when resuming: after 400 ms label 3 returns to normal over 200 ms, the stage lasts
        // at least 900 ms, and the bar fills to 100 in 400 ms.
        if (isLocal) {
            val step4Animators = AnimatorSet()
            val step4Builder = mutableListOf<Animator>()

            step4Builder.addAll(
                scaleAnimators(
                    step3Text,
                    scaleFactor,
                    defaultScale,
                    progressChunk,
                    400
                )
            )
            colorAnimator(
                step3Text,
                activeColor,
                mainColor,
                progressChunk,
                400
            )?.let {
                step4Builder.add(it)
            }

            step4Builder.add(createTickAnimator(900L))

            // Values outside 80..100 are clamped to 80: at 65 the bar jumps to 80 and then fills,
            // at 92 it fills from 92.
            val fromProgress = progressBar?.progress ?: 80.0f
            val finalProgress =
                if (fromProgress < 80.0f || fromProgress > 100.0f) 80.0f else fromProgress
            progressAnimator(
                progressBar,
                finalProgress,
                100.0f,
                completionDuration
            )?.let { rawProgressAnimator ->
                rawProgressAnimator.addListener(
                    AnimatorCallback(
                        step3Icon,
                        0,
                        isLocal
                    )
                )
                step4Builder.add(rawProgressAnimator)
            }

            step4Animators.playTogether(step4Builder)
            orderedAnimations.add(step4Animators)
        }

        // The stages play in order inside one set; the outer set carries the listener that hands
        // off the callback and is stored so it can be cancelled.
        val finalAnimatorSet = AnimatorSet().apply { playSequentially(orderedAnimations) }
        val finalAnimations = listOf(finalAnimatorSet)
        if (finalAnimations.isNotEmpty()) {
            val sequentialSet = AnimatorSet()
            sequentialSet.playSequentially(finalAnimations)
            sequentialSet.addListener(AnimationCallbackAdapter(2, this, callback))
            currentAnimatorSet = sequentialSet
            sequentialSet.start()
        }
    }

    /**
     * Fades the loader out and the result page and next button in together. successFlag makes this
     * fade instant once and then resets to 0; otherwise it takes 530 ms.
     */
    private fun showResultContent(shouldAnimate: Boolean) {
        var animationDuration: Long
        if (successFlag == 1) {
            successFlag = 0
            animationDuration = 0L
        } else {
            animationDuration = 530L
        }

        // Content and button are forced to alpha 0 first, so their fades always run from 0 to 1.
        val contentView: View? = view?.findViewById(R.id.fl_scan_content)
        contentView?.let {
            it.visibility = View.VISIBLE
            it.alpha = 0f
        }

        nextButton?.let {
            it.visibility = View.VISIBLE
            it.alpha = 0f
        }

        val animationList: MutableList<Animator> = mutableListOf()

        // The loader fades only while visible; an alpha of 0 is read as 1.
        loadingContainer?.let {
            if (it.visibility == View.VISIBLE) {
                val startAlpha = it.alpha.takeIf { alpha -> alpha > 0f } ?: 1f
                fadeAnimator(it, startAlpha, 0f, animationDuration)?.let { anim ->
                    animationList.add(
                        anim
                    )
                }
            }
        }

        contentView?.let {
            val startAlpha = it.alpha.takeIf { alpha -> alpha >= 0f } ?: 0f
            fadeAnimator(it, startAlpha, 1f, animationDuration)?.let { anim ->
                animationList.add(anim)
            }
        }
        nextButton?.let {
            val startAlpha = it.alpha.takeIf { alpha -> alpha >= 0f } ?: 0f
            fadeAnimator(it, startAlpha, 1f, animationDuration)?.let { anim ->
                animationList.add(anim)
            }
        }

        if (animationList.isNotEmpty()) {
            val animatorSet = AnimatorSet().apply { playTogether(animationList) }
            // Run through animationHelper with a tag, so statuses that arrive during the fade are
            // parked; the listener receives the flag.
            animatorSet.addListener(ResultAnimationListener(2, this, shouldAnimate))
            animationHelper.start(
                animatorSet,
                StringDecoder.decode("", "")
            )
        }
    }

    /**
     * contentFragment is cleared only when the child was actually added, and the height is
     * recomputed in either case; commit is asynchronous, so the child stays until the transaction
     * runs.
     */
    private fun removeChildFragment() {
        val fragment = contentFragment
        if (fragment != null && fragment.isAdded) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
            contentFragment = null
        }
        updateContentHeight()
    }

    /**
     * Timeout handling. A task already in SUCCESS_NUTRIENTS, SUCCESS_ANALYZING or FAILED is left
     * alone. A task still analysing is marked as a temporary timeout at the matching stage, and
     * any other status is set to FAILED directly. In both cases its calls are cancelled.
     */
    override fun handleMessage(message: Message?) {
        if (message?.what == 1) {
            scanHost?.details?.let { details ->
                taskId?.let { id ->
                    details.tasks[id]?.let { taskInfo ->
                        if (listOf(TaskStatus.SUCCESS_NUTRIENTS, TaskStatus.SUCCESS_ANALYZING, TaskStatus.FAILED)
                                .contains(taskInfo.status)) {
                            return
                        }

                        val failureStage = when (taskInfo.status) {
                            TaskStatus.ANALYZING -> FailureStage.PUSH_ANALYSIS
                            TaskStatus.BARCODE_ANALYZING -> FailureStage.PUSH_BARCODE_ANALYSIS
                            TaskStatus.ANALYZING_NUTRIENTS -> FailureStage.PUSH_INGREDIENTS
                            else -> null
                        }
                        if (failureStage != null) {
                            details.markFailure(id, failureStage, "", FailureKind.TEMPORARY_TIMEOUT)
                        } else {
                            details.setStatus(id, TaskStatus.FAILED, "")
                        }
                        details.cancelCalls(id)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_food_scan_loading, group, false)
    }

    /**
     * Skips the change while the state is saved or the manager is destroyed, since commit then
     * throws; a child that is already in the slot is only recorded and sized.
     */
    private fun showChildFragment(childFragment: FoodScanBaseFragment) {
        if (!isAdded || childFragmentManager.isStateSaved || childFragmentManager.isDestroyed) {
            return
        }
        if (childFragment.fragmentManager?.isStateSaved == true) {
            return
        }

        if (childFragmentManager.findFragmentById(R.id.fl_scan_content) == childFragment) {
            contentFragment = childFragment
            updateContentHeight()
            return
        }

        // The existing argument bundle is reused and the task id is added under the decoded key,
        // so the page can find its task.
        val args = childFragment.arguments ?: Bundle()
        args.putString(StringDecoder.decode("", ""), taskId)
        childFragment.arguments = args

        // replace removes whatever page was in fl_scan_content before adding this one.
        childFragmentManager.beginTransaction().replace(R.id.fl_scan_content, childFragment).commit()
        contentFragment = childFragment
        updateContentHeight()
    }

    /**
     * The timeout is removed first so no message reaches handleMessage after the view is gone;
     * animations, jobs and observers are then released. remainingTime is kept, so a saved budget
     * carries over to the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        uiHandler?.removeCallbacksAndMessages(null)
        uiHandler = null
        releaseLoadingViews()
        waitJob?.cancel()
        waitJob = null
        loadingJob?.cancel()
        loadingJob = null
        taskLiveData?.let { it.removeObservers(viewLifecycleOwner) }
        taskLiveData = null
        nextButton = null
        loadingContainer = null
        rootLayout = null
        skeletonLayout = null
        selectedTask = null
        contentFragment = null
        loadingState = TaskStatus.IDLE
        hasPendingUpdate = false
    }

    /**
     * Flags a pending update, stops the timeout with its remaining time saved while a loading
     * state is shown, and logs one analytics event for the current state. It does not restart the
     * timeout; the next scheduleTimeout uses the saved time.
     */
    fun showStatusDialog() {
        if (isAdded) {
            hasPendingUpdate = true
            val currentStatus = loadingState
            if (currentStatus == TaskStatus.ANALYZING || currentStatus == TaskStatus.ANALYZING_NUTRIENTS || currentStatus == TaskStatus.BARCODE_ANALYZING
            ) {
                // Keep the time left on the pending timeout so it can be resumed later
                uiHandler?.let { handler ->
                    if (handler.hasMessages(1)) {
                        // For example, a 50000 ms budget scheduled 12000 ms ago leaves 38000 ms.
                        // Without a pending message the value is left as it was.
                        val now = SystemClock.elapsedRealtime()
                        val previousRemaining = remainingTime
                        remainingTime = previousRemaining - (now - lastTickTime)
                        handler.removeMessages(1)
                    }
                }
            }

            when (currentStatus) {
                TaskStatus.ANALYZING -> {
                    context?.let {
                        Analytics3.logEvent(
                            it,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                }

                TaskStatus.ANALYZING_NUTRIENTS -> {
                    CommonUtils4.logEventWithSuffix(
                        context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }

                TaskStatus.BARCODE_ANALYZING -> {
                    CommonUtils4.logEventWithSuffix(
                        context,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }

                TaskStatus.SUCCESS_ANALYZING -> {
                    context?.let {
                        Analytics3.logEvent(
                            it,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                }

                // Barcode and non-barcode results log different events.
                TaskStatus.SUCCESS_NUTRIENTS -> {
                    val details = scanHost?.details
                    val currentTask = details?.getTask(taskId)
                    if (currentTask?.scanType == ScanType.SCAN_TYPE_BARCODE) {
                        context?.let {
                            Analytics3.logEvent(
                                it,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        }
                    } else {
                        context?.let {
                            Analytics3.logEvent(
                                it,
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Cancels both the step sequence and the helper's animation and clears its tag and parked
     * status. It then stops the skeleton shimmer and detaches the skeleton, so a later
     * inflateSkeleton starts from a fresh layout.
     */
    private fun releaseLoadingViews() {
        val localActivity = currentAnimatorSet
        localActivity?.let { StringDecoder.cancelAnimator(it) }
        currentAnimatorSet = null

        val localLoadingJob = animationHelper
        val helper = localLoadingJob.animator as AnimatorSet?
        helper?.let { StringDecoder.cancelAnimator(it) }
        localLoadingJob.animator = null
        localLoadingJob.kind = null
        localLoadingJob.pendingStatus = null

        val view = skeletonLayout
        if (view != null && view.animating) {
            view.animating = false
            view.shimmerPhase = 0f
            view.invalidate()
        }
        if (view != null) {
            val parentView = loadingContainer
            parentView?.removeView(view)
            skeletonLayout = null
        }
    }

    /**
     * Each call replaces the container contents with a new skeleton and then restarts the timeout.
     * The timeout is scheduled even when there is no context, or when the root is not a
     * SkeletonLayout and nothing is configured.
     */
    private fun inflateSkeleton(status: TaskStatus) {
        val context = context ?: return

        loadingContainer?.removeAllViews()

        val skeletonView = LayoutInflater.from(context)
            .inflate(R.layout.layout_loading_food_scan, loadingContainer, false)

        skeletonLayout = skeletonView as? SkeletonLayout

        val currentSkeleton = skeletonLayout

        currentSkeleton?.let { skeletonInstance ->
            val tvRecognizing =
                skeletonInstance.findViewById<TextView>(R.id.tv_recognizing)
            tvRecognizing?.let {
                // Same text choice as updateRecognizingText.
                it.text = if (status == TaskStatus.ANALYZING_NUTRIENTS) context.getString(2131886537) else context.getString(
                    2131886195
                )
            }

            scanHost?.details?.getTask(taskId)?.let { task ->
                val progressHeaders = when {
                    task.scanType == ScanType.SCAN_TYPE_BARCODE -> arrayOf(
                        context.getString(2131886983),
                        context.getString(2131886192),
                        context.getString(2131886193)
                    )

                    task.foodIngredients == null -> {
                        arrayOf(
                            context.getString(2131886196),
                            context.getString(2131886197),
                            context.getString(2131886198)
                        )
                    }

                    else -> arrayOf(
                        context.getString(2131886191),
                        context.getString(2131886192),
                        context.getString(2131886193)
                    )
                }

                val step1Text = skeletonInstance.findViewById<TextView>(R.id.tv_progress_1)
                val step2Text = skeletonInstance.findViewById<TextView>(R.id.tv_progress_2)
                val step3Text = skeletonInstance.findViewById<TextView>(R.id.tv_progress_3)

                step1Text?.text = progressHeaders[0]
                step2Text?.text = progressHeaders[1]
                step3Text?.text = progressHeaders[2]

                // Only for ratios between 1.3 and 1.78 is view_1 set to 50 dp with a 30 dp margin
                // on side 3. For example, 1920 / 1200 = 1.6 is adjusted, while 2340 / 1080 ≈ 2.17
                // keeps the layout defaults.
                val screenRatio =
                    OffsetFactory.getScreenHeight() / 1.0f / OffsetFactory.getScreenWidth()
                if (screenRatio < 1.78f) {
                    if (screenRatio > 1.3f) {
                        val constraintEditor = ConstraintSetEditor()
                        constraintEditor.clone(skeletonInstance)
                        constraintEditor.constrainHeight(
                            R.id.view_1,
                            skeletonInstance.resources.getDimensionPixelSize(R.dimen.cm_dp_50)
                        )
                        constraintEditor.setMargin(
                            R.id.view_1,
                            3,
                            skeletonInstance.resources.getDimensionPixelSize(R.dimen.cm_dp_30)
                        )
                        constraintEditor.applyTo(skeletonInstance)
                    }
                }
            }

            // Inflated with attach set to false, so the skeleton has no parent yet and is added
            // here.
            if (skeletonInstance.parent == null) {
                loadingContainer?.addView(skeletonInstance)
            }
        }

        scheduleTimeout()
    }

    /**
     * A budget of 0 or less, or above 50000, becomes 50000; a saved 38000 is kept. lastTickTime is
     * recorded so showStatusDialog can measure how much of the budget was used.
     */
    private fun scheduleTimeout() {
        val currentRemaining = remainingTime

        if (currentRemaining <= 0 || currentRemaining > 50000L) {
            remainingTime = 50000L
        }

        lastTickTime = SystemClock.elapsedRealtime()
        uiHandler?.removeMessages(1)
        uiHandler?.sendEmptyMessageDelayed(1, remainingTime)
    }

    /**
     * Forwarded to the result page only when no tagged helper animation and no step sequence is
     * running; an update that arrives during an animation is dropped, not queued.
     */
    override fun onStateUpdated(i: Int, context: Context) {
        if (isAdded) {
            val helper = animationHelper
            if (helper.kind as String? != StringDecoder.decode("", "")
                && (helper.animator as AnimatorSet?)?.isRunning == true
            ) {
                return
            }
            if (currentAnimatorSet?.isRunning == true) {
                return
            }
            contentFragment?.let { fragment ->
                fragment.onStateUpdated(i, context)
            }
        }
    }

    /** Starts the loading steps' progress while the analysis runs. */
    fun startLoadingProgress() {
        // Starts a fresh sequence from a reset state; the callback does nothing.
        animateProgress(false, Supplier2 { Unit })
    }

    /** The "next" button: the shown result page goes on (pushes the ingredients, or records the food). */
    fun onNextClick() {
        // Does nothing while no result page is in the slot.
        contentFragment?.onNextClicked()
    }

    private fun postResult(code: Int, message: String?) {
    }

    private fun isFragmentReady(): Boolean {
        return isAdded && view != null
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
