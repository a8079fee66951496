package unnamed;

/**
 * The Adjust event tokens of the purchase funnel (RemoveAdActivity2): the purchase started, a first purchase, a
 * repeated one, and the purchase done. The app's tokens are not part of this build, so they are empty; the Adjust
 * stand-in accepts and drops the events.
 */
public final class AdjustTokens {
    public static final String tokenPurchase = "";
    public static final String tokenNext = "";
    public static final String tokenRepeat = "";
    public static final String tokenDone = "";

    private AdjustTokens() {
    }
}
