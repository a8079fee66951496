package unnamed;

import android.view.ViewTreeObserver;

/** The permission guide gets its window focus back (the user returned from a settings page): it checks again. */
public final class FocusChangeListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final BasePermissionGuideDialog dialog;
    public final int kind;

    public FocusChangeListener(BasePermissionGuideDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            dialog.refreshPermissionState();
        }
    }
}
