/*
 * Subclass of RequestOptionsBase that adds no members of its own.
 */
package unnamed;

public class Target extends RequestOptionsBase {
}
