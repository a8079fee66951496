package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R

class ReportActiveTimeTipsDialog : BaseBottomSheetDialog() {
    override fun getLayoutRes(): Int {
        return R.layout.dialog_report_most_active_time_tips
    }

    override fun initViews(
        context: Context,
        rootView: View
    ) {
        val innerTxt = rootView.findViewById<TextView>(R.id.tv_desc_1)!!
        val tvDesc2 = rootView.findViewById<TextView>(R.id.tv_desc_2)!!
        val accentColor = context.getColor(R.color.color_eb511a)
        innerTxt.setText(
            colorBoldHtml(context.getString(2131886357), accentColor)
        )
        tvDesc2.setText(
            colorBoldHtml(context.getString(2131886358), accentColor)
        )
        rootView.findViewById<View?>(R.id.tv_got_id)?.setOnClickListener { dismiss() }
    }

    // Renders the html text and paints its bold parts in the accent colour.
    private fun colorBoldHtml(rawText: String, color: Int): CharSequence {
        val html = Html.fromHtml(rawText, Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
        val sb = SpannableStringBuilder(html)
        for (span in sb.getSpans(0, sb.length, StyleSpan::class.java)) {
            val start = sb.getSpanStart(span)
            val end = sb.getSpanEnd(span)
            if (start == -1 || end == -1) continue
            sb.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return sb
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogCreateDialog = super.onCreateDialog(savedInstanceState)
        dialogCreateDialog.setCanceledOnTouchOutside(true)
        return dialogCreateDialog
    }
}
