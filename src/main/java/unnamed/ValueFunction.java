package unnamed;

/** Maps one value to another (SwitchDispatcher). */
public interface ValueFunction {
    Object transform(Object value);
}
