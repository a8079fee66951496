package unnamed;

/** A marker of ModeDispatcher's sign-in event kinds; it declares no members of its own. */
public interface AuthEventHandler {
}
