package unnamed;

/** A marker of AdsInitializer's and MultiRoleDelegate's event kinds; it declares no members of its own. */
public interface EventHandler {
}
