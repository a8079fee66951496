package app.feedback;

import android.os.Bundle;

import unnamed.FeatureArgs;

/** The page-closing extras of the feedback thanks dialog (see FeatureArgs). */
public final class QuitArgs {

    private QuitArgs() {
    }

    /** A copy of the extras that tells the dialog whether to close the page when it closes. */
    public static Bundle putFinishOnExit(Bundle extras, boolean finish) {
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        bundle.putBoolean(FeatureArgs.KEY_FINISH_ACTIVITY, finish);
        return bundle;
    }

    /** The action to send once the page is closed; "" for none. */
    public static String getQuitAction(Bundle extras) {
        if (extras == null) {
            return "";
        }
        String action = extras.getString(FeatureArgs.KEY_NEXT_ACTION, "");
        return action == null ? "" : action;
    }
}
