package unnamed;

/** A screen told when a dialog it showed has closed. */
public interface DismissListener3 {
    void onDialogDismissed();
}
