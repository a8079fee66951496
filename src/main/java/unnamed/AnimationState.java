package unnamed;

/** Whether a video of a plan question has shown its first frame (the cross-fade to it runs once). */
public final class AnimationState {
    public boolean rendered;
    /** A change waits to be shown. */
    public boolean pending;
}
