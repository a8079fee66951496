/*
 * Holds a ConfigValue together with its ConfigState in two final fields.
 */
package unnamed;

public final class ConfigPair {

	public final ConfigValue config;

	public final ConfigState state;

	public ConfigPair(ConfigValue config, ConfigState state) {
		this.config = config;
		this.state = state;
	}
}
