/*
 * Looks up a Logger4 for a given item id string.
 */
package unnamed;

public interface ItemResolver {

    Logger4 resolve(String itemId);
}
