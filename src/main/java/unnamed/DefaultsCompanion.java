package unnamed;

/** The companion object of Defaults (it holds no state). */
public final class DefaultsCompanion {

    public static final DefaultsCompanion INSTANCE = new DefaultsCompanion();

    private DefaultsCompanion() {
    }
}
