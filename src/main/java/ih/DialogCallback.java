package ih;

/** The answer of a dialog: confirmed, cancelled, or closed. */
public interface DialogCallback {
    void onConfirm();

    void onCancel();

    void onDismiss();
}
