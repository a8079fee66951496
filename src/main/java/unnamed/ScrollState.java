/*
 * Plain mutable holder for a scale factor and a left and top position.
 */
package unnamed;

public final class ScrollState {
    public float scale;
    public int left;
    public int top;
}
