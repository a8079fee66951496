package unnamed;

/** Builds a model loader from the registry of all loaders (ObjectHolder). */
public interface PathLoaderFactory {
    DataLoader createFactory(LoaderRegistry registry);
}
