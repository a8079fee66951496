/*
 * Service component built from a ServiceLocator that adds nothing to ServiceComponent.
 */
package unnamed;

public final class PluginHost extends ServiceComponent {
    public PluginHost(ServiceLocator serviceLocator) {
        super(serviceLocator);
    }
}
