package unnamed;

import android.content.Context;
import android.os.Bundle;

import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;

/**
 * Opens the feedback page (MyFeedbackSendActivity) from anywhere: with the source tag, optional
 * extras, a preset text or reason, and the star rating the user gave.
 * The static forms take "mask" bits for arguments left at their defaults (4: extras, 8: text).
 */
public class FeedbackLauncher {

    public void launch(Context context, String tag) {
        launch(context, tag, 0);
    }

    public void launch(Context context, String tag, int star) {
        MyFeedbackSendActivity.FeedbackLauncher.launchInternal(context, tag, null, "", "", "", star);
    }

    public void start(Context context, String tag) {
        launch(context, tag, 0);
    }

    public void open(Context context, String tag, int star) {
        launch(context, tag, star);
    }

    /** Opens the page with a reason already ticked (reason label, reason tag). */
    public void sendFeedback(Context context, String tag, String reason, String reasonTag, int star) {
        MyFeedbackSendActivity.FeedbackLauncher.launchInternal(context, tag, null, "", reason, reasonTag, star);
    }

    public static void startFeedbackActivity(Context context, String tag) {
        startFeedbackActivityWithExtras(context, tag, null, "", "", "", 0, true);
    }

    public static void startFeedbackActivityWithExtras(Context context, String tag, Bundle extras, String text,
                                                       String reason, String reasonTag, int star,
                                                       boolean showInstruction) {
        MyFeedbackSendActivity.FeedbackLauncher.launchInternal(context, tag, extras, text, reason, reasonTag, star);
    }

    public static void startFeedbackActivityWithDefaults(Object launcher, Context context, String tag, Bundle extras,
                                                         String text, boolean showInstruction, int mask) {
        if ((mask & 4) != 0) {
            extras = null;
        }
        if ((mask & 8) != 0) {
            text = "";
        }
        startFeedbackActivityWithExtras(context, tag, extras, text, "", "", 0, showInstruction);
    }

    public static void open(FeedbackLauncher launcher, Context context, String tag, Bundle extras, String text,
                            boolean showInstruction, int mask) {
        startFeedbackActivityWithDefaults(launcher, context, tag, extras, text, showInstruction, mask);
    }

    public static void openFeedback(FeedbackLauncher launcher, Context context, String tag, Bundle extras,
                                    String text, boolean showInstruction, int mask) {
        startFeedbackActivityWithDefaults(launcher, context, tag, extras, text, showInstruction, mask);
    }
}
