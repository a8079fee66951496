/*
 * Handles a click by opening a RemoveAdBackDialog over the fragment's activity. The dialog's
 * argument bundle holds one int entry set to 1.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;

public final class RemoveAdClickListener2 implements View.OnClickListener {

    public final Fragment fragment;

    public RemoveAdClickListener2(Fragment calibrationMotionSettingFragment) {
        this.fragment = calibrationMotionSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveAdInfo.Companion.getClass();
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode("", ""), 1);
        RemoveAdBackDialog removeAdBackDialog = new RemoveAdBackDialog();
        removeAdBackDialog.setArguments(bundle);
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // clicks must only arrive while it is attached.
        FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
        fm.getClass();
        removeAdBackDialog.showSafely(fm);
    }
}
