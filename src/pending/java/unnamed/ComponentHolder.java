/*
 * Creates a registry, a task queue and a ring buffer together at construction, and exposes only
 * the registry through ComponentProvider2.
 */
package unnamed;

public final class ComponentHolder implements ComponentProvider2 {
    public final RingBuffer buffer;
    public final Registry registry;
    public final TaskQueue queue;

    public ComponentHolder() {
        this.registry = new Registry(7);
        this.queue = new TaskQueue();
        this.buffer = new RingBuffer();
    }

    @Override // unnamed.ComponentProvider2
    public final Registry getRegistry() {
        return this.registry;
    }
}
