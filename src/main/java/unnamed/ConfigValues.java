package unnamed;

/** The two flag/interval setting pairs FlagsConfigLoader reads from their JSON configs (defaults: on/off, 10 s). */
public final class ConfigValues {
    public boolean primaryEnabled;
    public boolean secondaryEnabled;
    public long primaryInterval;
    public long secondaryInterval;
}
