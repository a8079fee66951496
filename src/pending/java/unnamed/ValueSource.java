/*
 * Contract for holding a current ValueItem that can be read and replaced, along with a timestamp.
 */
package unnamed;

public interface ValueSource {

    ValueItem getCurrentItem();

    void setCurrentItem(ValueItem item);

    long getTimestamp();
}
