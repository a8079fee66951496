/*
 * Exposes one accessor that returns an underlying delegate as an untyped Object.
 */
package unnamed;

public interface DataProvider {
	
	Object getDelegate();
}
