/*
 * Loading this class registers a DatabaseWrapper2 over IndexedBlock(2) under a fresh key in
 * Registry.instance.
 */
package unnamed;

public abstract class QuirkLookup {
    public static volatile QuirkSink sink;

    static {
        Registry registry = Registry.instance;
        RegistryKey key = ObjectEquality.newKey();
        IndexedBlock block = new IndexedBlock(2);
        registry.entries.register(key, new DatabaseWrapper2(block, 16));
    }
}
