package unnamed;

// A picker's listener: the value picked (under either name its implementers use) and the scroll state, for a tick.
public interface ValueChangeListener2 {
    default void onValueChange(int value) {
    }

    default void onSelected(int value) {
        onValueChange(value);
    }

    default void vibrateOnScrollState(int state) {
    }
}
