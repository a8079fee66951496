package unnamed;

/** A shape that gives its outline for a size (packed in a long), a layout direction and a density (MultiHandler). */
public interface OutlineShape {
    MathUtil createOutline(long size, LayoutDirection layoutDirection, Density density);
}
