package unnamed;

/** Registers its transform on a client's pipeline (AdsInitializer). */
public interface BuilderHook {
    void apply(SuspendBody client, SuspendLambda transform);
}
