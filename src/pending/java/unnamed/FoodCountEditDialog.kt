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

class FoodCountEditDialog : BaseDialogFragment2() {

    val separatorLazy = lazy(SeparatorProvider(this, 1))
    var decimalWatcher: ValueFormatter? = null
    val dialogStyler = DialogWindowHelper()
    var analysisResult: FoodAnalysisResult? = null

    lateinit var closeButton: ImageView
    lateinit var recordButton: TextView
    lateinit var valueInput: EditText
    lateinit var bottomLine: View

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle).apply { setCanceledOnTouchOutside(false) }
        return dialog
    }

    override fun getLayoutId() = R.layout.dialog_edit_food_counts

    override fun getPageName() = StringDecoder.decode("", "")

    override fun shouldStyleWindow() = !dialogStyler.isSupported()

    override fun view(root: View) {
        val context = getHostContext()
        val eventName = StringDecoder.decode("", "")
        val eventValue = StringDecoder.decode("", "")
        context?.let {
            CloseableUtils.logEvent(it, eventName, eventValue)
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
        if (fragment !is FoodResultProvider) {
            dismissDialog()
        } else {
            val result = fragment.getAnalysisResult()
            if (result == null) {
                dismissDialog()
            } else {
                analysisResult = result
                val text = CommonUtils5.formatNumber(result.getTotalServings(), getHostContext())
                value.setText(text)
            }
        }

        val inputField = value
        CommonUtils5.setupNumberInput(inputField, 10.0f, getDecimalSeparator(), SeparatorProvider(this, 0))
        CommonUtils5.setOnSafeClickListener(imageView, DialogClickAction(this, 0), 800)
        CommonUtils5.setOnSafeClickListener(textView, DialogClickAction(this, 1), 800)
        value.setOnFocusChangeListener(FocusListener(this, 0))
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

        if (Build.VERSION.SDK_INT >= 35) {
            root.findViewById<View>(R.id.space_dialog_bottom)?.let { view ->
                 val params = view.layoutParams
                 params.height = ProfileUtils.getBottomInset(view.context)
                 view.layoutParams = params
            }
        }
    }

    fun getDecimalSeparator(): Char {
        return separatorLazy.value as Char
    }

    fun showErrorFeedback() {
        val context = getHostContext()
        if (context == null) return

        ToastHelper.getInstance()
        val message: String = getString(2131886545)

        ToastHelper.showToast(0.7f, context, message)

        CommonUtils4.trackEvent(
            getHostContext(),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        try {
            val vibrator = context.getSystemService(Vibrator::class.java)
            if (Build.VERSION.SDK_INT >= 26) {
                 vibrator?.vibrate(NotificationHelper.createOneShotEffect(110L))
            } else {
                 vibrator?.vibrate(110L)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyDialogStyle(view: View) {
        val dialog = currentDialog ?: return
        dialogStyler.colorRes = R.color.color_1c1c1e
        dialogStyler.applyStyle(dialog, view, false, ModifierOps.current(), ProviderFactory(1))
        setupInput(valueInput)
    }

    override fun onDestroyView() {
        dialogStyler.reset(rootView)
        super.onDestroyView()
    }

    override fun onPause() {
        if (this::valueInput.isInitialized && valueInput.hasFocus()) {
            valueInput.clearFocus()
            val currentActivity = getHostActivity()
            if (currentActivity != null) {
                val window = currentActivity.window
                val hideView = 8
                val keyboardController = CompositeBridge(valueInput)
                val value = if (Build.VERSION.SDK_INT >= 35) {
                    InsetsControllerApi35(window, keyboardController)
                } else if (Build.VERSION.SDK_INT >= 30) {
                    InsetsControllerApi30(window, keyboardController)
                } else if (Build.VERSION.SDK_INT >= 26) {
                    TransparentStatusBarDelegate(window, keyboardController)
                } else {
                    InsetsControllerLegacy(window, keyboardController)
                }
                value.hide(hideView)
            }
        }
        called = true
        if (showsDialog) {
            dialogStyler.reset(rootView)
        }
    }

    override fun onStart2() {
        called = true
        if (showsDialog) {
            val dialog2 = currentDialog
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
        if (!showsDialog) {
            val d = currentDialog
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
        val toasts = Errors.lastToast
        toasts?.get()?.cancel()
        decimalWatcher?.let {
             valueInput.clearFocus()
             valueInput.removeTextChangedListener(it)
        }
    }
}
