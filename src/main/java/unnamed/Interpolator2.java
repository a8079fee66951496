package unnamed;

/** A marker of MultiHandler's easing kinds; it declares no members of its own. */
public interface Interpolator2 {
}
