package unnamed;

/** A client plugin: its key, the wrapper its configuration block makes, and how it installs itself (ConfigAdapter). */
public interface FileAccess {
    ConfigKey getKey();

    Object createWrapper(ConfigBlock block);

    void writeTo(Object plugin, SuspendBody client);
}
