package unnamed;

/** Makes the open helper of a database from its configuration (AdsInitializer). */
public interface OpenHelperFactory {
    OpenHelper create(OpenHelperConfig config);
}
