/*
 * Holds a static logger named by the string below and a static rs0 instance named
 * RequestLifecycle, built once in the static initializer from a dispatcher and a factory object.
 */
package unnamed;

public abstract class RequestLifecyclePlugin {
  public static final x34 logger = z34.b("io.ktor.client.plugins.HttpRequestLifecycle");
  public static final rs0 requestLifecyclePlugin;

  static {
    TaskDispatcherLibraryParts dispatcher = new TaskDispatcherLibraryParts(18);
    ProviderFactory factory = new ProviderFactory(1);
    requestLifecyclePlugin = new rs0(factory, dispatcher, "RequestLifecycle");
  }
}
