/*
 * Ends a comparison chain early: every compare method returns this same object unchanged, so once
 * a chain reaches it, later comparisons are ignored and result reports the stored value.
 */
package unnamed;

import java.util.Comparator;

/**
 * A comparison step that already holds its result and ignores further comparisons.
 */
public final class EmptyNode extends CompareResult {

    public final int value;

    public EmptyNode(int value) {
        this.value = value;
    }

    @Override
    public final CompareResult compareInt(int left, int right) {
        return this;
    }

    @Override
    public final CompareResult compareObjects(Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override
    public final CompareResult compareFalseFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public final CompareResult compareTrueFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public final int result() {
        return this.value;
    }
}
