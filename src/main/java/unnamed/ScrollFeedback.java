package unnamed;

/** Haptic feedback for scrolling: progress and reaching a limit (AndroidX's scroll-feedback provider). */
public interface ScrollFeedback {

    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
