/*
 * Shows the barcode scanning screen and switches its chrome between a camera-permission panel and
 * the scan area. onViewCreated fills every view field through findViewById, sizes the permission
 * panel's padding from the screen height, and wires the click handlers. It also subscribes to a
 * ConfigViewModel scoped to the host activity, whose two LiveData streams drive enableFrame and
 * disableFrame. fadeInViews and fadeOutViews share one AnimatorSet field, which is cancelled
 * before each new fade and again in onDestroyView.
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
import stepcounter.pedometer.stepstracker.view.OverlayMaskView

class BarcodeScanFragment : BaseFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Every view field stays null until onViewCreated assigns it, and each use goes through a safe
     * call, so calls made before then do nothing.
     */
    @JvmField var noPermissionLayout: View? = null
    @JvmField var hasPermissionLayout: ConstraintLayout? = null
    @JvmField var allowButton: AppCompatTextView? = null
    @JvmField var noPermissionEnterBarcode: View? = null
    @JvmField var hasPermissionEnterBarcode: View? = null
    @JvmField var scanAreaLayout: View? = null
    @JvmField var overlayMaskView: OverlayMaskView? = null
    @JvmField var scanContentLayout: ConstraintLayout? = null
    @JvmField var footerLayout: View? = null
    @JvmField var guideTipLayout: View? = null
    @JvmField var scanArea: ConstraintLayout? = null
    @JvmField var navBottomLayout: View? = null
    
    @JvmField var coverImage: AppCompatImageView? = null
    
    @JvmField var cameraPermissionDesc: AppCompatTextView? = null
    @JvmField var permissionDescGotoSet: AppCompatTextView? = null
    
    @JvmField var permissionBottomContent: ConstraintLayout? = null

    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so other fragments of the
     * same activity share it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ConfigViewModel
    /**
     * Holds the set that animateViews last started, so that a later fade or onDestroyView can
     * cancel it.
     */
    @JvmField var animatorSet: AnimatorSet? = null
    
    @JvmField val animationDuration = 150L

    /**
     * Logs the analytics event only when resultView exists and reports empty, and only while the
     * fragment still has a context; otherwise nothing happens.
     */
    override fun showHint() {
        val result = resultView
        if (result != null && result.isEmpty()) {
            context?.let { ctx ->
                val category = StringResolver.resolve("", "")
                val action = StringResolver.resolve("", "")
                CloseableUtils.logAnalyticsEvent(ctx, category, action)
            }
        }
    }

    /**
     * Returns null once the fragment is detached, so callers never get a view from a fragment that
     * is no longer added.
     */
    override fun getScanAreaView(): View? {
        return if (isAdded) scanAreaLayout else null
    }

    override fun fadeInViews() {
        if (!isAdded) return
        animateViews(hide = false)
    }

    override fun fadeOutViews() {
        if (!isAdded) return
        animateViews(hide = true)
    }

    /**
     * Builds one alpha animator for each of four views that is present: footer, bottom nav, scan
     * content and no-permission panel. Each starts from the view's current alpha, so an
     * interrupted fade resumes where it stopped. For example, a fade-out cancelled at 0.4 followed
     * by a fade-in animates 0.4 to 1 over 300 ms. Hiding takes 500 ms.
     */
    private fun animateViews(hide: Boolean) {
        // Cancelling first stops two sets from driving the same alpha properties at once.
        animatorSet?.let { StringResolver.cancelAnimator(it) }

        val animators = mutableListOf<Animator>()

        footerLayout?.let { v ->
            val anim = if (hide) {
                ObjectAnimator.ofFloat(v, StringResolver.resolve("", ""), v.alpha, 0f).apply { duration = 500L }
            } else {
                ObjectAnimator.ofFloat(v, StringResolver.resolve("", ""), v.alpha, 1f).apply { duration = 300L }
            }
            animators.add(anim)
        }

        navBottomLayout?.let { v ->
            val anim = if (hide) {
                ObjectAnimator.ofFloat(v, StringResolver.resolve("", ""), v.alpha, 0f).apply { duration = 500L }
            } else {
                ObjectAnimator.ofFloat(v, StringResolver.resolve("", ""), v.alpha, 1f).apply { duration = 300L }
            }
            animators.add(anim)
        }

        scanContentLayout?.let { v ->
            val anim = if (hide) {
                ObjectAnimator.ofFloat(v, StringResolver.resolve("", ""), v.alpha, 0f).apply { duration = 500L }
            } else {
                ObjectAnimator.ofFloat(v, StringResolver.resolve("", ""), v.alpha, 1f).apply { duration = 300L }
            }
            animators.add(anim)
        }

        noPermissionLayout?.let { v ->
            val anim = if (hide) {
                ObjectAnimator.ofFloat(v, StringResolver.resolve("", ""), v.alpha, 0f).apply { duration = 500L }
            } else {
                ObjectAnimator.ofFloat(v, StringResolver.resolve("", ""), v.alpha, 1f).apply { duration = 300L }
            }
            animators.add(anim)
        }

        // Null views are skipped, so the set holds only the animators that were built, and all of
        // them run together.
        animatorSet = AnimatorSet().apply {
            playTogether(animators)
            start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_food_barcode, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a running fade so it does not keep animating views that belong to the destroyed
        // view hierarchy.
        animatorSet?.let { StringResolver.cancelAnimator(it) }
        animatorSet = null

        // Clears the mask and drops its listener, so the overlay no longer calls back into this
        // fragment after its view is gone.
        overlayMaskView?.apply {
            clearMask()
            listener = null
            visibility = View.GONE
        }

        // Only coverImage is nulled; the other fields keep the old views until the next
        // onViewCreated reassigns them.
        coverImage = null
    }

    override fun onStart() {
        super.onStart()
        // Makes sure the guide tip is visible again on each start, for example when the fragment
        // returns from the background.
        guideTipLayout?.let { v ->
            if (v.visibility != View.VISIBLE) {
                v.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = view.context
        viewModel = ViewModelProvider(requireActivity()).get(ConfigViewModel::class.java)
        noPermissionLayout = view.findViewById<View>(R.id.in_no_permission_layout)
        hasPermissionLayout = view.findViewById<ConstraintLayout>(R.id.in_has_permission_layout)
        allowButton = view.findViewById<AppCompatTextView>(R.id.btn_allow)
        noPermissionEnterBarcode = view.findViewById<View>(R.id.in_no_permission_enter_barcode)
        hasPermissionEnterBarcode = view.findViewById<View>(R.id.in_has_permission_enter_barcode)
        scanAreaLayout = view.findViewById<View>(R.id.layout_scan_area)
        overlayMaskView = view.findViewById<OverlayMaskView>(R.id.overlay_mask_view)
        scanContentLayout = view.findViewById<ConstraintLayout>(R.id.cl_barcode_scan_content)
        footerLayout = view.findViewById<View>(R.id.layout_footer)
        guideTipLayout = view.findViewById<View>(R.id.fl_guide_tip)
        scanArea = view.findViewById<ConstraintLayout>(R.id.cl_scan_area)
        navBottomLayout = view.findViewById<View>(R.id.fl_nav_bottom)
        
        coverImage = view.findViewById<AppCompatImageView>(R.id.iv_cover)

        cameraPermissionDesc = view.findViewById<AppCompatTextView>(R.id.tv_camera_permission_required_desc)
        permissionDescGotoSet = view.findViewById<AppCompatTextView>(R.id.tv_camera_permission_required_desc_goto_set)
        permissionBottomContent = view.findViewById<ConstraintLayout>(R.id.cl_permission_content_bottom)

        // The guide tip fades in from 0 to 1 over 250 ms; setListener(null) clears any listener
        // left on the view's property animator.
        guideTipLayout?.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f).setDuration(250L).setListener(null)
        }

        context?.let { c ->
            permissionBottomContent?.let { cl ->
                val height = AppUtils.getScreenHeight()
                // Outside 800 to 1600 only the bottom padding changes: half the nav bar height
                // plus the 63dp dimension. With navBottomHeight 96 and the dimension at 126 px,
                // that gives 48 + 126 = 174.
                if (height > 1600f || height < 800f) {
                    val bottomPadding63 = c.resources.getDimensionPixelSize(R.dimen.cm_dp_63)
                    val bottomPadding = navBottomHeight / 2 + bottomPadding63
                    // A negative sum is clamped to 0, since padding cannot be negative.
                    val finalBottomPadding = if (bottomPadding > 0) bottomPadding else 0
                    cl.setPadding(cl.paddingLeft, cl.paddingTop, cl.paddingRight, finalBottomPadding)
                } else {
                    val topPadding36 = c.resources.getDimensionPixelSize(R.dimen.cm_dp_36)
                    val bottomPadding48 = c.resources.getDimensionPixelSize(R.dimen.cm_dp_48)
                    val topPadding6 = c.resources.getDimensionPixelSize(R.dimen.cm_dp_6)
                    val bottomPadding24 = c.resources.getDimensionPixelSize(R.dimen.cm_dp_24)

                    // Interpolate the paddings linearly for screen heights between 800 and 1600
                    val t = (height - 800f) / 800f
                    // Here t runs from 0 at height 800 to 1 at 1600. At 1200, t = 0.5, so at
                    // density 1 top = 6 + 30 × 0.5 = 21 and bottom = navBottomHeight / 2 + 24 + 24
                    // × 0.5 = navBottomHeight / 2 + 36.
                    val top = ((topPadding36 - topPadding6) * t + topPadding6).toInt()
                    val bottom = navBottomHeight / 2 + ((bottomPadding48 - bottomPadding24) * t + bottomPadding24).toInt()
                    
                    val finalBottom = if (bottom > 0) bottom else 0
                    cl.setPadding(cl.paddingLeft, top, cl.paddingRight, finalBottom)
                }
            }
        }

        // The allow button calls startFrameFromBundle, and both enter-barcode entries share
        // handleDeviceClick; each passes 800 as the click window.
        allowButton?.let { btn ->
            btn.setOnSingleClickListener({ startFrameFromBundle() }, 800)
        }

        noPermissionEnterBarcode?.let { btn ->
            btn.setOnSingleClickListener({ handleDeviceClick() }, 800)
        }

        hasPermissionEnterBarcode?.let { btn ->
            btn.setOnSingleClickListener({ handleDeviceClick() }, 800)
        }

        // Joins three string resources with newlines into one text block.
        permissionDescGotoSet?.let { tv ->
            tv.text = "${ctx.getString(R.string.desc_permission_title)}\n${ctx.getString(R.string.desc_permission_blocked)}\n${ctx.getString(R.string.desc_permission_balance)}"
        }

        // The result view starts hidden.
        resultView?.setVisible(false)

        // clone copies the layout's current constraints, so applyTo changes only the guide tip's
        // top margin.
        if (BaseFragment.guideTipHeight > 0) {
            scanContentLayout?.let { cl ->
                val cs = ConstraintSet()
                cs.clone(cl)
                cs.setMargin(R.id.fl_guide_tip, ConstraintSet.TOP, BaseFragment.guideTipHeight)
                cs.applyTo(cl)
            }
        }

        // The task is queued on the scan area view's message queue, so it runs after the current
        // setup pass rather than inside it.
        scanAreaLayout?.post(TaskRunnable(this, 27))

        // Both observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // registered again for each new view.
        viewModel.flagAlias.observe(viewLifecycleOwner) { enabled ->
            enableFrame(enabled)
        }

        viewModel.falseFlag.observe(viewLifecycleOwner) { disabled ->
            disableFrame(disabled)
        }

        // If the toggle is already on when the view is created, the screen starts with its chrome
        // faded out.
        if (viewModel.isToggleEnabled()) {
            fadeOutViews()
        }

        // The bottom nav margin uses half the nav bar height, the same share that the padding
        // calculation above uses.
        if (navBottomHeight > 0) {
            val cs = ConstraintSet()
            cs.clone(hasPermissionLayout)
            cs.setMargin(R.id.fl_nav_bottom, ConstraintSet.BOTTOM, navBottomHeight / 2)
            cs.applyTo(hasPermissionLayout)
        }
    }
}
