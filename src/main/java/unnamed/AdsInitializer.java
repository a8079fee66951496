package unnamed;

import android.content.Context;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.view.AutoFitTextView;

/**
 * The app's statics R8 had merged here: linked auto-fit text views, the heart-rate reminder's events, and the
 * main screen's popup-ad flags (MainBroadcastReceiver). The library interface implementations of the merged
 * class (menu, SQLite open helper, Firebase component, extractor, coroutine plugin) and the image-loader singleton
 * moved out unchanged to AdsInitializerLibraryParts.
 */
public final class AdsInitializer {
    /** A popup ad is being decided for the main screen. */
    public static boolean pending;
    /** The weight report waits until the popup ad is done. */
    public static boolean deferred;
    /** The ad was hidden for the wear (watch) flow; the next refresh shows the hint again. */
    public static boolean isHideAdWear;

    public static void linkAutoFitTextViews(AutoFitTextView ... views) {
        ArrayList list = ArrayUtils.toArrayList(views);
        if (list.size() >= 2) {
            AutoFitGroup group = new AutoFitGroup();
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object o = list.get(i);
                i++;
                AutoFitTextView view = (AutoFitTextView) o;
                AutoFitGroup previous = view.group;
                if (previous != null && previous.views.remove(view)) {
                    previous.refresh();
                }
                view.group = group;
                ArrayList groupViews = group.views;
                if (!groupViews.contains(view)) {
                    groupViews.add(view);
                }
                view.requestLayout();
            }
        }
    }

    public static void reportEvent(Context context, int n, boolean bl) {
        if (n != 1) {
            if (n != 2) return;
            if (bl) {
                CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                return;
            }
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return;
        }
        if (bl) {
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return;
        }
        CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
    }

    public static void reportEventWithValue(Context context, String string, int n, boolean bl) {
        if (n != 1) {
            if (n != 2) return;
            if (bl) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), string);
                return;
            }
            CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), string);
        } else {
            if (bl) {
                CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), string);
                return;
            }
            CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), string);
            return;
        }
    }

}
