package guide;

/** What the user chose in the step-counting guide dialog. */
public interface GuideCallbacks {
    void onShowInstructions();

    void onPositiveClick();

    void onDismiss();
}
