/*
 * Holds a storage source, a settings store and a MultiRoleHolder in final fields, each set once in
 * the constructor.
 */
package unnamed;

public final class DependencyBundle {
    public final StorageSource storage;
    public final SettingsStore settings;
    public final MultiRoleHolder clock;

    public DependencyBundle(StorageSource storageSource, SettingsStore settingsStore, MultiRoleHolder multiRoleHolder) {
        this.storage = storageSource;
        this.settings = settingsStore;
        this.clock = multiRoleHolder;
    }
}
