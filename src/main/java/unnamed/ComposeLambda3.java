package unnamed;

/** Marker of the tree's function objects of any arity (the shrunk name of Kotlin's Function). */
public interface ComposeLambda3 {
}
