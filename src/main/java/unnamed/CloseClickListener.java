package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Close button: dismisses the dialog or finishes the screen it was made for. */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;

    public CloseClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof DialogFragment) {
            DialogFragment fragment = (DialogFragment) target;
            if (fragment.isAdded()) {
                fragment.dismissAllowingStateLoss();
            }
        } else if (target instanceof Dialog) {
            ((Dialog) target).dismiss();
        } else if (target instanceof Activity) {
            ((Activity) target).finish();
        }
    }
}
