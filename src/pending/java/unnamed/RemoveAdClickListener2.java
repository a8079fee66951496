package unnamed;

import android.os.Bundle;
import android.view.View;

import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;

public final class RemoveAdClickListener2 implements View.OnClickListener {

    public final DebugFlags fragment;

    public RemoveAdClickListener2(DebugFlags calibrationMotionSettingFragment) {
        this.fragment = calibrationMotionSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveAdInfo.Companion.getClass();
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode("", ""), 1);
        RemoveAdBackDialog removeAdBackDialog = new RemoveAdBackDialog();
        removeAdBackDialog.w0(bundle);
        qy2 fm = fragment.r0().getSupportFragmentManager();
        fm.getClass();
        removeAdBackDialog.showDialog(fm);
    }
}
