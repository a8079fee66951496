/*
 * Holds one static CompositeBridge built from BridgeSource.DEFAULT at class load.
 */
package unnamed;

public abstract class SharedConfig {

    public static final CompositeBridge defaultConfig;

    static {
        defaultConfig = new CompositeBridge(BridgeSource.DEFAULT);
    }
}
