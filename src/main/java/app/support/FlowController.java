package app.support;

import android.app.Activity;
import android.content.Context;

import unnamed.HostActivity;
import unnamed.Rate;

/** The rating prompt's flow on the main screen, over unnamed.Rate (which decides and shows the rating dialog). */
public final class FlowController {
    /** 0: no flow; 1: the user went on from the guide to rate. */
    public static int state;

    private FlowController() {
    }

    public static void reset() {
        state = 0;
        Rate.appDialogPresent = false;
    }

    /** Whether the rating may be asked for at all now. */
    public static boolean isReady(Context context) {
        return Rate.isRateEligible(context, false);
    }

    public static boolean isAvailable(Activity activity) {
        return !Rate.appDialogPresent && activity instanceof HostActivity && Rate.isShowRateEnabled((HostActivity) activity);
    }

    /** Whether the step of the flow with the given name was done before. */
    public static boolean checkState(Context context, String step) {
        return context.getSharedPreferences("rate_flow", Context.MODE_PRIVATE).getBoolean(step, false);
    }

    /** Shows the rating dialog; true when it showed. */
    public static boolean show(Activity activity, String source) {
        return activity instanceof HostActivity && Rate.tryShowRateDialog((HostActivity) activity, source, "");
    }
}
