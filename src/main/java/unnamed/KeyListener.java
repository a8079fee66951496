package unnamed;

/** A marker of SwitchCallback's key-handling kinds; it declares no members of its own. */
public interface KeyListener {
}
