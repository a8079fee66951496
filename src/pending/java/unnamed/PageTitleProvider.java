/*
 * Supplies banner titles from a locale string map, one entry per call to nextPageName, using
 * shared static state. pageIndex advances after each hit, and lastPageName holds the latest name,
 * which getTitle returns. The single instance is created statically with a DispatchCallback(2).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class PageTitleProvider extends BannerState {
    public static int pageIndex = 0;
    public static final PageTitleProvider instance;
    public static WeakReference activityRef = new WeakReference(null);
    public static String lastPageName = "";

    static {
        PageTitleProvider pageTitleProvider = new PageTitleProvider();
        instance = pageTitleProvider;
        pageTitleProvider.callback = new DispatchCallback(2);
    }

    public static String nextPageName(Activity activity) {
        boolean isModuleAvailable = LocaleStrings.isModuleAvailable(activity);
        LinkedHashMap loadLocaleMap = LocaleStrings.loadLocaleMap(activity, isModuleAvailable);
        String str = "";
        // Values are taken in the map's insertion order. With three entries, the first three calls
        // return them in turn. A fourth call returns empty and clears lastPageName without
        // resetting pageIndex.
        if (!loadLocaleMap.isEmpty() && pageIndex >= 0 && pageIndex < loadLocaleMap.size()) {
            Collection values = loadLocaleMap.values();
            String[] strArr = (String[]) values.toArray(new String[0]);
            int index = pageIndex;
            String name = strArr[index];
            // A null value still advances the index but yields an empty name.
            if (name != null) {
                str = name;
            }
            pageIndex = index + 1;
            lastPageName = str;
            return str;
        }
        boolean debug = StepUtils.DEBUG;
        lastPageName = "";
        return "";
    }

    @Override
    public final String getTitle(Context context) {
        return lastPageName;
    }

    @Override
    public final String getSubtitle() {
        return StringResolver.resolve("", "");
    }
}
