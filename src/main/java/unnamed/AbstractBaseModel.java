package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;

/** Shared look-ups: dark mode, the 24-hour clock, and a count shown bold in its sentence. */
public final class AbstractBaseModel {

    private AbstractBaseModel() {
    }

    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Whether the user's clock shows 24 hours (stored beside the first day of the week). */
    public static boolean isEnabled(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public static CharSequence highlightText(Context context, String text, String part) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
