/*
 * One static HashMap shared by the whole process; it is not synchronized.
 */
package unnamed;

import java.util.HashMap;

public abstract class CacheRegistry {
  public static final HashMap cache = new HashMap();
}
