/*
 * Turns a ProviderContext into a result object through resolve.
 */
package unnamed;

public interface ResultProvider {
    Object resolve(ProviderContext providerContext);
}
