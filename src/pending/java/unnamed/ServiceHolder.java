package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ServiceHolder {

    public static final AtomicReference registry;

    static {
        // Reading the instance makes sure ServiceRegistry is initialised first
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        Object obj = ServiceProvider.DEFAULT;
        registry = new AtomicReference(obj);
    }
}
