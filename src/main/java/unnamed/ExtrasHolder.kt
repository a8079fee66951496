/*
 * Shows the dialog that reports a failed food or barcode scan, set up from its arguments Bundle
 * and reporting back to the scan screen that hosts it. setExtras must store that Bundle before
 * bindViews runs. bindViews then reads the flags, picks the icon, title and body visibility, wires
 * both buttons to close the dialog, and logs a display event. onAttach keeps the host when it
 * implements ScanListener. onDismiss notifies that host and logs a dismissal event, split the same
 * way as the title: barcode, food-not-found or generic.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity

class ExtrasHolder : BaseDialogFragment2() {

    private var closeButton: AppCompatImageView? = null
    private var cameraIcon: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var contentView: AppCompatTextView? = null
    private var tryAgainButton: AppCompatButton? = null
    /**
     * Set in onAttach and cleared on restore, so a recreated dialog closes without calling back.
     */
    private var listener: ScanListener? = null
    private var isBarcode = false
    private var scanResult = ""
    private var isFoodNotFound: Boolean = false
    /**
     * When true, onDismiss returns before it notifies the listener or logs anything.
     */
    private var isDismissing = false

    override fun getLayoutResId(): Int {
        return R.layout.dialog_scan_failed
    }

    override fun bindViews(context: Context, view: View) {
        // Each entry falls back when missing, so with no Bundle at all the result is empty and
        // both flags are false.
        scanResult = arguments?.getString(StringDecoder.decode("", "")) ?: ""
        isBarcode = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        isFoodNotFound = arguments?.getBoolean(StringDecoder.decode("", ""), false) ?: false
        arguments?.let {
            val typeOrdinal = it.getInt(StringDecoder.decode("", ""), -1)
            if (typeOrdinal != -1) {
                val failureType = FailureKind.values().getOrNull(typeOrdinal)
            }
        }

        tryAgainButton = view.findViewById(R.id.btn_try_again)
        closeButton = view.findViewById(R.id.iv_close)
        cameraIcon = view.findViewById(R.id.iv_camera_icon)
        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.tv_content)

        cameraIcon?.setImageResource(if (isBarcode) R.drawable.ic_camera_barcode_failed else R.drawable.ic_camera_scan_failed)

        // Barcode wins: when isBarcode and isFoodNotFound are both true the title is
        // barcode_failed, so food_not_found shows only for scans that are not barcodes.
        val titleRes = if (isBarcode) R.string.barcode_failed else if (isFoodNotFound) R.string.food_not_found else R.string.failed

        titleView?.setText(titleRes)
        // The body text is shown only for barcode failures.
        contentView?.visibility = if (isBarcode) View.VISIBLE else View.GONE

        tryAgainButton?.setOnClickWithIndex({
            dismissSafely()
        }, 800)
        closeButton?.setOnClickWithIndex({
            dismissSafely()
        }, 800)

        // An empty result closes the dialog at once, after the buttons are wired but before any
        // display event is logged.
        if (scanResult.isEmpty()) {
            dismissSafely()
            return
        }

        if (isBarcode) {
            this.context?.let {
                Analytics3.track(
                    it,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        } else if (isFoodNotFound) {
            this.context?.let {
                Analytics3.track(
                    it,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        } else {
            this.context?.let {
                Analytics3.track(
                    it,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement ScanListener leaves listener null, and onDismiss then
        // sends no callback.
        if (context is ScanListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Non-null state means the system is recreating the dialog, so it is detached from the
        // host and closed rather than shown again.
        if (savedInstanceState != null) {
            listener = null
            dismissSafely()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // During a configuration change of the host activity, or while isDismissing is set,
        // neither the callback nor the dismissal event fires.
        if ((activity != null && activity!!.isChangingConfigurations) || isDismissing) {
            return
        }
        listener?.let {
            (it as CameraScanActivity).onScanFailedDialogDismissed()
        }

        if (isBarcode) {
            context?.let {
                Analytics3.track(
                    it,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        } else if (isFoodNotFound) {
            context?.let {
                Analytics3.track(
                    it,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        } else {
            context?.let {
                Analytics3.track(
                    it,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    /**
     * Outside touches may cancel this dialog, unlike HowToMeasureDialog, which turns that off.
     */
    override fun allowsOutsideTouchCancel(): Boolean {
        return true
    }

    /** The failed scan to show (see CodecUtils.toBundle). */
    fun setExtras(extras: Bundle) {
        arguments = extras
    }

}
