/*
 * Lazily resolves one shared registry. getInstance uses double-checked locking on a volatile
 * field. On the first call it tries a static getEmptyRegistry method on
 * RegistryClassLookup.registryClass by reflection, and falls back to EMPTY when that class is
 * null, the call throws, or it returns null. The chosen value is cached, so later calls skip both
 * the lock and the reflection.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryHolder {
    public static volatile ExtensionRegistryHolder instance;
    public static final ExtensionRegistryHolder EMPTY;

    static {
        ExtensionRegistryHolder registry = new ExtensionRegistryHolder();
        Map map = Collections.EMPTY_MAP;
        EMPTY = registry;
    }

    public static ExtensionRegistryHolder getInstance() {
        ProtoRuntime runtime = ProtoRuntime.INSTANCE;
        ExtensionRegistryHolder extensionRegistry = ExtensionRegistryHolder.instance;
        if (extensionRegistry == null) {
            synchronized (ExtensionRegistryHolder.class) {
                // Re-read under the lock so that two threads that both passed the first null check
                // settle on a single instance.
                extensionRegistry = ExtensionRegistryHolder.instance;
                if (extensionRegistry == null) {
                    Class registryClass = RegistryClassLookup.registryClass;
                    extensionRegistry = null;
                    if (registryClass != null) {
                        try {
                            // Any exception, including a missing method, an access failure, an
                            // error thrown inside the call or a result of the wrong type, is
                            // swallowed and leads to the EMPTY fallback.
                            extensionRegistry = (ExtensionRegistryHolder) registryClass.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                        } catch (Exception unused) {
                        }
                    }
                    if (extensionRegistry == null) {
                        extensionRegistry = ExtensionRegistryHolder.EMPTY;
                    }
                    ExtensionRegistryHolder.instance = extensionRegistry;
                }
            }
        }
        return extensionRegistry;
    }
}
