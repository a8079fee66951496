package update;

import app.update.ui.UpdateDialogView;

/** Told what the user did with the app-update dialog (MainActivity). */
public interface UpdateListener {
    void onUpdateAccepted(UpdateDialogView view);

    void onUpdateDeclined(UpdateDialogView view);

    void onUpdateDismissed(UpdateDialogView view);
}
