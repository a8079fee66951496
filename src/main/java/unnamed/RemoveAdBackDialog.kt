/*
 * Shows a bottom sheet offering a purchase for the RemoveAdInfo entry named by an ordinal
 * argument, with a start-trial button and a leave-anyway button. bindViews resolves that entry
 * first and dismisses if none matches. It then fills the title, button, price and feature texts
 * and wires the buttons, and the purchase button hands off to the hosting RemoveAdActivity2.
 * Outside touches and cancel are refused, and onPause stops the button ripple.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import java.util.regex.Pattern
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo
import stepcounter.pedometer.stepstracker.view.RoundRectRippleView

class RemoveAdBackDialog : BaseBottomSheetDialog() {
    var btnStartTrial: AppCompatTextView? = null
    var tvTitle: AppCompatTextView? = null
    var tvFreeTrial: AppCompatTextView? = null
    var tvPrice: AppCompatTextView? = null
    var tvLeaveAnyway: AppCompatTextView? = null

    var btnStartTrialRipple: RoundRectRippleView? = null
    /**
     * This is set in bindViews only after a matching entry is found. logClickEvent checks
     * isInitialized because it is public and may run before that.
     */
    lateinit var removeAdInfo: RemoveAdInfo

    override fun getLayoutId(): Int = R.layout.dialog_remove_ad_back

    /**
     * This does nothing, so a call to dismiss() leaves the sheet open. The closes written in this
     * class go through dismissSafely instead.
     */
    override fun dismiss() {
    }

    override fun allowsOutsideTouchCancel(): Boolean {
        return false
    }

    /** Back goes to the dialog, which keeps it open, and the dialog can't be cancelled: the user picks a button
     * (BaseDialogFragment2's checks for this dialog). */
    override fun isEnabled(): Boolean = true

    override fun allowsCancel(): Boolean = false

    override fun bindViews(context: Context, view: View) {
        // Defaults to -1 when there are no arguments or no int is stored. That matches no entry's
        // ordinal and leads to dismissSafely below; an argument of 1 would select the second
        // entry.
        val ordinal = arguments?.getInt(StringResolver.resolve("", ""), -1) ?: -1
        var pdInfo: RemoveAdInfo? = null
        for (it in RemoveAdInfo.entries.toTypedArray()) {
            if (it.ordinal == ordinal) {
                pdInfo = it
                break
            }
        }
        if (pdInfo == null) {
            dismissSafely()
            return
        }
        removeAdInfo = pdInfo
        logClickEvent(0)

        btnStartTrial = view.findViewById(R.id.btn_start_trial)
        tvTitle = view.findViewById(R.id.tv_title)
        tvFreeTrial = view.findViewById(R.id.tv_feature_free_trial)
        val tvNoAds = view.findViewById<AppCompatTextView>(R.id.tv_feature_remove_ads)
        val tvAllFeatures = view.findViewById<AppCompatTextView>(R.id.tv_feature_all_features)
        tvPrice = view.findViewById(R.id.tv_price)
        tvLeaveAnyway = view.findViewById(R.id.tv_leave_anyway)
        btnStartTrialRipple = view.findViewById(R.id.btn_start_trial_ripple)

        val string = getString(2131887976, StringResolver.resolve("", ""))
        tvTitle?.let {
            applyClickableSpan(it, context, string)
        }

        val btnText = context.getString(2131887946)
        val buttonText = btnText.uppercase(Locale.ROOT)
        btnStartTrial?.text = buttonText
        // The button may use the screen width minus two margins. For a 1080 px screen and margins
        // totalling 180 px, the text is fitted into 900 px, starting from the 18sp dimension with
        // a limit of one line.
        val availableWidth = context.resources?.displayMetrics?.widthPixels!!.toFloat() -
                context.resources.getDimension(R.dimen.cm_dp_12) -
                context.resources.getDimension(R.dimen.cm_dp_48)
        val textSize = TextFitUtils.fitTextToLines(
            btnStartTrial, availableWidth, context.resources.getDimension(R.dimen.cm_sp_18), 1, buttonText
        )
        // getDimension returns pixels, so the fitted size is set in COMPLEX_UNIT_PX; setting it as
        // sp would scale it a second time.
        btnStartTrial?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        val priceText = RemoveAdInfo.getPriceText(context, removeAdInfo)
        tvPrice?.text = getString(2131886661, StringResolver.resolve("", ""), priceText)
        tvLeaveAnyway?.setOnClickListener(
            ClickDispatcher(
                this@RemoveAdBackDialog,
                19
            )
        )
        btnStartTrial?.setOnClickListener {
            // Start the purchase the paywall behind offers, then close.
            logClickEvent(1)
            (activity as? RemoveAdActivity2)?.startPurchase(removeAdInfo, removeAdInfo.isSubs, false)
            dismissSafely()
        }
        tvFreeTrial?.let {
            val strFeature = context.getString(2131887682)
            if (LocaleHelper.isRtlLayout(context)) {
                NumberParser.replace(
                    strFeature,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    false
                )
            }
            it.text = TextFitUtils.applyStyledHtml(context, strFeature, MultiRoleFactory(7) as SpanStyler)
        }

        btnStartTrialRipple?.post(DispatchRunnable10(this@RemoveAdBackDialog, 27))
    }

    /**
     * Turns an HTML title into plain text and attaches a TitleSpan to each regex-matched part.
     * Blank input leaves the view unchanged.
     */
    private fun applyClickableSpan(textView: AppCompatTextView, context: Context, text: String) {
        if (text.isBlank()) {
            return
        }
        try {
            val spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            val plainText = spanned.toString()
            if (plainText.isBlank()) {
                return
            }
            // This holds only the plain characters, so HTML styling is not copied over; each
            // TitleSpan receives the parsed spanned text instead.
            val spannable = SpannableString(plainText)
            // The pattern runs over the raw HTML source, but positions are looked up in the plain
            // text, so a part gets a span only if it appears there unchanged.
            val matcher = Pattern.compile(StringResolver.resolve("", "")).matcher(text)
            // At most 10 matched parts are looked at; each one found in the plain text gets a span
            var matchCount = 0
            while (matcher.find() && matchCount < 10) {
                matchCount++
                val part = matcher.group(1)
                if (part == null || part.isBlank() || part.length > 100) {
                    continue
                }
                // indexOf returns the first occurrence, so a part repeated in the title always
                // gets its span on the first copy.
                val start = plainText.indexOf(part)
                if (start == -1) {
                    continue
                }
                val end = start + part.length
                if (start < 0 || end > plainText.length) {
                    continue
                }
                val span = TitleSpan(textView, context, spanned, start, end)
                try {
                    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            textView.text = spannable
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to the unparsed text
            textView.text = text
        }
    }

    fun logClickEvent(btnId: Int) {
        val context = context ?: return
        if (!this::removeAdInfo.isInitialized) return
        // Only ids 0 to 2 send the analytics event; any other value returns without logging.
        if (btnId !in 0..2) {
            return
        }
        CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
    }

    override fun onPause() {
        super.onPause()
        // Stops the ripple animation while the dialog is not in the foreground.
        btnStartTrialRipple?.stopAnimation()
    }

    /** Closes the dialog (its "leave anyway" button). */
    fun dismissSelf() {
        dismissSafely()
    }
}
