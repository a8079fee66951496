package unnamed;

/** The third feature placement of AdManager's full-screen ads. */
public final class TertiaryAdSlot extends FeatureAdSlot {
    public static final TertiaryAdSlot instance = new TertiaryAdSlot();
}
