package update;

import app.update.ui.UpdateDialogView;

/** Told when the app-update dialog changes state or closes (MainActivity). */
public interface UpdateDialogListener {
    void onUpdateStatus(UpdateDialogView view);

    void onUpdateDialogClosed(UpdateDialogView view);
}
