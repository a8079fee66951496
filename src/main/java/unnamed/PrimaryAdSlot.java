package unnamed;

/** The first feature placement of AdManager's full-screen ads. */
public final class PrimaryAdSlot extends FeatureAdSlot {
    public static final PrimaryAdSlot instance = new PrimaryAdSlot();
}
