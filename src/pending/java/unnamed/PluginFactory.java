package unnamed;

/** A client plugin: its key, the instance its configuration makes, and how an instance installs into a client scope (AppHelper3). */
public interface PluginFactory {
    PluginKey getKey();

    Object createInstance(ConfigAction configure);

    void dispatchEvent(Object plugin, ClientScope scope);
}
