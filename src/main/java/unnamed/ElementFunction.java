package unnamed;

/** Maps one list element to what a transformed list shows for it. */
public interface ElementFunction {
    Object apply(Object input);
}
