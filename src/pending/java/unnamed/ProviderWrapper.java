/*
 * Holds one OwnerHolder reference as a ValueProvider and adds no behavior of its own.
 */
package unnamed;

public final class ProviderWrapper implements ValueProvider {
    public final OwnerHolder owner;

    public ProviderWrapper(OwnerHolder ownerHolder) {
        this.owner = ownerHolder;
    }
}
