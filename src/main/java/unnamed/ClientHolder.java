/*
 * Base type that wraps a supplier in a LazyValue exposed as client.
 */
package unnamed;

public abstract class ClientHolder {
	public final LazyValue client;

	public ClientHolder(Supplier2 supplier) {
		this.client = new LazyValue(supplier);
	}
}
