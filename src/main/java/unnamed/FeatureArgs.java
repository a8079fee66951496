package unnamed;

import android.os.Bundle;

/** The extras a dialog hands back to its page: where it came from, close the page, what to open next. */
public final class FeatureArgs {

    public static final String SOURCE_KEY = "source";
    public static final String KEY_FINISH_ACTIVITY = "finish_activity";
    public static final String KEY_NEXT_ACTION = "next_action";

    private FeatureArgs() {
    }

    public static Bundle buildArguments(Bundle base, boolean finishActivity, String source) {
        Bundle bundle = base != null ? new Bundle(base) : new Bundle();
        bundle.putBoolean(KEY_FINISH_ACTIVITY, finishActivity);
        bundle.putString(SOURCE_KEY, source);
        return bundle;
    }
}
