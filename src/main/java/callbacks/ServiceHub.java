package callbacks;

/** Registers the app's service hub with the application's callback registry. */
public final class ServiceHub {
    private static final ServiceHub INSTANCE = new ServiceHub();

    public static void register(CallbackRegistry registry) {
        registry.add(INSTANCE);
    }
}
