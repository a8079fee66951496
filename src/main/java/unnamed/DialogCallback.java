package unnamed;

/** A dialog that may take over the back key: while {@link #isEnabled()} is true, back goes to it. */
public interface DialogCallback {
    default boolean isEnabled() {
        return false;
    }

    default void handleBackPressed() {
    }
}
