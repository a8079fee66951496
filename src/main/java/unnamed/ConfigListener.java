package unnamed;

/** Makes its component from the runtime that holds the component's dependencies (MultiRoleFactory). */
public interface ConfigListener {
    Object create(ComponentRuntime runtime);
}
