package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;

/** Base of the app's plain (centred) dialogs: a theme hook and back-key handling. */
public abstract class BaseDialogFragment extends DialogFragment implements DialogCallback {

    /** Theme of the dialog, 0 for the default. */
    public int getThemeResId() {
        return 0;
    }

    @Override
    public int getTheme() {
        int theme = getThemeResId();
        return theme != 0 ? theme : super.getTheme();
    }

    /** Closes the dialog if it is still shown. */
    public void refreshSafely() {
        if (isAdded() && !isStateSaved()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog instanceof ComponentDialog) {
            ((ComponentDialog) dialog).getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (BaseDialogFragment.this.isEnabled()) {
                        handleBackPressed();
                    } else if (isCancelable()) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
        return dialog;
    }
}
