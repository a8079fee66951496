/*
 * Looks up a RawMessageInfo by class token, or reports whether one is available.
 */
package unnamed;

public interface ComponentRegistry2 {

  RawMessageInfo getComponent(Class classToken);

  boolean hasComponent(Class classToken);
}
