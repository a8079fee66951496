/*
 * Runs a full-screen guide dialog with no dimming that steps through pages 0 to 3 on adding a
 * widget, with a muted video for pages 1 to 3. Page state lives in GuideViewModel.currentStep: the
 * main button, the back arrow and dismiss all move it, and a PageObserver built in bindViews
 * receives each change. finishSignal is the only shown path that closes the dialog from the
 * button. bindViews must run first, since it finds every view, adjusts the layout for small or
 * short screens and sets step 0 last. buildVideoUri maps a page to its raw video, playVideo swaps
 * the video in, and the lifecycle overrides pause, resume and release playback.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.text.StaticLayout
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import stepcounter.pedometer.stepstracker.R

//диалог-инструкция по добавлению виджета на экран
class WidgetGuideDialog2 : BaseDialogFragment2() {
    /**
     * Page numbers used as step values: updateDots and buildVideoUri branch on 1, 2 and 3, and the
     * button treats 3 as the last page.
     */
    val stepsPerPage = 1
    val stepsPerPageTwo = 2
    val stepsPerPageThree = 3

    var currentTextSizeLimit = 0
    var replayEnabled = false
    var currentPage = -1
    val fadeDurationMs = 250L

    /**
     * Holds currentStep, the page shown, and finishSignal, which closes the dialog once it is set
     * to true.
     */
    lateinit var guideViewModel: GuideViewModel

    lateinit var ivBack: AppCompatImageView
    lateinit var ivContent: AppCompatImageView
    lateinit var vContentCover: View
    lateinit var vdContent: VideoView
    lateinit var tvButton: AppCompatTextView
    lateinit var llReplay: LinearLayout
    lateinit var tvReplay: TextView
    lateinit var tvStepNumber: TextView
    lateinit var tvStepTitle: TextView
    lateinit var tvTitle: TextView
    lateinit var groupDot: Group
    lateinit var vDot1: View
    lateinit var vDot2: View
    lateinit var vDot3: View
    lateinit var cstlContent: ConstraintLayout
    lateinit var vStepTitlePlaceholder: View

    override fun getLayoutResId(): Int = R.layout.layout_how_to_add_widget_guide

    fun getTitleKey(): String = StringResolver.resolve("", "")

    override fun getThemeResId(): Int = R.style.RawDialogStyle

    override fun isEnabled(): Boolean = true

    override fun bindViews(ctx: Context, view: View) {
        // Per-binding state is reset here, before any observer or listener can read it.
        replayEnabled = false
        currentPage = -1

        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            // Tapping outside does nothing, but back and cancel still reach the dialog.
            window?.setDimAmount(0f) // Убираем затемнение
        }

        val context = view.context
        guideViewModel = ViewModelProvider(this).get(GuideViewModel::class.java)

        ivBack = view.findViewById(R.id.iv_back)
        ivContent = view.findViewById(R.id.iv_content)
        vContentCover = view.findViewById(R.id.v_content_cover)
        vdContent = view.findViewById(R.id.vd_content)
        // Puts the video surface above the window, so the video draws over the other views in the
        // layout.
        vdContent.setZOrderOnTop(true)

        tvButton = view.findViewById(R.id.tv_button)
        llReplay = view.findViewById(R.id.ll_replay)
        tvReplay = view.findViewById(R.id.tv_replay)
        tvStepNumber = view.findViewById(R.id.tv_step_number)
        tvStepTitle = view.findViewById(R.id.tv_step_title)
        tvTitle = view.findViewById(R.id.tv_title)

        groupDot = view.findViewById(R.id.group_dot)
        vDot1 = view.findViewById(R.id.v_dot_1)
        vDot2 = view.findViewById(R.id.v_dot_2)
        vDot3 = view.findViewById(R.id.v_dot_3)

        cstlContent = view.findViewById(R.id.cstl_content)
        vStepTitlePlaceholder = view.findViewById(R.id.v_step_title_placeHolder)

        tvReplay.text = StepUtils.underlineSpan(context.getString(R.string.replay))

        val dp40 = UiUtils.dpToPxFloatWithContext(context, 40f)

        // The margins are kept in FloatValue holders and handed to PageObserver; the top margin is
        // always the negative of the bottom one, for example 40 dp and -40 dp by default.
        var stepTitleBottomMargin = FloatValue()
        stepTitleBottomMargin.value = dp40
        var stepTitleTopMargin = FloatValue()
        stepTitleTopMargin.value = -dp40

        // Small screens get layout edits on a copy of cstlContent's constraints, which is then
        // applied back: biases for the content views, smaller title and close-button margins,
        // tighter button padding and 25 dp step-title margins.
        if (DeviceUtils.isSmallScreen(context)) {

            val constraintSet = ConstraintSetEditor()
            constraintSet.cloneFrom(cstlContent)

            constraintSet.setHorizontalBias(R.id.v_content_cover, 0.46f)
            constraintSet.setHorizontalBias(R.id.vd_content, 0.45f)
            constraintSet.setHorizontalBias(R.id.iv_content, 0.45f)

            constraintSet.setVerticalBias(R.id.v_content_cover, 0.39f)
            constraintSet.setVerticalBias(R.id.vd_content, 0.39f)
            constraintSet.setVerticalBias(R.id.iv_content, 0.39f)

            val vdTitleMarginTop = context.getResources()
                .getDimensionPixelSize(R.dimen.cm_dp_8)

            val vdTitleMarginEnd = context.getResources().getDimensionPixelSize(R.dimen.cm_dp_14)

            // 3 - верхняя сторона, 7 - конечная сторона
            constraintSet.setMargin(R.id.tv_title, 3, vdTitleMarginTop)
            constraintSet.setMargin(R.id.tv_step_title, 3, vdTitleMarginTop)
            constraintSet.setMargin(R.id.iv_close, 3, vdTitleMarginEnd)
            constraintSet.setMargin(R.id.iv_close, 7, vdTitleMarginEnd)

            constraintSet.setVerticalBias(R.id.v_dot_1, 0.44f)
            constraintSet.applyTo(cstlContent)

            val verticalPadding = resources.getDimensionPixelSize(R.dimen.cm_dp_12)

            tvButton.setPadding(vdTitleMarginTop, verticalPadding, vdTitleMarginTop, verticalPadding)

            stepTitleBottomMargin.value = UiUtils.dpToPxFloatWithContext(context, 25f)
            stepTitleTopMargin.value = -stepTitleBottomMargin.value

        } else {
            val heightPixels = context.getResources().getDisplayMetrics().heightPixels

            // Screens that are not flagged small but are at most 1190 px tall get the same edits,
            // except a dot bias of 0.43, the cm_dp_13 padding and 30 dp margins; taller screens
            // keep the layout and the 40 dp defaults.
            if (heightPixels <= 1190) {
                val constraintSet = ConstraintSetEditor()
                constraintSet.cloneFrom(cstlContent)

                constraintSet.setHorizontalBias(R.id.v_content_cover, 0.46f)
                constraintSet.setHorizontalBias(R.id.vd_content, 0.45f)
                constraintSet.setHorizontalBias(R.id.iv_content, 0.45f)

                constraintSet.setVerticalBias(R.id.v_content_cover, 0.39f)
                constraintSet.setVerticalBias(R.id.vd_content, 0.39f)
                constraintSet.setVerticalBias(R.id.iv_content, 0.39f)

                val vdTitleMarginTop = context.getResources()
                    .getDimensionPixelSize(R.dimen.cm_dp_8)

                val vdTitleMarginEnd = context.getResources().getDimensionPixelSize(R.dimen.cm_dp_14)

                // 3 - верхняя сторона, 7 - конечная сторона
                constraintSet.setMargin(R.id.tv_title, 3, vdTitleMarginTop)
                constraintSet.setMargin(R.id.tv_step_title, 3, vdTitleMarginTop)
                constraintSet.setMargin(R.id.iv_close, 3, vdTitleMarginEnd)
                constraintSet.setMargin(R.id.iv_close, 7, vdTitleMarginEnd)

                constraintSet.setVerticalBias(R.id.v_dot_1, 0.43f)
                constraintSet.applyTo(cstlContent)

                val verticalPadding = resources.getDimensionPixelSize(R.dimen.cm_dp_13)

                tvButton.setPadding(vdTitleMarginTop, verticalPadding, vdTitleMarginTop, verticalPadding)

                stepTitleBottomMargin.value = UiUtils.dpToPxFloatWithContext(context, 30f)
                stepTitleTopMargin.value = -stepTitleBottomMargin.value

            }
        }

        if (::vdContent.isInitialized) {
            // Page 1's video is loaded up front and muted as soon as it is prepared.
            vdContent.setVideoURI(buildVideoUri(1, context))
            vdContent.setOnPreparedListener { player -> player.setVolume(0f, 0f) }
        }

        groupDot.setVisibility(View.INVISIBLE)

        // Shows the still image at once: a 10% thumbnail loads first, with no cross-fade, and
        // every result is cached on disk.
        Glide.with(context).load(R.drawable.img_widget_guide_add_to_desktop).thumbnail(0.1f).dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivContent)

        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)

        ivClose.setOnClickListener(CloseClickListener(this))
        ivBack.setOnClickListener { showPreviousPage() }

        val enableNotificationText = context.getString(R.string.enable_notification)
        val stepTitleFormatText = context.getString(R.string.step_title)
        val openAppText = context.getString(R.string.open_app)

        // With no step yet the button counts from 0. From 0, 1 or 2 it moves to the next page;
        // from 3 it sets finishSignal, and dismissSafely then closes the dialog.
        tvButton.setOnClickListener {
            val step = guideViewModel.currentStep.value ?: INITIAL_STEP
            if (step < stepsPerPageThree) guideViewModel.currentStep.value = step + 1 else guideViewModel.finishSignal.value = true
        }

        guideViewModel.currentStep.observe(this, PageObserver(this,
            stepTitleBottomMargin, stepTitleTopMargin, stepTitleFormatText,
            context, enableNotificationText, openAppText))
        guideViewModel.finishSignal.observe(this) { finish: Boolean ->
            if (finish) {
                dismissSafely()
            }
        }

        llReplay.setOnClickListener(ClickDispatcher(this, 10))

        // Set last, so the first page update finds every view, listener and margin already in
        // place.
        guideViewModel.currentStep.value = INITIAL_STEP
    }

    fun showDialog(manager: androidx.fragment.app.FragmentManager) {
        showSafely(manager)
    }

    fun showPreviousPage() {
        val currentStep = guideViewModel.currentStep
        // With no current step the target becomes 0, and from 0 the target of -1 is clamped back
        // to 0, so the step never goes below the first page.
        val previousStep = currentStep.value?.let { it - 1 } ?: 0
        if (previousStep < 0) {
            currentStep.value = 0
        } else {
            currentStep.value = previousStep
        }
    }

    companion object {
        const val INITIAL_STEP = 0
    }

    /**
     * Page 0 hides the dots, and pages 1 to 3 light the matching dot and dim the other two; any
     * other value leaves the dots unchanged.
     */
    fun updateDots(step: Int) {
        when (step) {
            INITIAL_STEP -> {
                groupDot.setVisibility(View.INVISIBLE)
            }

            stepsPerPage -> {
                groupDot.setVisibility(View.VISIBLE)
                vDot1.setBackgroundResource(R.drawable.shape_white_dot)
                vDot2.setBackgroundResource(R.drawable.shape_white30_dot)
                vDot3.setBackgroundResource(R.drawable.shape_white30_dot)
            }

            stepsPerPageTwo -> {
                groupDot.setVisibility(View.VISIBLE)
                vDot1.setBackgroundResource(R.drawable.shape_white30_dot)
                vDot2.setBackgroundResource(R.drawable.shape_white_dot)
                vDot3.setBackgroundResource(R.drawable.shape_white30_dot)
            }

            stepsPerPageThree -> {
                groupDot.setVisibility(View.VISIBLE)
                vDot1.setBackgroundResource(R.drawable.shape_white30_dot)
                vDot2.setBackgroundResource(R.drawable.shape_white30_dot)
                vDot3.setBackgroundResource(R.drawable.shape_white_dot)
            }
        }
    }

    /**
     * Each branch builds the text the same way: the package name through appendConcat, then the
     * resolved string, then the raw resource id as a decimal integer, which is parsed into a Uri.
     * Pages 1 to 3 pick their own video, and any other page, including 0 and -1, falls back to
     * video 1.
     */
    fun buildVideoUri(page: Int, context: Context): Uri {
        return when (page) {
            stepsPerPage -> {
                val packageName = context.getPackageName()
                val sb = StringBuilder()

                CommonUtils3.appendConcat("", "", sb, packageName)

                sb.append(StringResolver.resolve("", ""))

                Uri.parse(sb.append(R.raw.vd_howtoaddwidget_1).toString())
            }

            stepsPerPageTwo -> {
                val packageName = context.getPackageName()
                val sb = StringBuilder()

                CommonUtils3.appendConcat("", "", sb, packageName)

                sb.append(StringResolver.resolve("", ""))

                Uri.parse(sb.append(R.raw.vd_howtoaddwidget_2).toString())
            }

            stepsPerPageThree -> {
                val packageName = context.getPackageName()
                val sb = StringBuilder()

                CommonUtils3.appendConcat("", "", sb, packageName)

                sb.append(StringResolver.resolve("", ""))

                Uri.parse(sb.append(R.raw.vd_howtoaddwidget_3).toString())
            }

            else -> {
                val packageName = context.getPackageName()
                val sb = StringBuilder()

                CommonUtils3.appendConcat("", "", sb, packageName)

                sb.append(StringResolver.resolve("", ""))

                Uri.parse(sb.append(R.raw.vd_howtoaddwidget_1).toString())
            }
        }
    }

    fun playVideo(videoIndex: Int) {
        // For -1 or page 0 the video is only rewound and paused. With replayEnabled the old
        // listeners are also cleared, so a pending prepare or completion cannot act on the first
        // page.
        if (videoIndex == -1 || videoIndex == INITIAL_STEP) {
            vdContent.seekTo(0)
            vdContent.pause()

            if (replayEnabled) {
                vdContent.setOnPreparedListener(null)
                vdContent.setOnCompletionListener(null)
                return
            }
        } else {
            val context = context ?: return

            // Old listeners are cleared before rewinding and loading, so a callback from the
            // previous page's video cannot run after the swap.
            vdContent.setOnPreparedListener(null)
            vdContent.setOnCompletionListener(null)

            vdContent.seekTo(0)
            vdContent.pause()

            val videoUri = buildVideoUri(videoIndex, context)

            vdContent.setVideoURI(videoUri)
            vdContent.setOnPreparedListener(PreparedListener(1, context, this))
            // When the video finishes, the replay row appears so the user can start it again.
            vdContent.setOnCompletionListener { llReplay.visibility = View.VISIBLE }
            // a video that can't play leaves the page's still image
            vdContent.setOnErrorListener { _, _, _ -> true }
        }
    }

    /**
     * Starts from targetHeight and, while the last measured value is above currentTextSizeLimit,
     * shrinks tvStepTitle by 0.5 px and measures the text with that paint, wrapped at maxWidth,
     * minus 4 px. For example, with targetHeight 120 and a limit of 100, it shrinks until the
     * laid-out height is at most 104. If targetHeight is already at or below the limit, the size
     * is left unchanged.
     */
    fun shrinkTextToFit(
        targetHeight: Int,
        maxWidth: Int,
        text: String
    ) {
        // Only the first check of the loop uses targetHeight; every later check uses the new
        // layout height.
        var lastMeasuredHeight = targetHeight

        while (lastMeasuredHeight > currentTextSizeLimit) {
            val currentTextSize = tvStepTitle.getTextSize()
            tvStepTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize - 0.5f)

            val textPaint = tvStepTitle.getPaint()
            val staticLayout: StaticLayout = StaticLayout.Builder.obtain(
                text,
                0,
                text.length,
                textPaint,
                maxWidth
            ).build()

            lastMeasuredHeight = staticLayout.getHeight() - 4
        }
    }

    /**
     * Dismissing from any page other than 0 goes back one page instead of closing, so from page 2
     * it shows page 1. A null step is first set to 0, and only a dismiss from page 0 or before the
     * view model exists closes the dialog.
     */
    override fun dismiss() {
        if (::guideViewModel.isInitialized) {
            val step = guideViewModel.currentStep.value
            if (step == null || step != INITIAL_STEP) {
                showPreviousPage()
                return
            }
        }
        dismissSafely()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video player with the fragment, but only if bindViews reached the video
        // view.
        if (::vdContent.isInitialized) vdContent.stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a visible video that is playing, so a paused or hidden video keeps its
        // position untouched.
        if (vdContent.getVisibility() == View.VISIBLE && vdContent.isPlaying()) {
            vdContent.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when the video is visible and replay has been enabled.
        if (vdContent.getVisibility() == View.VISIBLE && replayEnabled) {
            vdContent.resume()
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen, anchors it bottom-centre and gives it the
        // no_color background in place of the theme's.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            window.setBackgroundDrawable(window.context.getDrawable(R.color.no_color))
        }
    }
}
