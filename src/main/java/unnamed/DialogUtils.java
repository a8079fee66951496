package unnamed;

import android.app.Dialog;
import android.view.KeyEvent;

/** Hands a dialog's back key to its fragment: while the fragment is enabled, back closes it through dismiss(). */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void attachHandler(Dialog dialog, Object owner, ActionHandler handler) {
        if (dialog == null || handler == null) {
            return;
        }
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (handler.isEnabled()) {
                    handler.dismiss();
                }
                return true;
            }
            return false;
        });
    }
}
