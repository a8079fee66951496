package unnamed;

import android.content.Context;

import app.support.AnalyticsLogger;

/** Analytics calls of the today cards and dialogs (handed to the app's analytics logger). */
public final class Analytics2 {

    private Analytics2() {
    }

    /** Reports that the user's first record of a card's kind (4 heart rate, 5 blood pressure) exists. */
    public static void report(int cardType, Context context) {
        AnalyticsLogger.logEvent(context, "card_first_record", cardType);
    }

    public static void logEvent(Context context, String event, String value) {
        AnalyticsLogger.logEvent(context, event, value);
    }
}
