package unnamed;

/** A marker of ModeDispatcher's dispatch kinds; it declares no members of its own. */
public interface DispatchTarget {
}
