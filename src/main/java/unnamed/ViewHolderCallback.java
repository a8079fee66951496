package unnamed;

/** Told when the selected item of a list changes (SwitchCallback). */
public interface ViewHolderCallback {
    void onSelectionChanged(int position);
}
