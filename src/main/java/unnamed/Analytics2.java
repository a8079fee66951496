package unnamed;

import android.content.Context;

import app.support.AnalyticsLogger;

/** Analytics calls of the today cards and dialogs (handed to the app's analytics logger). */
public final class Analytics2 {

    private Analytics2() {
    }

    /**
     * Reports that a card's feature is in use for the first time (2 weight unlocked, 3 water unlocked, 4 first heart
     * rate, 5 first blood pressure, 6 food scan enabled).
     */
    public static void report(int cardType, Context context) {
        AnalyticsLogger.logEvent(context, "card_first_record", cardType);
    }

    public static void trackEvent(int cardType, Context context) {
        report(cardType, context);
    }

    public static void logEvent(Context context, String event, String value) {
        AnalyticsLogger.logEvent(context, event, value);
    }
}
