package utils;

import android.os.Handler;
import android.os.Looper;

/** The launch screen, told when the data migration is settled so that it may go on. */
public interface MigrationListener {
    void onReadyToLeave();

    /** Whether the first-run guide is to be shown. */
    boolean shouldShowGuide();

    /** Goes on at once on the main thread; from the migration's worker, posted to the main thread. */
    default void continueLaunch() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onReadyToLeave();
        } else {
            new Handler(Looper.getMainLooper()).post(this::onReadyToLeave);
        }
    }
}
