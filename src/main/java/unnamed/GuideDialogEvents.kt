package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat
import app.support.AnalyticsLogger

// The step-goal guide's events and its description text.

fun Context.logServerEvent(category: String, action: String) {
    AnalyticsLogger.logEvent(this, category, action)
}

fun Context.notifyViewCreated() {
    AnalyticsLogger.logScreen(this, "view_created")
}

fun Context.trackViewCreated() {
    AnalyticsLogger.logEvent(this, "view_created", javaClass.simpleName)
}

/** The text (HTML) with its links drawn by [styler]. */
fun Context.toLinkText(text: String, styler: (TextPaint) -> Unit): CharSequence {
    val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
    for (link in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
        spanned.setSpan(object : MetricAffectingSpan() {
            override fun updateDrawState(tp: TextPaint) = styler(tp)
            override fun updateMeasureState(textPaint: TextPaint) = styler(textPaint)
        }, spanned.getSpanStart(link), spanned.getSpanEnd(link), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spanned
}
