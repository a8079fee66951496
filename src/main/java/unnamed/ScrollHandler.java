package unnamed;

/** A marker of SwitchCallback's scroll-handling kinds; their method is ScrollListener's. */
public interface ScrollHandler {
}
