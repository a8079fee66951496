package unnamed;

/** Places children of the given sizes along a line, writing their positions (SharedStrategies). */
public interface ChildPlacer {
    void placeChildren(DensityInfo density, int totalSize, int[] sizes, ReadingDirection direction, int[] outPositions);
}
