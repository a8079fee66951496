package app.dialogs;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.update.ui.UpdateDialogView;
import app.upgrade.UpgradeService;

/** The update service that shows its offer in an UpdateDialogView, which it holds weakly. */
public class UpdateChecker implements UpgradeService {
    private WeakReference<UpdateDialogView> callbackRef;

    public void setDialog(UpdateDialogView dialog) {
        callbackRef = new WeakReference<>(dialog);
    }

    /** The dialog it shows, if any. */
    public Reference<UpdateDialogView> getCallbackRef() {
        return callbackRef;
    }
}
