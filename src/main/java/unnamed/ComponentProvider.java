/*
 * Looks up a MessageInfo for a class, or reports whether one is available for it.
 */
package unnamed;

public interface ComponentProvider {

  MessageInfo getComponent(Class cls);

  boolean hasComponent(Class cls);

}
