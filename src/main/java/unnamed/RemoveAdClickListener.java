/*
 * A click listener that starts RemoveAdActivity, using the context of the fragment it holds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdActivity;

public final class RemoveAdClickListener implements View.OnClickListener {
    public final Fragment host;

    public RemoveAdClickListener(Fragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = this.host;
        // requireContext throws IllegalStateException when the fragment is not attached, so a
        // click after detachment fails instead of being ignored.
        Intent removeAdActivity = new Intent(host.requireContext(), RemoveAdActivity.class);
        host.requireContext().startActivity(removeAdActivity);
    }
}
