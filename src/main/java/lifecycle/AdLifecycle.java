package lifecycle;

import callbacks.CallbackRegistry;

/** Registers the ad lifecycle with the application's callback registry. */
public final class AdLifecycle {
    private static final AdLifecycle INSTANCE = new AdLifecycle();

    public static void register(CallbackRegistry registry) {
        registry.add(INSTANCE);
    }
}
