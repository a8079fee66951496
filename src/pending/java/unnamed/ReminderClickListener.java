/*
 * On click, checks whether the host activity has an unlock pending. If so, it shows a toast and
 * stops; otherwise it calls proceed on the DebugFlags fragment.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;

public final class ReminderClickListener implements View.OnClickListener {
    public final DebugFlags fragment;

    public ReminderClickListener(DebugFlags fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugFlags debugFlagsFragment = this.fragment;
        HostActivity activity = debugFlagsFragment.requireHostActivity();
        // getClass() makes the click fail fast with NullPointerException when the shared helper is
        // null.
        NotificationHelper3.helper.getClass();
        if (DrinkWaterUtils.isUnlockPending(activity)) {
            ToastHelper.showSuccessOrAttentionToast(12, debugFlagsFragment.requireHostActivity(), StringResolver.decode("", ""));
        } else {
            debugFlagsFragment.proceed();
        }
    }
}
