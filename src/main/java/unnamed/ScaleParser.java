package unnamed;

/**
 * Reads a scaled point of an animation. (Its method, readPoint(JsonReader2, float), joins this type once JsonReader2
 * stands in the tree.)
 */
public interface ScaleParser {
}
