/*
 * Runs a camera scan screen: it inflates the layout, binds its views, sizes the permission panel's
 * padding from the screen height and fades overlays in and out as scan state changes. Three
 * LiveData on an activity-scoped ConfigViewModel drive the screen: two call enableFrame and
 * disableFrame, and toggleAlias chooses between hideScanContent and showScanContent. Both of those
 * hand off to animateOverlays, which keeps only one overlay AnimatorSet alive by cancelling the
 * previous one. A cover reveal is posted after layout and tracked in runningAnimators.
 * onDestroyView cancels both kinds of animation. onViewCreated must run before the observers fire,
 * because it initialises the lateinit scanViewModel.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import stepcounter.pedometer.stepstracker.R

class BarcodeScanFragment2 : BaseFragment() {

    /**
     * Holds the most recent overlay fade set, so the next animateOverlays call or onDestroyView
     * can cancel it before it finishes.
     */
    private var overlayAnimatorSet: AnimatorSet? = null
    private var scanAreaView: View? = null
    private var barcodeContentView: View? = null
    private var footerView: View? = null
    private var captureButtonView: View? = null
    private var noPermissionView: View? = null
    private var hasPermissionLayout: ConstraintLayout? = null
    private var allowButton: AppCompatTextView? = null
    private var photoMaskView: View? = null
    private var scanAreaLayout: ConstraintLayout? = null
    private var navBottomView: View? = null
    private var coverImageView: AppCompatImageView? = null
    private var guideTipFrame: View? = null
    private var guideTipText: AppCompatTextView? = null
    private var permissionDescText: AppCompatTextView? = null
    private var permissionGotoSettingsText: AppCompatTextView? = null
    private var permissionBottomLayout: ConstraintLayout? = null
    private lateinit var scanViewModel: ConfigViewModel
    /**
     * Only the cover reveal is added here; onDestroyView cancels any entry still running and then
     * empties the list.
     */
    private val runningAnimators = mutableListOf<Animator>()
    private var isCapturing = false
    private var isAnimating = false
    private val startScale = 0.9f
    /**
     * Target scale for the cover reveal, which starts from the 1.4 set in onViewCreated.
     */
    private val endScale = 1.0f

    companion object {
        const val DEFAULT_MARGIN = 0
    }

    override fun trackPageEvent() {
        // Logs only when the result view exists and is visible and the fragment still has a
        // context; otherwise nothing is sent.
        val resultView = foodResultView
        if (resultView != null && resultView.isVisible()) {
            val context = this.context
            if (context != null) {
                Analytics3.logEvent(
                    context,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", "")
                )
            }
        }
    }

    override fun getFocusView(): View? {
        // Returns null once the view is detached, so callers never get a view that belongs to a
        // destroyed layout.
        if (!isViewAttached()) return null
        return scanAreaView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_food_meal, container, false)
    }

    override fun onDestroyView() {
        // Cancels the overlay set and any reveal that is still running before dropping view
        // references, so no animator keeps writing to views of a destroyed layout.
        super.onDestroyView()
        overlayAnimatorSet?.let { StringResolver.cancelAnimator(it) }
        overlayAnimatorSet = null
        runningAnimators.forEach { animator ->
            if (animator.isRunning) {
                animator.cancel()
            }
        }
        runningAnimators.clear()
        scanAreaView = null
        footerView = null
        captureButtonView = null
        barcodeContentView = null
        coverImageView = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        isCapturing = false
        // Scoped to the activity, so this fragment shares the same ConfigViewModel instance as
        // anything else that asks the activity for it.
        scanViewModel = ViewModelProvider(requireActivity()).get(ConfigViewModel::class.java)

        scanAreaView = view.findViewById(R.id.layout_scan_area)
        barcodeContentView = view.findViewById(R.id.cl_barcode_scan_content)
        footerView = view.findViewById(R.id.layout_footer)
        captureButtonView = view.findViewById(R.id.iv_capture_button)
        noPermissionView = view.findViewById(R.id.in_no_permission_layout)
        hasPermissionLayout = view.findViewById(R.id.in_has_permission_layout)
        allowButton = view.findViewById(R.id.btn_allow)
        photoMaskView = view.findViewById(R.id.view_task_photo_mask)
        scanAreaLayout = view.findViewById(R.id.cl_scan_area)
        coverImageView = view.findViewById(R.id.iv_cover)
        guideTipFrame = view.findViewById(R.id.fl_guide_tip)
        guideTipText = view.findViewById(R.id.tv_guide_tip)
        permissionDescText = view.findViewById(R.id.tv_camera_permission_required_desc)
        permissionGotoSettingsText = view.findViewById(R.id.tv_camera_permission_required_desc_goto_set)
        permissionBottomLayout = view.findViewById(R.id.cl_permission_content_bottom)
        navBottomView = view.findViewById(R.id.fl_nav_bottom)

        // Joins three strings with newlines, so each one shows on its own line.
        permissionGotoSettingsText?.text = buildString {
            append(context.getString(R.string.no_connected))
            append("\n")
            append(context.getString(R.string.go_to))
            append("\n")
            append(context.getString(R.string.system_setting_form_rate_5act))
        }

        captureButtonView?.setOnSingleClickListener({ }, 800)

        allowButton?.setOnSingleClickListener({ startFrameFromBundle() }, 800)

        // The result view starts hidden, so trackPageEvent logs nothing until something shows it.
        foodResultView?.setVisible(false)

        // Scale the bottom panel padding with the screen size between 800 and 1600
        val fragmentContext = this.context
        if (fragmentContext != null && permissionBottomLayout != null) {
            val screenSize = OffsetFactory.getScreenHeight()
            // The range check is inclusive at both ends. For example, a screen size of 1200 gives
            // a ratio of 0.5, so the top padding lands halfway between minTop and maxTop, and the
            // bottom padding halfway between minBottom and maxBottom plus half of navBarInset.
            if (!(screenSize > 1600f) && !(screenSize < 800f)) {
                val maxTop = fragmentContext.resources.getDimensionPixelSize(R.dimen.cm_dp_36)
                val maxBottom = fragmentContext.resources.getDimensionPixelSize(R.dimen.cm_dp_48)
                val minTop = fragmentContext.resources.getDimensionPixelSize(R.dimen.cm_dp_6)
                val minBottom = fragmentContext.resources.getDimensionPixelSize(R.dimen.cm_dp_24)
                val ratio = (screenSize - 800f) / 800f
                val topPadding = ((maxTop - minTop) * ratio + minTop).toInt()
                var bottomPadding = navBarInset / 2 + ((maxBottom - minBottom) * ratio + minBottom).toInt()
                // Clamps to zero so a negative navBarInset can never produce negative padding.
                if (bottomPadding <= 0) {
                    bottomPadding = 0
                }
                permissionBottomLayout?.let {
                    it.setPadding(it.paddingLeft, topPadding, it.paddingRight, bottomPadding)
                }
            } else {
                // Outside the 800 to 1600 range, only the bottom padding changes and the existing
                // top padding is kept.
                val bottomBase = fragmentContext.resources.getDimensionPixelSize(R.dimen.cm_dp_63)
                var bottomPadding = navBarInset / 2 + bottomBase
                if (bottomPadding <= 0) {
                    bottomPadding = 0
                }
                permissionBottomLayout?.let {
                    it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomPadding)
                }
            }
        }

        // Observing with viewLifecycleOwner stops delivery at onDestroyView, so the callbacks
        // never touch views from a previous layout.
        scanViewModel.flagAlias.observe(viewLifecycleOwner) { granted -> enableFrame(granted) }
        scanViewModel.falseFlag.observe(viewLifecycleOwner) { deniedForGood -> disableFrame(deniedForGood) }
        // Both null and false show the content; only true hides it.
        scanViewModel.toggleAlias.observe(viewLifecycleOwner) { scanning ->
            if (scanning == true) hideScanContent() else showScanContent()
        }

        // The cover starts fully transparent and enlarged, and the posted reveal brings it to full
        // opacity at endScale.
        coverImageView?.alpha = 0f
        coverImageView?.scaleX = 1.4f
        coverImageView?.scaleY = 1.4f

        // Posting waits until the scan area has been laid out. If the cover view is missing, the
        // post returns early and no reveal is started.
        scanAreaView?.post {
            val cover = coverImageView ?: return@post
            isAnimating = true
            val reveal = AnimatorSet()
            reveal.playTogether(
                ObjectAnimator.ofFloat(cover, View.ALPHA, cover.alpha, 1f),
                ObjectAnimator.ofFloat(cover, View.SCALE_X, cover.scaleX, endScale),
                ObjectAnimator.ofFloat(cover, View.SCALE_Y, cover.scaleY, endScale)
            )
            runningAnimators.add(reveal)
            reveal.start()
        }
        guideTipText?.text = TextFitUtils.applyStyledHtml(context, getString(R.string.no_files_texture_you_forgot_then_life_800), LogHelper(27))

        // Hides the content at once when the toggle is already enabled while the view is being set
        // up.
        if (scanViewModel.isToggleEnabled()) {
            hideScanContent()
        }
        // Only a positive inset changes the layout: the constraint set raises the bottom margin of
        // the nav view inside hasPermissionLayout by half the inset.
        if (navBarInset > 0) {
            val set = ConstraintSet()
            set.clone(hasPermissionLayout)
            set.setMargin(R.id.fl_nav_bottom, ConstraintSet.BOTTOM, navBarInset / 2)
            set.applyTo(hasPermissionLayout)
        }
    }

    override fun showScanContent() {
        if (isViewAttached()) {
            // Fades the overlays back in, then restores the barcode content to visible and fully
            // opaque in case an earlier hide left it hidden.
            animateOverlays(showForDetect = false)
            barcodeContentView?.visibility = View.VISIBLE
            barcodeContentView?.alpha = 1f
        }
    }

    override fun hideScanContent() {
        if (isViewAttached()) {
            // INVISIBLE keeps the content's layout space, so the surrounding views do not shift
            // while the overlays fade out.
            barcodeContentView?.visibility = View.INVISIBLE
            animateOverlays(showForDetect = true)
        }
    }

    // Fades the footer, bottom navigation and no-permission overlays out (true) or back in (false)
    private fun animateOverlays(showForDetect: Boolean) {
        // Cancelling the previous set stops two sets from animating the same alpha. Each new
        // animator starts from the view's current alpha, so reversing in the middle of a fade
        // continues from where it stopped.
        overlayAnimatorSet?.let { StringResolver.cancelAnimator(it) }
        val animators = mutableListOf<Animator>()

        // Footer animations
        footerView?.let { footer ->
            val animator = if (showForDetect) {
                ObjectAnimator.ofFloat(footer, StringResolver.resolve("", ""), footer.alpha, 0f).apply {
                    duration = 500L // Fade out slower
                }
            } else {
                ObjectAnimator.ofFloat(footer, StringResolver.resolve("", ""), footer.alpha, 1f).apply {
                    duration = 300L // Fade in
                }
            }
            animators.add(animator)
        }

        // Nav bottom animations
        navBottomView?.let { navBottom ->
            val animator = if (showForDetect) {
                ObjectAnimator.ofFloat(navBottom, StringResolver.resolve("", ""), navBottom.alpha, 0f).apply {
                    duration = 500L // Fade out slower
                }
            } else {
                ObjectAnimator.ofFloat(navBottom, StringResolver.resolve("", ""), navBottom.alpha, 1f).apply {
                    duration = 300L // Fade in
                }
            }
            animators.add(animator)
        }

        // No permission view animations
        noPermissionView?.let { noPermission ->
            val animator = if (showForDetect) {
                ObjectAnimator.ofFloat(noPermission, StringResolver.resolve("", ""), noPermission.alpha, 0f).apply {
                    duration = 500L // Fade out slower
                }
            } else {
                ObjectAnimator.ofFloat(noPermission, StringResolver.resolve("", ""), noPermission.alpha, 1f).apply {
                    duration = 300L // Fade in
                }
            }
            animators.add(animator)
        }

        // If every overlay view is null, the list is empty and the started set animates nothing.
        overlayAnimatorSet = AnimatorSet().apply {
            playTogether(animators)
        }
        overlayAnimatorSet?.start()
    }

}
