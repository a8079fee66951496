package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import stepcounter.pedometer.stepstracker.R

class CalorieGoalDialog : BaseDialogFragment2() {

    val overlayHelper = DialogWindowHelper()
    val unitLazy = Lazy2(AnimationEndRunnable(this, 7))
    var goalEditText: EditText? = null
    var textWatcher: GoalTextWatcher? = null

    override fun getLayoutId(): Int = R.layout.dialog_edit_calorie_goal

    override fun getTitleKey(): String = StringCipher.decode("", "")

    override fun shouldFullscreen(): Boolean = !DialogWindowHelper.isImmersive()

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun setupViews(view: View) {
        val context = view.context
        val savedValue = g?.getDouble(KEY_GOAL_VALUE, 0.0) ?: 0.0
        val calorieSymbol = g?.getString(KEY_UNIT_SYMBOL) ?: context.getString(R.string.unit_kcal)
        view.findViewById<View>(R.id.v_empty).setOnClickListener(EmptyClickListener())
        goalEditText = view.findViewById(R.id.et_calorie_goal)
        val unitTextView = view.findViewById<TextView>(R.id.tv_unit)
        val saveButton = view.findViewById<TextView>(R.id.tv_save)
        val closeButton = view.findViewById<ImageView>(R.id.iv_close)
        val titleText = view.findViewById<TextView>(R.id.tv_dialog_title)
        val titleLayout = view.findViewById<ConstraintLayout>(R.id.cl_title)
        titleText.post(TitleLayoutTask(this, titleText, context, titleLayout, 5))
        unitTextView.text = calorieSymbol
        goalEditText?.let {
            CommonUtils5.configureFilteredInput(
                it,
                10000.0f,
                getUnitSymbol(),
                SwitchTask3(this, context, 3)
            )
        }
        val valueString = CommonUtils5.formatDistance(savedValue, context)
        goalEditText?.setText(StepUtils.localizeDecimalWithChar(context, valueString, getUnitSymbol()))
        val stepUtils = StepUtils.widgetsFeatureFlag
        val watcher = GoalTextWatcher(this, context)
        textWatcher = watcher
        goalEditText?.addTextChangedListener(watcher)
        CommonUtils5.setOnClickWithIndex(
            view.findViewById(R.id.v_close_area),
            Consumer(this, 6),
            800
        )
        CommonUtils5.setOnClickWithIndex(saveButton, CallbackDispatcher3(1, this, context), 800)
        if (Build.VERSION.SDK_INT >= 35) {
            view.findViewById<View?>(R.id.space_dialog_bottom)?.let {
                val params = it.layoutParams
                params.height = ProfileUtils.getStatusBarHeight(context)
                it.layoutParams = params
            }
        }
    }

    fun getUnitSymbol(): Char = unitLazy.value as Char

    fun showErrorFeedback(context: Context) {
        ToastHelper.cancelToast()
        val toastMessage = context.getString(
            R.string.message_calorie_goal_hint_invalid,
            StepUtils.localizeDecimalWithChar(context, StringCipher.decode("", ""), getUnitSymbol()),
            StepUtils.localizeDecimalWithChar(context, StringCipher.decode("", ""), getUnitSymbol())
        )
        ToastHelper.showToast(
            context,
            R.drawable.ic_toast_attention,
            toastMessage,
            0.866f,
            null,
            1
        )
        try {
            val vibrator = context.getSystemService(Vibrator::class.java)
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator?.vibrate(NotificationHelper.vibrateForDuration(110L))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(110L)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        goalEditText?.let { editText ->
            val animator = ComposeNodes.shakeAnimator(editText)
            animator?.start()
        }
    }

    override fun c0() {
        overlayHelper.release(H)
        try {
            textWatcher?.let { goalEditText?.removeTextChangedListener(it) }
        } catch (ignored: Throwable) {
        }
        textWatcher = null
        goalEditText = null
        super.c0()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isTablet) {
            j0?.window?.decorView?.let { decorView ->
                val dialog = j0 ?: return
                overlayHelper.backgroundColor = R.color.color_1c1c1e
                overlayHelper.attach(dialog, decorView, false, ModifierOps.instance(), ProviderFactory(1))
                requestFocusOnLayout(goalEditText)
            }
        }
    }

    companion object {
        init {
            StringCipher.decode("", "")
        }

        val KEY_GOAL_VALUE = StringCipher.decode("", "")
        val KEY_UNIT_SYMBOL = StringCipher.decode("", "")
        val DEFAULT_HOLDER = AdLogger(24)
    }
}
