package unnamed;

import android.content.Context;
import android.view.View;

/** Language and layout direction of the app's texts. */
public final class LocaleProvider {

    private LocaleProvider() {
    }

    public static String getLanguageCode(Context context) {
        return LocaleUtils.getLocale(context).getLanguage();
    }

    public static boolean isRtlLayout(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRtl(Context context) {
        return isRtlLayout(context);
    }

    /** Whether the app's language is written right to left. */
    public static boolean isRtlLanguage(Context context) {
        return android.text.TextUtils.getLayoutDirectionFromLocale(LocaleUtils.getLocale(context)) == View.LAYOUT_DIRECTION_RTL;
    }
}
