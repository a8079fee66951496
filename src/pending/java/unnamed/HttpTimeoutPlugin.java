/*
 * Holds the Ktor HttpTimeout plugin object and its key, both built once in the static block, plus
 * a helper that narrows long values to int.
 */
package unnamed;

public abstract class HttpTimeoutPlugin {
	public static final AppHelper3LibraryParts PLUGIN;
	public static final Logger4 PLUGIN_KEY;

	static {
		PLUGIN_KEY = z34.b("io.ktor.client.plugins.HttpTimeout");
		PLUGIN = new AppHelper3LibraryParts(ConfigFactory.INSTANCE, new TaskDispatcherLibraryParts(20), "HttpTimeout");
	}

	// Long.MAX_VALUE maps to 0; other values are clamped to the int range
	public static final int clampToInt(long j) {
		if (j == Long.MAX_VALUE) {
			return 0;
		}
		if (j < -2147483648L) {
			return Integer.MIN_VALUE;
		}
		if (j > 2147483647L) {
			return Integer.MAX_VALUE;
		}
		return (int) j;
	}
}
