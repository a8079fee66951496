/*
 * Enumerates four shape kinds: triangle, circle, square and rectangle.
 */
package unnamed;

public enum ShapeType {
    TRIANGLE,
    CIRCLE,
    SQUARE,
    RECTANGLE;
}
