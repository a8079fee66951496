package app.camera

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

object DisplayUtil {

    /** The screen's height divided by its width (the first commit's unnamed.ScreenUtils does the work). */
    @JvmStatic
    fun getScreenAspectRatio(activity: unnamed.BaseAdActivity): Float = unnamed.ScreenUtils.getScreenAspectRatio(activity)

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
