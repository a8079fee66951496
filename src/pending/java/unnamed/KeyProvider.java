/*
 * Abstract source whose subclasses supply a SessionBuilder through createKey.
 */
package unnamed;

public abstract class KeyProvider {
    public abstract SessionBuilder createKey();
}
