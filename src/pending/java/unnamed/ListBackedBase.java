/*
 * Abstract KeyframeValue base whose constructor only passes its list upward.
 */
package unnamed;

import java.util.List;

public abstract class ListBackedBase extends KeyframeValue {
    public ListBackedBase(List list) { super(list); }
}
