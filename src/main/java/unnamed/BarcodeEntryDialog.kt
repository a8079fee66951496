/*
 * Shows a bottom dialog where the user types a barcode; tapping the record button hands the
 * trimmed text to the hosting CameraScanActivity's startBarcodeScan and dismisses the dialog.
 * setupViews, called from the base class's onCreateView, binds the views, sizes the hint to fit
 * the screen width, and wires the click and text listeners. onViewCreated then styles the window
 * through LoadingOverlay and requests keyboard focus once layout has run. While the dialog is
 * attached to a CameraScanActivity, that activity's scanView is hidden, and it is shown again on
 * detach. onDestroyView releases the overlay and removes the text watcher that setupViews added.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity

class BarcodeEntryDialog : BaseDialogFragment3() {

    // populated in setupViews
    lateinit var closeIcon: ImageView
    lateinit var barcodeInput: EditText
    lateinit var recordButton: TextView
    /**
     * Kept so that onDestroyView can remove the same watcher instance from barcodeInput; it is
     * null before setupViews runs and after onDestroyView.
     */
    var inputWatcher: BarcodeInputWatcher? = null
    val insetsController = LoadingOverlay()
    /**
     * Set in onAttach only when the context is a CameraScanActivity; otherwise it stays null and
     * the hide and show calls are skipped.
     */
    var hostScreen: FoodResultView? = null

    override val layoutId: Int
        get() = R.layout.dialog_enter_barcode

    override val titleKey: String
        get() = StringDecoder.decode("", "")

    /**
     * The base class's system-bar styling in onCreateView runs only when LoadingOverlay reports no
     * edge-to-edge support; the overlay in onViewCreated does not depend on this flag and is gated
     * by isTablet instead.
     */
    override val shouldApplyInsets: Boolean
        get() = !LoadingOverlay.isEdgeToEdgeSupported()

    override fun isEnabled(): Boolean = true

    override fun handleAction() {}

    override fun setupViews(view: View) {
        applyStatusBarPadding(view)
        val context = view.context
        val titleText: TextView = view.findViewById(R.id.tv_title)
        closeIcon = view.findViewById(R.id.iv_close)
        barcodeInput = view.findViewById(R.id.et_barcode)
        recordButton = view.findViewById(R.id.btn_record)
        val scrollView: ScrollView = view.findViewById(R.id.scroll_view)
        val hintText: String = getString(R.string.enter_barcode_hint)
        val defaultTextSize = context.resources.getDimension(R.dimen.cm_sp_16)
        val minTextSize = context.resources.getDimension(R.dimen.cm_dp_5)
        val displayMetrics = context.resources.displayMetrics
        // Screen width minus twice the cm_dp_16 dimension, twice the cm_dp_22 dimension and 2 more
        // pixels; for example, 1080 px with values of 48 and 66 px gives 1080 - 96 - 132 - 2 = 850
        // px for the hint.
        val availableWidth = displayMetrics.widthPixels -
                context.resources.getDimension(R.dimen.cm_dp_16) * 2f -
                context.resources.getDimension(R.dimen.cm_dp_22) * 2f - 2f
        // The fitted size is used only for the hint span below; typed text keeps defaultTextSize.
        val optimalSize = TextFitUtils.fitTextSizeToWidth(barcodeInput, availableWidth, defaultTextSize, minTextSize, 1, hintText)
        barcodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)

        val resizedHint = android.text.SpannableString(hintText).apply {
            val customFont = FontManager.getInstance().getSpanTypeface(context)
            setSpan(CustomTypefaceSpan(customFont, 0), 0, hintText.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // AbsoluteSizeSpan takes pixels here, so a long hint shrinks to fit one line while the
            // field itself stays at the default size.
            setSpan(android.text.style.AbsoluteSizeSpan(optimalSize.toInt()), 0, hintText.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        barcodeInput.hint = resizedHint
        barcodeInput.typeface = FontManager.getInstance().getTypeface(context)
        // The button is dimmed to 0.5 alpha while the field is empty; recordBarcode also returns
        // early on blank input.
        recordButton.alpha = if (StringSplitter.isEmptyText(barcodeInput.text)) 0.5f else 1.0f
        val watcher = BarcodeInputWatcher(this, 1)
        inputWatcher = watcher
        barcodeInput.addTextChangedListener(watcher)
        closeIcon.setOnClickWithIndex({ dismissSafely() }, 800)
        recordButton.setOnClickWithIndex({ recordBarcode() }, 800)
        // On API 35 and above, the bottom spacer is given the status-bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val spaceView = view.findViewById<View>(R.id.space_dialog_bottom)
            if (spaceView != null) {
                val params = spaceView.layoutParams
                params.height = ProfileUtils.getStatusBarHeight(context)
                spaceView.layoutParams = params
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves hostScreen null for any other host activity.
        hostScreen = (context as? CameraScanActivity)?.scanView
        hostScreen?.setVisible(false)
    }

    override fun onDestroyView() {
        insetsController.release(view)
        // Any exception from removing the watcher is swallowed, so inputWatcher is still cleared
        // and super.onDestroyView still runs.
        try {
            inputWatcher?.let { barcodeInput.removeTextChangedListener(it) }
        } catch (_: Throwable) {
            // ignore
        }
        inputWatcher = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Restores the scan view that onAttach hid, then drops the reference to the activity's
        // view.
        hostScreen?.setVisible(true)
        hostScreen = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // isTablet is assigned in onCreateView, which runs before onViewCreated, so its value is
        // current here.
        if (!isTablet) {
            val window = dialog?.window
            val decorView = window?.decorView
            if (decorView != null) {
                val currentDialog = dialog
                if (currentDialog != null) {
                    insetsController.navigationBarColorRes = R.color.color_1c1c1e
                    insetsController.applyTo(
                        currentDialog,
                        decorView,
                        true,
                        true,
                        AnimationEndRunnable(this, 11)
                    )
                    // Focus and the soft keyboard are requested on the next global layout, after
                    // the window styling above.
                    requestFocusOnLayout(barcodeInput)
                }
            }
        }
    }

    /** "Search": the typed barcode is looked up by the scan screen. */
    private fun recordBarcode() {
        // Whitespace-only input trims to empty and is ignored, which leaves the dialog open.
        val barcode = barcodeInput.text?.toString()?.trim().orEmpty()
        if (barcode.isEmpty()) return
        (activity as? CameraScanActivity)?.startBarcodeScan(barcode, null)
        dismissSafely()
    }

    companion object {
        const val ZERO = 0
        const val DEFAULT_STATE = 0
    }
}
