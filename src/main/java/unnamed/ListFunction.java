package unnamed;

/** Maps one value to another (TypedDispatcher). */
public interface ListFunction {
    Object transform(Object value);
}
