package unnamed;

/** Makes its result from the runtime that holds its dependencies (MultiFacade). */
public interface ResultFactory {
    Object createResult(ComponentRuntime runtime);
}
