package unnamed;

// Called once when a CounterTextAnimator has reached its final values.
public interface Callback4 {
    void invoke();
}
