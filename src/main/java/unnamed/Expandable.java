/*
 * Declares a single method that receives a boolean expanded flag.
 */
package unnamed;

public interface Expandable {
    void setExpanded(boolean expanded);
}
