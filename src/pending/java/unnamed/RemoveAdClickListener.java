package unnamed;

import android.content.Intent;
import android.view.View;

import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdActivity;

public final class RemoveAdClickListener implements View.OnClickListener {
    public final DebugFlags host;

    public RemoveAdClickListener(DebugFlags host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        HostActivity2 host = this.host;
        Intent removeAdActivity = new Intent(host.requireContext(), RemoveAdActivity.class);
        host.requireContext().startActivity(removeAdActivity);
    }
}
