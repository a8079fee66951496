/*
 * Holds an integer kind fixed at construction, plus one shared static slot for an instance.
 */
package unnamed;

public class MultiTypeHandler {
    public static MultiTypeHandler instance;
    public final int kind;

    public MultiTypeHandler(int i) {
        this.kind = i;
    }
}
