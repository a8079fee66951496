/*
 * A bottom sheet that invites the user to add home-screen widgets. initViews binds the buttons and
 * styled description, and records that the guide was shown. Any click dismisses the sheet; the
 * confirm button also logs an event and opens the widget list. onDismiss does its logging only
 * when the host is not changing configuration. It uses confirmClicked to tell a confirmed close
 * from any other close, and it clears a pending flag on a MainActivity host.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.utils.event.WidgetEvents
import app.support.AnalyticsLogger
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity

class WidgetGuideDialog : BaseBottomSheetDialog(), View.OnClickListener {

    companion object {
        @JvmField
        var isGuideShownOnce: Boolean = false
        @JvmField
        var isGuideDismissed: Boolean = false

        init {
            StringDecoder.decode("", "")
        }

        /** The "a widget was added" setting is stored (once per process). */
        @JvmField
        var widgetAddedSaved: Boolean = false
    }

    @JvmField
    var cancelButton: AppCompatImageView? = null
    @JvmField
    var confirmButton: AppCompatTextView? = null
    @JvmField
    var contentText: AppCompatTextView? = null
    @JvmField
    var laterButton: AppCompatTextView? = null
    /**
     * Set only by the confirm branch of onClick. onDismiss reads it to decide whether to log the
     * not-confirmed event.
     */
    @JvmField
    var confirmClicked: Boolean = false

    /**
     * Taps outside the sheet do not cancel it, so closing goes through onClick and ends in
     * onDismiss.
     */
    override fun allowsOutsideTouchCancel(): Boolean = false

    public override fun getLayoutRes(): Int = R.layout.dialog_widget_guide

    public override fun initViews(
        context: Context,
        rootView: View
    ) {
        cancelButton = rootView.findViewById(R.id.iv_cancel_button)
        contentText = rootView.findViewById(R.id.tv_content)
        confirmButton = rootView.findViewById(R.id.tv_confirm_button)
        laterButton = rootView.findViewById(R.id.tv_later)
        contentText?.text = TextFitUtils.applyStyledHtml(
            context,
            getString(R.string.widgets_guide_desc),
            SpanAction(22),
        )
        cancelButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        laterButton?.setOnClickListener(this)
        // With `!= true`, a missing bundle, a missing key and an explicit false all take this
        // branch. Only a true argument skips the setting write and the event.
        if (arguments?.getBoolean(StringDecoder.decode("", ""), false) != true) {
            StepUtils.booleanPref(context, StringDecoder.decode("", ""), true)
            AnalyticsLogger.logEvent(context, StringDecoder.decode("", ""))
        }
        CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), WidgetEvents.getDaysSinceInstall(context))
    }

    override fun hasNoAnimation(): Boolean = false

    override fun onClick(view: View?) {
        // A detached dialog has no context, so its clicks are ignored.
        val context: Context = context ?: return
        if (view == null) return
        // Each branch compares the view with a nullable field by equality. The null view has
        // already returned on the line above.
        when (view) {
            cancelButton -> {
                dismissSafely()
            }

            confirmButton -> {
                // This is set before dismissSafely so that the dismissal path sees the confirm and
                // skips its not-confirmed event.
                confirmClicked = true
                CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""), WidgetEvents.getDaysSinceInstall(context))
                WidgetsListActivity.start(
                    context,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                dismissSafely()
            }

            laterButton -> {
                dismissSafely()
            }

            else -> {
                // Any other view that has this listener also just closes the sheet.
                dismissSafely()
            }
        }
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        val isChangingConfigurations: Boolean? = activity?.isChangingConfigurations
        // While the activity recreates for a configuration change, the method returns early so no
        // dismissal is logged. A null activity gives null here, and the logging still runs.
        if (isChangingConfigurations == true) return
        if (!confirmClicked) {
            // context may be null at this point and is passed through as is, unlike the `let`
            // guard below.
            CommonUtils4.logEventWithSuffix(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                WidgetEvents.getDaysSinceInstall(context)
            )
        }
        context?.let {
            AnalyticsLogger.logEvent(
                it,
                StringDecoder.decode("", "")
            )
        }
        val mainActivity: MainActivity? =
            context as? MainActivity
        // The flag is cleared only when the host is a MainActivity; any other host leaves it
        // untouched.
        mainActivity?.clearPendingFlags(8388608)
    }
}
