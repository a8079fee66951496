/*
 * Posts a MainActivity task with code 27 to the activity's handler when an event arrives. It does
 * so only if skipCheck is false, StepUtils.isRemoveAds returns true for the activity and the
 * handler is not null; the event's own arguments are not read.
 */
package unnamed;

import android.os.Handler;

import stepcounter.pedometer.stepstracker.MainActivity;

public final class ActivityEventListener implements ActivityListener {
    public final MainActivity activity;
    public final boolean skipCheck;

    public ActivityEventListener(MainActivity mainActivity, boolean skipCheck) {
        super();
        this.activity = mainActivity;
        this.skipCheck = skipCheck;
    }

    @Override
    public final void onEvent(int code, boolean enabled) {

        MainActivity mainActivity = this.activity;
        if (!this.skipCheck && StepUtils.isRemoveAds(mainActivity)) {
            Handler handler = mainActivity.handler;
            if (handler != null) {
                handler.post(new MainActivityTask(mainActivity, 27));
            }
        }
    }
}
