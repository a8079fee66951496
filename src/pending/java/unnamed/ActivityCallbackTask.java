/*
 * Carries an activity, two strings and a map; onCreate posts a SwitchTask2 built from them with
 * action code 7 to the activity's UI thread, then continues with the superclass onCreate.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

public final class ActivityCallbackTask extends TypedDelegateBase {
    public final Activity activity;
    public final String title;
    public final String body;
    public final HashMap extras;

    /**
     * Only the delegate and the fixed code 11 reach TypedDelegateBase; the other values are kept
     * for onCreate.
     */
    public ActivityCallbackTask(CallbackScope scope, CallbackDelegate delegate, Activity activity, String title, String body, HashMap extras) {
        super(delegate, 11);
        this.activity = activity;
        this.title = title;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HashMap extras = this.extras;
        Activity activity = this.activity;
        String title = this.title;
        String body = this.body;
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise; in both cases the superclass call follows.
        activity.runOnUiThread(new SwitchTask2((Object) activity, title, (Object) body, (Object) extras, 7));
        super.onCreate(savedInstanceState);
    }
}
