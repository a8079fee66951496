/*
 * On click, sets ScanHistoryActivity.launchSource to 1 and only then calls ModifierOps.openScreen
 * with the host's context and false.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;

public final class ScanHistoryClickListener implements View.OnClickListener {
   public final DebugFragment3 host;

   public ScanHistoryClickListener(DebugFragment3 host) {
      this.host = host;
   }

   public final void onClick(View view) {
      ScanHistoryActivity.launchSource = 1;
      ModifierOps.openScreen(this.host.getHostContext(), false);
   }
}
