package unnamed;

/** The ad-consent module: the consent information it keeps. */
public final class ConsentModule {
    public final Object info = new ConsentInfo();
}
