package unnamed;

/** Told how a long task goes (MultiRoleFactory, MultiFacade); like other listeners, each method does nothing unless overridden. */
public interface ProgressListener {
    default void onStart() {
    }

    default void onProgress(long position) {
    }

    default void onProgress(int code, Object data) {
    }

    default void onStop() {
    }
}
