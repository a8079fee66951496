/*
 * Click handler that builds a PermissionDialogFragment4 from a resolved string and shows it on the
 * owning fragment's activity through the PermissionDialogHelper singleton.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;

public final class ActionClickListener3 implements View.OnClickListener {

    public final Debug151Fragment owner;

    public ActionClickListener3(Debug151Fragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Show the permission dialog after a check
        HostActivity2 fragment = owner;
        Context ctx = fragment.requireContext();
        boolean isTarget = PermissionDialogHelper.getInstance(ctx).isTargetDevice(ctx);
        PermissionDialogFragment4 dialog = PermissionDialogFragment4.newInstance(
                StringResolver.resolve("", ""));
        // requireActivity is cast to HostActivity, so the fragment must be attached to that
        // activity type or a ClassCastException is thrown.
        PermissionDialogHelper.getInstance(fragment.requireContext()).showDialog((HostActivity) fragment.requireActivity(), dialog);
    }
}
