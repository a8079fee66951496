/*
 * Opens the camera scan activity on click, using the result of the host fragment's r0() as both
 * the starter and the Intent context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;

public final class ScanButtonClickListener implements View.OnClickListener {
  public final DebugFoodFragment host;

  public ScanButtonClickListener(DebugFoodFragment fragment) {
    this.host = fragment;
  }

  @Override
  public final void onClick(View view) {
    host.r0().startActivity(new Intent(host.r0(), CameraScanActivity.class));
  }
}
