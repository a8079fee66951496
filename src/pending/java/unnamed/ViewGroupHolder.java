/*
 * Final TypedDelegateBase subclass marked ScopedMarker; passes its int to the superclass
 * unchanged.
 */
package unnamed;

public final class ViewGroupHolder extends TypedDelegateBase implements ScopedMarker {
    public ViewGroupHolder(int i) {
        super(i);
    }
}
