package unnamed;

/** Installs its interceptor into a client's pipeline (LogHelper). */
public interface ClientHook {
    void install(SuspendBody client, SuspendLambdaBase handler);
}
