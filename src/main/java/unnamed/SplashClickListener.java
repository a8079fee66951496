/*
 * Click listener for a debug fragment whose action is chosen by the type given at construction.
 * Type 0 opens the weight setting screen. Type 1 launches the back-welcome flow from the hosting
 * activity. Any other value shows a styled toast. Type 1 and the toast do nothing when the
 * fragment has no activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.WeightSettingActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;

public final class SplashClickListener extends BaseClickListener {
    public final DebugFragment host;
    public final int type;

    /**
     * type is fixed per instance, so one listener class can serve several buttons with different
     * actions.
     */
    public SplashClickListener(DebugFragment fragment, int type) {
        this.type = type;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        DebugFragment fragment = this.host;
        switch (this.type) {
            case 0:
                // The fragment's context is used both to build the intent and to start it. The
                // launch goes through StepUtils.startActivitySafe rather than a direct
                // startActivity call.
                StepUtils.startActivitySafe(fragment.getContext(), new Intent(fragment.getContext(), WeightSettingActivity.class));
                break;
            case 1:
                androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // The getClass call on the companion only acts as a null check. The launch
                    // itself is delegated to launchBackWelcomeWithExtra with the activity.
                    BackWelcomeActivity.Companion.getClass();
                    ConfigAdapter.launchBackWelcomeWithExtra(activity);
                    return;
                }
                return;
            default:
                Context context = fragment.getActivity();
                if (context != null) {
                    // The toast text is a string resource looked up on the activity, and
                    // string.getClass() is a null check. The icon, background shape and numeric
                    // arguments are passed straight to showToastDefault.
                    Integer iconRes = Integer.valueOf(R.drawable.vec_ic_toast_done_white);
                    String string = context.getString(2131886945);
                    string.getClass();
                    ToastHelper.showToastDefault(context, iconRes, string, 0.9f, R.drawable.shape_c16_313137, 32);
                    return;
                }
                return;
        }
    }
}
