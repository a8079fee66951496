package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.lang.ref.SoftReference
import stepcounter.pedometer.stepstracker.R

class TextSearchFragment : BaseDialogFragment2() {

    val windowHelper = DialogWindowHelper()
    lateinit var ivClose: ImageView
    lateinit var btnRecord: TextView
    lateinit var etValue: EditText
    lateinit var lineView: View

    val argKey = StringResolver.resolve("", "")

    var searchState: TextSearchState?=null

    val limit = 3
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }
    override fun getLayoutId(): Int = R.layout.dialog_edit_food_name

    override fun getTitleKey() = StringResolver.resolve("", "")

    override fun shouldFullscreen(): Boolean {
        return !DialogWindowHelper.isFloatingWindow()
    }

    override fun setupViews(view: View) {
        val context = view.context
        context?.let { ctx ->
            unnamed.CloseableUtils(
                StringResolver.resolve("", ""),
                StringResolver.resolve("", "")
            )
        }

        view.findViewById<TextView>(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        btnRecord = view.findViewById(R.id.btn_record)
        etValue = view.findViewById(R.id.et_value)
        lineView = view.findViewById(R.id.v_line)
        view.findViewById<View>(R.id.scroll_view)

        val initialName = arguments?.getString(argKey, "")
        etValue.setText(initialName)

        etValue.addTextChangedListener(TextChangeWatcher(this, 1))

        ivClose.setOnClickWithIndex(EditNameClickHandler(this, 0), 800)

        btnRecord.setOnClickWithIndex(EditNameClickHandler(this, 1), 800)


        for (text in listOf(etValue)) {
            text.setOnFocusChangeListener(TextFocusListener(text, this@TextSearchFragment, 1))
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.findViewById<View?>(R.id.space_dialog_bottom)?.let { spaceView ->
                val firstParam: ViewGroup.LayoutParams = spaceView.getLayoutParams()
                firstParam.height = context.CommonUtils2()
                spaceView.setLayoutParams(firstParam)
            }
        }
    }


    fun showResultToast(isSuccess: Boolean) {
        context?.let { ctx ->
            try {
                val vibrator = ctx.getSystemService(Vibrator::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationCompat.oneShot(110L))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator?.vibrate(110L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ToastHelper.cancelToast()
            if (isSuccess) {
                val msg = getString(R.string.food_edit_update_name_success)
                ToastHelper.showAttentionToast(0.7f,ctx, msg)
                unnamed.CommonUtils4(
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", "")
                )
            } else {
                val msg = getString(R.string.food_edit_update_name_failed)
                ToastHelper.showAttentionToast(0.7f,ctx, msg)
                unnamed.CommonUtils4(
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", "")
                )
            }
        }
    }

    fun setupWindow(windowDecor: View) {
        val dlg = dialog ?: return
        windowHelper.colorRes = R.color.color_1c1c1e
        windowHelper.attach(
            dlg,
            windowDecor,
            false,
            tryAsVmOption(),
            WindowSetupAction(1)
        )

        requestFocusOnLayout(etValue)
    }
    override fun onDestroyView() {
        windowHelper.detach(view)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (setupWindowOnResume) {
            dialog?.window?.decorView?.let { setupWindow(it) }
        }
    }
    override fun onPause() {
        if (::etValue.isInitialized && etValue.hasFocus()) {
            etValue.clearFocus()
            activity?.let { act ->
                // 立即隐藏键盘
                WindowInsetsControllerCompat(act.window, etValue).hide(WindowInsetsCompat.Type.ime())
            }
        }
        super.onPause()
        if (setupWindowOnResume) {
            windowHelper.detach(view)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!setupWindowOnResume) {
            dialog?.window?.decorView?.let { setupWindow(it) }
        }
    }





    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelPossiblyShownToast()
    }
    private fun cancelPossiblyShownToast() {
        val ref = Errors.toastRef as? SoftReference<Toast>
        ref?.get()?.cancel()
    }


    companion object {
        const val NO_VALUE = 0
    }
}
