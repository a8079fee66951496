/*
 * Holds one shared ValueHolder, built at class load from the nullDefaultN factory.
 */
package unnamed;

public abstract class Defaults2 {
    public static final ValueHolder DEFAULT_CLIENT;

    static {
        DefaultValueFactory factory = DefaultValueFactory.nullDefaultN;
        DEFAULT_CLIENT = new ValueHolder(factory);
    }
}
