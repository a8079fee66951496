/*
 * Selection callback: subclasses must handle onSelected. The scroll and index-change hooks do
 * nothing unless overridden.
 */
package unnamed;

public abstract class ValueListener {
    public abstract void onSelected(int index);

    public void onScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    public void onIndexChanged(int index) {}
}
