package startup;

import android.content.Context;

import unnamed.FloatUtil;

// What the step service's process sets up before counting: the step calculator's inputs.
public final class AppInit {

    private AppInit() {
    }

    public static void init(Context context) {
        FloatUtil.getInstance(context);
    }
}
