package unnamed;

/** A callback of no arguments that hands back a value (or Unit). */
public interface Callback0 {
    Object invoke();
}
