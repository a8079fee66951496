/*
 * Callback contract for page scroll offsets, page selection and scroll state changes.
 */
package unnamed;

public interface PageScrollCallback {
    void onPageScrolled(float f, int i);

    void onPageSelected(int i);

    void onPageStateChanged(int i);
}
