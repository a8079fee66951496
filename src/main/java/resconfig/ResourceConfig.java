package resconfig;

/** Where the app's downloadable resources come from and which version of them is current. */
public final class ResourceConfig {
    private static final ResourceConfig CURRENT = new ResourceConfig("res_v1");

    public final String version;

    private ResourceConfig(String version) {
        this.version = version;
    }

    public static ResourceConfig current() {
        return CURRENT;
    }
}
