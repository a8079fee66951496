package unnamed;

/** Resolves the value a bridge stands for (TypedDispatcher2). */
public interface ValueResolver {
    Object resolve(CompositeBridge bridge);
}
