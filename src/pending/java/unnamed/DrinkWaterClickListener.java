/*
 * Click handler for a debug fragment that shows the afternoon drink-water notification, passing
 * along whether an unlock is pending for the fragment's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.service.DrinkWaterNotifier;

public final class DrinkWaterClickListener implements View.OnClickListener {
    public final DebugNotificationFragment2 fragment;

    public DrinkWaterClickListener(DebugNotificationFragment2 debugNotificationFragment2) {
        this.fragment = debugNotificationFragment2;
    }

    @Override
    public final void onClick(View view) {
        DebugNotificationFragment2 fragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // only works while the fragment is attached.
        Context context = fragment.requireContext();
        boolean unlockPending = DrinkWaterUtils.isUnlockPending(context);
        new DrinkWaterNotifier().showAfternoonNotification(fragment.requireContext(), unlockPending);
    }
}
