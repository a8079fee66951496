package util;

import android.content.Context;

/** Toolbar titles of the web pages, styled like those of the other pages. */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static CharSequence formatTitle(Context context, String title) {
        return ce.AppUtils.formatToolbarTitle(context, title);
    }
}
