package unnamed;

/** The fourth feature placement of AdManager's full-screen ads. */
public final class QuaternaryAdSlot extends FeatureAdSlot {
    public static final QuaternaryAdSlot instance = new QuaternaryAdSlot();
}
