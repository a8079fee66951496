/*
 * Shows a bottom sheet that asks about the user's mood after a number of days, read from arguments
 * under DAYS_KEY. setupViews logs an analytics event and fills the styled title and the
 * description. It also binds two buttons to ClickHandler with indexes 0 and 1. On dismiss, unless
 * the activity is only changing configuration, a false isActionTaken makes MainActivity clear a
 * pending flag.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R

class EmotionalInquiryDialog : BaseBottomSheetDialog() {

    /**
     * The dismiss handling reads this flag to decide whether the pending flag is cleared.
     */
    var isActionTaken = false

    override fun getLayoutResId(): Int = R.layout.dialog_emotional_inquiry

    override fun setupViews(context: Context, view: View) {
        // Analytics: Screen 표시
        val screenName = StringCipher.decode("", "")
        val category = StringCipher.decode("", "")
        CloseableUtils.logAnalyticsEvent(context, screenName, category)

        // 1. 일수 가져오기
        val realDays = arguments?.getInt(DAYS_KEY, 0) ?: 0

        // 2. Title 설정
        val tvTitle = view.findViewById<AppCompatTextView?>(R.id.tv_days)
        if (tvTitle != null) {
            // realDays is 0 when arguments or the key are missing. The number is put through a
            // builder, and the finished text fills the title's format argument.
            val builder = StringBuilder()
            CommonUtils3.appendConcat("", "", builder, realDays.toString())
            val daysText = CommonUtils3.finish("", "", builder)
            val fullTitle = context.getString(2131887680, daysText)
            // The styled HTML title is colored with color_0fa94f through StyleAction.
            val styledTitle = TextFitUtils.applyStyledHtml(context, fullTitle, StyleAction(ContextCompat.getColor(context, R.color.color_0fa94f), 4))
            tvTitle.text = styledTitle
        }

        // 3. Description 설정
        val tvDesc = view.findViewById<AppCompatTextView?>(R.id.tv_desc)
        if (tvDesc != null) {
            val wrong = context.getString(2131887523)
            val fullDesc = context.getString(2131886229, wrong)
            tvDesc.text = fullDesc
        }

        // 4. 버튼 바인딩
        view.findViewById<AppCompatTextView?>(R.id.btn_good)?.let { button ->
            CommonUtils5.setThrottledClickListener(button, { ClickHandler(context, this, 0).invoke(button) }, 800)
        }

        // Both buttons use the same throttle value. Only the ClickHandler index tells them apart.
        view.findViewById<AppCompatTextView?>(R.id.tv_not_really)?.let { textView ->
            CommonUtils5.setThrottledClickListener(textView, { ClickHandler(context, this, 1).invoke(textView) }, 800)
        }
    }

    /**
     * Returning false keeps touches outside the sheet from cancelling it.
     */
    override fun allowsOutsideTouchCancel(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val hostActivity = activity
        // During a configuration change the sheet is only recreated, so the pending flag is left
        // untouched.
        if (hostActivity != null && hostActivity.isChangingConfigurations) {
            return
        }
        if (!isActionTaken) {
            val mainActivity = activity as? MainActivity
            // Nothing happens when the host is not a MainActivity.
            mainActivity?.clearPendingFlags(1048576)
        }
    }

    companion object {
        @JvmField
        val DAYS_KEY = StringCipher.decode("", "")

        @JvmField
        val SOURCE_KEY = StringCipher.decode("", "")
    }
}
