/*
 * Shows a non-cancelable-by-outside-touch dialog that asks the user to allow exact alarms, styles
 * its prompt text and wires a confirm button and a close icon to listeners that receive this
 * fragment. Callers may store a source string and a from-settings flag in the arguments before
 * showing it through the fragment manager under dialogTag. On first creation that flag triggers an
 * analytics event. Closing through dismiss() resets the shared settingsOpened flag and tells
 * MainActivity, while onDismiss sends broadcasts and decides, from the confirmed and
 * closedByDismiss fields, whether the result listener hears cancel().
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R

class ExactAlarmDialog : CallbackFragment() {
    /**
     * Argument key under which showWithSource stores the source string; onCreateDialog reads it
     * back for the logged event.
     */
    @JvmField
    val promptKey: String = StringCipher.decode("", "")

    /**
     * Used as the fragment-manager tag when showing, as getTagName's result and as the log tag in
     * bindViews.
     */
    @JvmField
    val dialogTag: String = StringCipher.decode("", "")

    companion object {
        // Boolean argument set by markFromSettings; both onCreateDialog and onDismiss read it,
        // defaulting to false.
        @JvmField
        val argumentKey: String = StringCipher.decode("", "")
        @JvmField
        val lock = TypedDispatcher2(5)
        // Kept in the companion, so it is shared by every instance; onDismiss skips its second
        // broadcast while it is true, and dismiss() clears it.
        @JvmField
        var settingsOpened = false

        /** The user went to allow exact alarms from this dialog; the screen checks again on return. */
        @JvmField
        var sConfirmed = false

        @JvmStatic
        fun resetConfirmed() {
            sConfirmed = false
        }
    }

    /** The screen that showed the dialog hears when it closes. */
    interface DismissCallback : DismissListener3

    /** The main screen's hook: the user went to the settings page, or closed the dialog. */
    interface ResultListener {
        fun onConfirmed()

        fun cancel()
    }

    /**
     * Held only in this field, not in the arguments, so a fragment that the system recreates
     * starts with no listener until setListener is called again.
     */
    private var resultListener: ResultListener? = null
    private var confirmed = false
    /**
     * Set only by dismiss(); together with confirmed it keeps cancel() from firing when the dialog
     * was closed that way.
     */
    private var closedByDismiss = false

    fun setListener(listener: ResultListener?) {
        resultListener = listener
    }

    /** Opened again after the user came back from the settings page without allowing exact alarms. */
    fun markFromSettings() {
        // Reuses an existing bundle so a source already stored by showWithSource survives; call it
        // before the dialog is shown.
        arguments = (arguments ?: Bundle()).apply { putBoolean(argumentKey, true) }
    }

    /** The confirm button opened the settings page. */
    fun notifyConfirmed() {
        confirmed = true
        resultListener?.onConfirmed()
    }

    fun showFrom(activity: androidx.fragment.app.FragmentActivity) {
        show(activity.supportFragmentManager, dialogTag)
    }

    fun showWithSource(activity: androidx.fragment.app.FragmentActivity, source: String) {
        // The source must be in the arguments before show() so onCreateDialog can read it when
        // logging.
        arguments = (arguments ?: Bundle()).apply { putString(promptKey, source) }
        show(activity.supportFragmentManager, dialogTag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(false)
        // A null state means first creation, so the event is logged once and not again when the
        // dialog is rebuilt after a configuration change.
        if (savedInstanceState == null) {
            val arguments = arguments
            if (arguments != null && arguments.getBoolean(argumentKey, false)) {
                CommonUtils4.logEventWithSuffix(
                    getContext(),
                    StringCipher.decode("", ""),
                    StringCipher.decode("", ""),
                    readArgument("", promptKey) as String
                )
            }
        }
        return dialog
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_open_exactalarm
    }

    override fun getTagName(): String {
        return dialogTag
    }

    override fun bindViews(view: View) {
        val tvPrompt = view.findViewById<TextView>(R.id.tv_prompt)
        if (tvPrompt != null) {
            val context = getContext()
            if (context != null) {
                val string = context.getString(R.string.dialog_exactalarm_tip)
                val html = Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
                val spannableStringBuilder = SpannableStringBuilder(html)
                val length = spannableStringBuilder.length
                // Give every styled part of the prompt the custom typeface and the accent color
                val objects =
                    spannableStringBuilder.getSpans(0, length, StyleSpan::class.java)
                if (objects != null && objects.isNotEmpty()) {
                    var index = 0
                    while (true) {
                        // Walks the spans by index: with two spans, index goes 0 then 1, becomes
                        // 2, and the check below breaks out.
                        var position = 0
                        var start = 0
                        try {
                            position = index++
                            val what = objects!![position]
                            start = spannableStringBuilder.getSpanStart(what)
                            val end = spannableStringBuilder.getSpanEnd(what)
                            // A start or end of -1 means the span is not attached to this text, so
                            // it gets no extra styling.
                            if (start != -1 && end != -1) {
                                val typeface: Typeface =
                                    FontManager.getInstance().getTypeface(context)
                                spannableStringBuilder.setSpan(
                                    CustomTypefaceSpan(typeface, 1),
                                    start, end, 17
                                )
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(context.getColor(R.color.colorAccent)),
                                    start, end,
                                    17
                                )
                            }
                            if (index >= objects.size) {
                                break
                            }
                        } catch (ex: ArrayIndexOutOfBoundsException) {
                            android.util.Log.w(dialogTag, ex.message ?: "")
                            return
                        }
                    }
                }
                // Reached only with a non-null context; otherwise the prompt keeps whatever text
                // the layout gives it.
                tvPrompt!!.setText(spannableStringBuilder)
            }
        }
        val button = view.findViewById<TextView>(R.id.tv_confirm_button)
        button.setOnClickListener(ConfirmClickListener2(this))
        val imageView = view.findViewById<ImageView>(R.id.iv_close)
        imageView.setOnClickListener(CloseClickListener(this))
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun dismiss() {
        // The activity is captured before dismissSafely so the closing callback below does not
        // depend on the fragment still being attached.
        val activity = getActivity()
        val mainActivity: MainActivity?
        mainActivity = if (activity is MainActivity) {
            activity
        } else {
            null
        }
        Analytics.flush()
        AppUtils4.resetFlags()
        settingsOpened = false
        closedByDismiss = true
        this.dismissSafely()
        if (mainActivity != null) {
            mainActivity.onExactAlarmDialogClosed()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = getActivity()
        // During a configuration change the dialog is only being rebuilt, so no broadcasts or
        // callbacks are sent.
        if (activity == null || !activity.isChangingConfigurations) {
            val context = getContext()
            if (context != null) {
                BroadcastHelper.getInstance(context)
                    .sendBroadcast(Intent(StringCipher.decode("", "")))
                val arguments = getArguments()
                // Example: after markFromSettings, closing while settingsOpened is false sends
                // this second broadcast; if settingsOpened is true only the first one goes out.
                if (arguments != null && arguments!!.getBoolean(ExactAlarmDialog.Companion.argumentKey, false)
                    && !ExactAlarmDialog.settingsOpened
                ) {
                    val context2 = getContext()
                    if (context2 != null) {
                        val baseBroadcastHelper = BroadcastHelper.getInstance(context2)
                        Mp3Frame.postBroadcast("", "", Intent(
                            StringCipher.decode("", "")
                        ), baseBroadcastHelper)
                    }
                }
                val owner = getActivity()
                var dismissListener3: DismissListener3?
                dismissListener3 = if ((owner is DismissListener3)) {
                    owner
                } else {
                    null
                }
                dismissListener3?.onDialogDismissed()
                // Example: closing with the back key after the user never confirmed leaves both
                // flags false, so cancel() runs; a close through dismiss() or after
                // notifyConfirmed does not call it.
                if (!confirmed && !closedByDismiss) {
                    resultListener?.cancel()
                }
            }
        }
    }
}
