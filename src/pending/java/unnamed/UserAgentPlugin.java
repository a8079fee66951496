/*
 * Builds, once at class load, a logger for the Ktor UserAgent plugin name and an
 * AppHelper3LibraryParts holding PluginHooks.INSTANCE, a ValueFactory2(7) and the name
 * "UserAgent".
 */
package unnamed;

public abstract class UserAgentPlugin {

    public static final Logger4 logger;

    public static final AppHelper3LibraryParts userAgentPlugin;

    static {
        String tag = "io.ktor.client.plugins.UserAgent";
        logger = z34.b(tag);
        PluginHooks pluginObject = PluginHooks.INSTANCE;
        ValueFactory2 valueFactory2 = new ValueFactory2(7);
        // getClass only forces a null check on the singleton.
        pluginObject.getClass();
        String pluginName = "UserAgent";
        userAgentPlugin = new AppHelper3LibraryParts(pluginObject, valueFactory2, pluginName);
    }
}
