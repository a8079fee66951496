package unnamed;

import android.content.Context;
import android.os.Bundle;

/** Opens the feedback page and the offer page from the settings list. */
public final class ActivityStarter {

    private ActivityStarter() {
    }

    public static void startFeedback(Context context, String source, Bundle extras, String text, String reason,
                                     String reasonTag, int star, boolean showInstruction) {
        FeedbackLauncher.startFeedbackActivityWithExtras(context, source, extras, text, reason, reasonTag, star, showInstruction);
    }

    public static void startOffer(HostActivity activity, String source, boolean fromSettings) {
        ToastHelper.startOffer50OffActivity(activity, source, fromSettings);
    }
}
