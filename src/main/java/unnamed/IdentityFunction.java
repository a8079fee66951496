package unnamed;

/** Hands on what it is given (AdapterHub). */
public interface IdentityFunction {
    Object passThrough(Object in);
}
