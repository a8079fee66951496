package unnamed;

/** A marker of AdsInitializer's sink kinds; it declares no members of its own. */
public interface SinkProvider {
}
