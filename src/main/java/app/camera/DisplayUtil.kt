package app.camera

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

object DisplayUtil {

    /** The screen's long side divided by its short side. */
    @JvmStatic
    fun getScreenAspectRatio(activity: Activity): Float {
        val metrics = activity.resources.displayMetrics
        val w = minOf(metrics.widthPixels, metrics.heightPixels)
        val h = maxOf(metrics.widthPixels, metrics.heightPixels)
        return if (w <= 0) 0f else h.toFloat() / w
    }

    /** The text with each heart sign shown red at the given size (px). */
    @JvmStatic
    fun highlightHeart(text: String, context: Context, sizePx: Int): CharSequence {
        val spannable = SpannableString(text)
        for (i in text.indices) {
            if (text[i] == '\u2764' || text[i] == '\u2665') {
                spannable.setSpan(ForegroundColorSpan(Color.RED), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(AbsoluteSizeSpan(sizePx), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
}
