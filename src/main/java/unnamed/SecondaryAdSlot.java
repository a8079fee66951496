package unnamed;

/** The second feature placement of AdManager's full-screen ads. */
public final class SecondaryAdSlot extends FeatureAdSlot {
    public static final SecondaryAdSlot instance = new SecondaryAdSlot();
}
