/*
 * Abstract chained comparison: each compare method returns the next step, and result gives the int
 * outcome. EQUAL, LESS and GREATER are shared instances; LESS and GREATER wrap -1 and 1.
 */
package unnamed;

import java.util.Comparator;

public abstract class CompareResult {

    public static final ChainComparator EQUAL = new ChainComparator();

    public static final EmptyNode LESS = new EmptyNode(-1);

    public static final EmptyNode GREATER = new EmptyNode(1);

    public abstract CompareResult compareFalseFirst(boolean condition, boolean other);

    public abstract CompareResult compareInt(int i, int j);

    public abstract CompareResult compareObjects(Object obj, Object obj2, Comparator comparator);

    public abstract CompareResult compareTrueFirst(boolean condition, boolean other);

    public abstract int result();
}
