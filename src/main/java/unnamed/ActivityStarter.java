package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;

/** Opens the feedback page and the offer page from the settings list. */
public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void startFeedback(Context context, String source, Bundle extras, String text, String reason,
                                     String reasonTag, int star, boolean showInstruction) {
        FeedbackLauncher.startFeedbackActivityWithExtras(context, source, extras, text, reason, reasonTag, star, showInstruction);
    }

    public static void startOffer(Context context, String source, boolean fromSettings) {
        Intent intent = new Intent(context, Offer50OffActivity.class);
        intent.putExtra("from", source);
        intent.putExtra("from_settings", fromSettings);
        StepUtils.startActivitySafe(context, intent);
    }
}
