/*
 * A click handler for a debug fragment that relaunches the splash activity, using the fragment's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

public final class OpenSplashListener implements View.OnClickListener {
   public final Debug151Fragment fragment;

   public OpenSplashListener(Debug151Fragment debug151Fragment) {
      this.fragment = debug151Fragment;
   }

   @Override
   public final void onClick(View view) {
      BaseFragment host = this.fragment;
      Intent intent = new Intent(host.requireContext(), SplashInActivity.class);
      // New task, clearing the existing one.
      intent.addFlags(268468224);
      // The activity is started through the fragment, the same object whose context built the
      // intent.
      host.startActivity(intent);
   }
}
