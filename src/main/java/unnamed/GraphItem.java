/*
 * Node in a dependency graph; TimelineLayoutHelper walks lists of these and follows only
 * DependencyPoint entries.
 */
package unnamed;

public interface GraphItem {
    void connect(GraphItem other);
}
