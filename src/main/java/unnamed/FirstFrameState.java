package unnamed;

/** A flag shared with a listener (whether its first frame or value was seen). */
public final class FirstFrameState {
    public boolean element;
}
