/*
 * Creates an ItemList from a sample rate, layout and format array.
 */
package unnamed;

public interface BackendFactory {
    ItemList createBackend(int sampleRate, LayoutSpec layout, int[] formats);
}
