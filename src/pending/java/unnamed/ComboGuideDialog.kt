package unnamed

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R

class ComboGuideDialog : BaseBottomSheetDialog() {

    var hostActivity: MainActivity? = null
    var comboAnimation: LottieAnimationView? = null

    override fun getLayoutResId(): Int = R.layout.dialog_combo_guide_upgrade_user

    override fun allowsCancel(): Boolean {
        return false
    }

    override fun allowsOutsideTouchCancel(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun performAction() {}

    override fun setupViews(context: Context, view: View) {
        val appContext = context.applicationContext
        val event = StringResolver.resolve("", "")
        val param = StringResolver.resolve("", "")
        if (appContext != null) {
            CloseableUtils.logEvent(appContext, event, param)
        }
        val comboCount = (StepUtils.comboBonus + StepUtils.comboCount).toString()
        val comboArgs: Array<Any?> = arrayOf(comboCount)
        val title    = view.findViewById<AppCompatTextView>(R.id.tv_title)
        val desc     = view.findViewById<AppCompatTextView>(R.id.tv_desc)
        val ctaBtn   = view.findViewById<AppCompatTextView>(R.id.tv_confirm_button)
        val laterBtn = view.findViewById<AppCompatTextView>(R.id.tv_later)
        val closeBtn = view.findViewById<View>(R.id.iv_close)
        comboAnimation = view.findViewById(R.id.lottie_combo)
        val comboTv    = view.findViewById<AppCompatTextView>(R.id.tv_combo)

        title.text = I(R.string.dialog_combo_guide_user_item_title, *comboArgs)
        val raw = H(R.string.dialog_combo_guide_user_item_desc)
        comboTv.text = comboCount
        comboAnimation?.let {
            it.visibility = View.VISIBLE
            it.j()
        }


        val ctx = context
        desc.text = TextFitUtils.applySpans(ctx, raw, Span(ctx, 1))
        if (ctaBtn != null) {
            ClickThrottle.setOnClick(ctaBtn, ComboGuideClickAction(this, 0), 800)
        }
        if (closeBtn != null) {
            ClickThrottle.setOnClick(closeBtn, ComboGuideClickAction(this, 1), 800)
        }
        if (laterBtn != null) {
            ClickThrottle.setOnClick(laterBtn, ComboGuideClickAction(this, 2), 800)
        }
    }

    override fun Y(context: Context) {
        super.Y(context)
        if (context is MainActivity) {
            hostActivity = context
        }
    }


    override fun j0() {
        F = true
        comboAnimation?.i()
    }

    override fun m0() {
        super.m0()
        comboAnimation?.l()
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        val act: Activity? = w()
        if (act != null && act.isChangingConfigurations) return
        comboAnimation?.let {
            it.i()
            it.e()
        }
        hostActivity?.updateFlag(4194304, true)

    }
}
