package unnamed;

/** Told to run its action (CameraGuard, DebugViewsCallback). */
public interface ActionCallback {
    void onAction();
}
