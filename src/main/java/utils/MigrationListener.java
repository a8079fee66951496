package utils;

/** The launch screen, told when the data migration is settled so that it may go on. */
public interface MigrationListener {
    void onReadyToLeave();

    /** Whether the first-run guide is to be shown. */
    boolean shouldShowGuide();

    default void continueLaunch() {
        onReadyToLeave();
    }
}
