package unnamed;

/** Makes a component's instance from the runtime that holds its dependencies (LogHelper). */
public interface InstanceFactory {
    Object create(ComponentRuntime runtime);
}
