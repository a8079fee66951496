package unnamed;

/**
 * A function object of one or two arguments (the shrunk name that several Kotlin function types
 * share in this tree). Each implementer overrides the arity it is called with; the other one
 * refuses.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {

    @Override
    default R invoke(P1 first, P2 second) {
        throw new UnsupportedOperationException("two-argument call on a one-argument function");
    }

    default Object invoke(Object arg) {
        throw new UnsupportedOperationException("one-argument call on a two-argument function");
    }
}
