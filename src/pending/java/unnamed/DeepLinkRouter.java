/*
 * Routes deep links into the main screen. parseDeepLink checks an intent's hierarchical URI
 * against the configured scheme and host, then returns the link type whose key equals one query
 * parameter; it stores nothing. handlePendingDeepLink reads the static pendingDeepLinkType code.
 * For a matching type it opens an offer page, a step chart or the achievement list, then tells the
 * activity and sets the opened-from-deep-link flags in AdsInitializer2.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.chart.ChartData;
import stepcounter.pedometer.stepstracker.dplink.DeepLinkHelper$DeepLinkType;

public final class DeepLinkRouter {
    public static final String actionPrefix;
    public static final String scheme;
    public static final String storeKey;
    public static final String host;
    /**
     * handlePendingDeepLink resets this to 0 once a type matches, even when the later checks then
     * make it return false.
     */
    public static int pendingDeepLinkType;
    public static long lastShownTimeMillis;
    public static final DeepLinkRouter INSTANCE;

    /**
     * Returns true when the link was handled, including when only a toast was shown. Returns false
     * when no type has this code, when the profile or permission check fails, or when the ordinal
     * is unknown.
     */
    public static final boolean handlePendingDeepLink(MainActivity activity) {
        DeepLinkHelper$DeepLinkType[] types = DeepLinkHelper$DeepLinkType.values();
        int length = types.length;
        int i = 0;
        DeepLinkHelper$DeepLinkType type;
        // Linear search of the enum by code; type stays null when none matches.
        while (true) {
            if (i >= length) {
                type = null;
                break;
            }
            type = types[i];
            if (type.getCode() == pendingDeepLinkType) {
                break;
            }
            i++;
        }
        if (type != null) {
            boolean debug = StepUtils.isDebug;
            // The code is cleared before the checks below, so a link they block is dropped rather
            // than kept for a later call.
            pendingDeepLinkType = 0;
            // From API 29 on, the resolved permission must not be denied (-1 is
            // PERMISSION_DENIED); below 29 no permission is checked.
            if (!StepUtils.isProfilePending(activity) && (Build.VERSION.SDK_INT < 29
                    || PermissionHelper.checkSelfPermission(activity, StringResolver.resolve("", "")) != -1)) {
                // Ordinal 0 opens the offer page, 1 a chart for the current time, and 2 the
                // achievement list. Any other ordinal calls SwitchDispatcher.fail and returns
                // false.
                int ordinal = type.ordinal();
                String source = storeKey;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            SwitchDispatcher.fail();
                            return false;
                        }
                        BillingParamsBuilder.openAchievementList(activity, source, false);
                    } else {
                        ChartData chartData = new ChartData(activity, Link.defaultType(), false, System.currentTimeMillis(), 0, 0, true);
                        ChartRequest chartRequest = new ChartRequest(activity, chartData, 0);
                        chartRequest.source = source;
                        chartRequest.animate = false;
                        chartRequest.show();
                    }
                } else {
                    // Ad-free users get a done toast instead of the offer page and return true
                    // without the deep-link flags being set.
                    if (StepUtils.isAdFree(activity)) {
                        String message = activity.getString(2131886211);
                        ToastHelper.showIconToast(activity, R.drawable.vec_ic_toast_done_white, message, 0.9F, R.drawable.shape_c16_313137,
                                1);
                        return true;
                    }
                    // Without a network a toast is shown and true is returned, also skipping the
                    // flags below.
                    if (!AtomicHelper.isNetworkAvailable(activity)) {
                        String message = activity.getString(2131887205);
                        ToastHelper.showToast(4, activity, message);
                        return true;
                    }
                    ToastHelper.openOfferPage(activity, source, false);
                }
                StringResolver.resolve("", "");
                activity.onDeepLinkOpened();
                // Both flags are set only on the three routes that open a page.
                AdsInitializer2.openedFromDeepLink = true;
                AdsInitializer2.returnedFromDeepLink = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for a missing or opaque URI or a scheme or host mismatch. Otherwise it returns
     * the first type whose key equals the query parameter, or null when none does.
     */
    public static DeepLinkHelper$DeepLinkType parseDeepLink(Intent intent) {
        Uri data = intent.getData();
        DeepLinkHelper$DeepLinkType type = null;
        if (data != null && !data.isOpaque() && ObjectEquality.areEqual(scheme, data.getScheme()) && ObjectEquality.areEqual(host, data.getHost())) {
            String queryParameter = data.getQueryParameter(StringResolver.resolve("", ""));
            ItemIterator iterator = new ItemIterator(DeepLinkHelper$DeepLinkType.entries, 0);
            Object match = null;
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (ObjectEquality.areEqual(((DeepLinkHelper$DeepLinkType) candidate).getKey(), queryParameter)) {
                    match = candidate;
                    break;
                }
            }
            type = (DeepLinkHelper$DeepLinkType) match;
            return type;
        }
        return type;
    }

    static {
        // The first resolved string is discarded; the rest fill the constants that the two methods
        // compare against.
        StringResolver.resolve("", "");
        actionPrefix = StringResolver.resolve("", "");
        scheme = StringResolver.resolve("", "");
        storeKey = StringResolver.resolve("", "");
        host = StringResolver.resolve("", "");
        INSTANCE = new DeepLinkRouter();
    }
}
