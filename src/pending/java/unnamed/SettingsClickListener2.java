/*
 * Each click calls StepUtils.setRemoveAds with false and the host fragment's context, which
 * requireContext needs the fragment to be attached to provide.
 */
package unnamed;

import android.view.View;

public final class SettingsClickListener2 implements View.OnClickListener {
   public final DebugNotificationFragment2 host;

   public SettingsClickListener2(DebugNotificationFragment2 host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      StepUtils.setRemoveAds(this.host.requireContext(), false);
   }
}
