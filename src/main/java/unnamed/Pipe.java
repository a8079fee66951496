/*
 * Closeable channel contract: take hands out an object, and put accepts a result.
 */
package unnamed;

public interface Pipe extends AutoCloseable {
    Object take();
    void put(Object result);
}
