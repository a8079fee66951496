package unnamed;

/** A function of no arguments: the value a lazy holder or a caller asks for. */
public interface Supplier2 {

    Object invoke();
}
