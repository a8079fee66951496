package unnamed;

/** The tips the water reminder picks its text from (string resources, one picked at random each time). */
public final class WaterTips {
    public static final WaterTips INSTANCE = new WaterTips();
    public static final LazyValue tipTexts = new LazyValue(new ProviderFactory(13));

    private WaterTips() {
    }
}
