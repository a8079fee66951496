package unnamed;

/** Converts one value to another (SwitchCallback). */
public interface ObjectConverter {
    Object transform(Object value);
}
