package unnamed;

/** Binds a component to the instance made from the runtime's dependencies (LogHelper). */
public interface ComponentBinding {
    Object create(ComponentRuntime runtime);
}
