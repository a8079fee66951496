/*
 * Dialog for editing the total servings of a food analysis result. setupViews takes the result
 * from the parent fragment, which must implement FoodResultProvider. It fills the input with the
 * formatted servings and attaches the input filter, click actions, focus listener and a
 * ValueFormatter watcher that uses the separator from separatorLazy. LoadingOverlay styling is
 * applied in onViewCreated on phones and in onResume on tablets. It is released in onPause on
 * tablets and in onDestroyView. onDismiss cancels the toast and detaches the watcher.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import stepcounter.pedometer.stepstracker.R

class FoodCountEditDialog : BaseDialogFragment3() {

    /**
     * Computed once, on first access; getDecimalSeparator casts the value to Char.
     */
    val separatorLazy = lazy { SeparatorProvider(this, 1).invoke() }
    /**
     * Kept across setupViews calls so that onDismiss can remove the same watcher instance it
     * added.
     */
    var decimalWatcher: ValueFormatter? = null
    val dialogStyler = LoadingOverlay()
    var analysisResult: FoodAnalysisResult? = null

    lateinit var closeButton: ImageView
    lateinit var recordButton: TextView
    lateinit var valueInput: EditText
    lateinit var bottomLine: View

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Touching outside the dialog does not close it.
        val dialog = super.onCreateDialog(bundle).apply { setCanceledOnTouchOutside(false) }
        return dialog
    }

    override val layoutId: Int get() = R.layout.dialog_edit_food_counts

    override val titleKey: String get() = StringDecoder.decode("", "")

    override val shouldApplyInsets: Boolean get() = LoadingOverlay.isLocked()

    override fun setupViews(root: View) {
        val context = context
        val eventName = StringDecoder.decode("", "")
        val eventValue = StringDecoder.decode("", "")
        context?.let {
            Analytics3.logEvent(it, eventName, eventValue)
        }

        val title: TextView = root.findViewById(R.id.tv_title)
        val imageView: ImageView = root.findViewById(R.id.iv_close)
        val textView: TextView = root.findViewById(R.id.btn_record)
        val value: EditText = root.findViewById(R.id.et_value)
        val line: View = root.findViewById(R.id.v_line)

        this@FoodCountEditDialog.closeButton = imageView
        this@FoodCountEditDialog.recordButton = textView
        this@FoodCountEditDialog.valueInput = value
        this@FoodCountEditDialog.bottomLine = line

        val fragment = this@FoodCountEditDialog.parentFragment
        // Without a provider or a non-null result there is nothing to edit, so the dialog
        // dismisses itself. The listeners below are still attached.
        if (fragment !is FoodResultProvider) {
            dismissSafely()
        } else {
            val result = fragment.getAnalysisResult()
            if (result == null) {
                dismissSafely()
            } else {
                analysisResult = result
                val text = result.getTotalServings().toAmountString(root.context)
                value.setText(text)
            }
        }

        val inputField = value
        // Passes 10.0f and the current separator to configureFilteredInput. The lambda supplies a
        // separator each time it is invoked.
        inputField.configureFilteredInput(10.0f, getDecimalSeparator()) { SeparatorProvider(this, 0).invoke() }
        // Both buttons go through DialogClickAction: index 0 for close and index 1 for record,
        // each with an 800 value passed to setOnClickWithIndex.
        imageView.setOnClickWithIndex(DialogClickAction(this, 0), 800)
        textView.setOnClickWithIndex(DialogClickAction(this, 1), 800)
        value.setOnFocusChangeListener(FocusListener(this, 0))
        // The watcher is created with 2 and '.' only once. Its edit text and separator are then
        // reset to this view and the current separator on every call, so a recreated view is
        // picked up.
        if (decimalWatcher == null) {
            decimalWatcher = ValueFormatter(2).apply { separator = '.' }
        }
        decimalWatcher?.let {
            val decimal = it
            val separatorChar = getDecimalSeparator()
            decimal.editText = value
            decimal.separator = separatorChar
        }
        value.addTextChangedListener(decimalWatcher)

        // On API 35 and above, the bottom spacer is sized to the navigation bar height so the
        // content sits above that bar.
        if (Build.VERSION.SDK_INT >= 35) {
            root.findViewById<View>(R.id.space_dialog_bottom)?.let { view ->
                 val params = view.layoutParams
                 params.height = ProfileUtils.getNavigationBarHeight(view.context)
                 view.layoutParams = params
            }
        }
    }

    fun getDecimalSeparator(): Char {
        return separatorLazy.value as Char
    }

    /**
     * Cancels the previous toast before showing a new one so messages do not stack, logs an event,
     * then vibrates for 110 ms. Exceptions from the vibration are caught and printed.
     */
    fun showErrorFeedback() {
        val context = context
        if (context == null) return

        ToastHelper.cancelToast()
        val message: String = getString(2131886545)

        ToastHelper.showAttentionToast(0.7f, context, message)

        CommonUtils4.trackEvent(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        try {
            val vibrator = context.getSystemService(Vibrator::class.java)
            // API 26 and later take the object built by NotificationHelper.vibrateForDuration;
            // earlier versions take the raw 110 ms duration.
            if (Build.VERSION.SDK_INT >= 26) {
                 vibrator?.vibrate(NotificationHelper.vibrateForDuration(110L))
            } else {
                 vibrator?.vibrate(110L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyDialogStyle(view: View) {
        // Does nothing when there is no dialog yet or it is already gone.
        val dialog = dialog ?: return
        dialogStyler.backgroundColor = R.color.color_1c1c1e
        dialogStyler.applyStyle(dialog, view, false, null, null)
        requestFocusOnLayout(valueInput)
    }

    override fun onDestroyView() {
        dialogStyler.release(view)
        super.onDestroyView()
    }

    override fun onPause() {
        // The isInitialized check covers a pause that arrives before setupViews has assigned
        // valueInput. The keyboard is hidden only when the input had focus.
        if (this::valueInput.isInitialized && valueInput.hasFocus()) {
            valueInput.clearFocus()
            activity?.window?.hideKeyboard(valueInput)
        }
        super.onPause()
        // On tablets, styling is released here and applied again in onResume; on phones it is
        // applied once in onViewCreated.
        if (isTablet) {
            dialogStyler.release(view)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isTablet) {
            val dialog2 = dialog
            dialog2?.let {
                it.window?.let { w ->
                    w.decorView?.let { decor ->
                        applyDialogStyle(decor)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (!isTablet) {
            val d = dialog
            d?.let {
                it.window?.let { w ->
                    w.decorView?.let { decor ->
                        applyDialogStyle(decor)
                    }
                }
            }
        }
    }

    override fun onDismiss(d: DialogInterface) {
        super.onDismiss(d)

        // Cancel cached toast
        ToastHelper.cancelToast()
        // valueInput is assigned in setupViews before decimalWatcher is created, so it is set
        // whenever the watcher exists. Removing the watcher stops it from reacting to the input
        // after dismissal.
        decimalWatcher?.let {
             valueInput.clearFocus()
             valueInput.removeTextChangedListener(it)
        }
    }
}
