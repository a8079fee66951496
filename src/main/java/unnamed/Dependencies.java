package unnamed;

/** Makes a component from the runtime that holds its dependencies (TypedDispatcher2). */
public interface Dependencies {
    Object create(ComponentRuntime runtime);
}
