/*
 * Abstract subclass of StringResolver that declares no members of its own.
 */
package unnamed;

public abstract class ChainedAdapter extends StringResolver {
}
