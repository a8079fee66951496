package unnamed;

/** A marker of AdsInitializer's scope kinds; it declares no members of its own. */
public interface ScopeCallback {
}
