/*
 * Makes a text range act as a link. A tap goes to the owning ViewHolder's onClick, so it shares
 * that holder's debounce and listener. The range is drawn in the white color resource after the
 * default link styling.
 */
package stepcounter.pedometer.stepstracker.adapter

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import stepcounter.pedometer.stepstracker.R

class LinkSpan(
    private val holder: TodayRecyclerViewAdapter.ViewHolder,
    private val context: Context
) : ClickableSpan() {
    override fun onClick(widget: View) {
        holder.onClick(widget)
    }
    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.color = ContextCompat.getColor(context, R.color.white)
    }
}
