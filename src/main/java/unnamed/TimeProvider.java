package unnamed;

/** A marker of MultiRoleFactory's time-keeping kinds; it declares no members of its own. */
public interface TimeProvider {
}
