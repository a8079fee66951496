package functions;

/** A callback of two arguments with a result. */
public interface SuspendFunction2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
