/*
 * Callback contract taking five int arguments and returning a boolean.
 */
package unnamed;

public interface IntEventListener {
    boolean onEvent(int first, int second, int third, int fourth, int fifth);
}
