/*
 * Kotlin Function1 callback that takes an Integer index for a GoalSelectionFragment and returns
 * Unit. Kind 0 posts a GoalIndexAction built with the index and kind 1 to the fragment; any other
 * kind moves the adapter's selection to the index and refreshes only the old and new rows.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class IndexChangeHandler implements Function1 {
    public final int kind;
    public final GoalSelectionFragment owner;

    public IndexChangeHandler(GoalSelectionFragment goalSelectionFragment, int i) {
        this.kind = i;
        this.owner = goalSelectionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        GoalSelectionFragment goalSelectionFragment = this.owner;
        Integer num = (Integer) obj;
        switch (i) {
            case 0:
                int index = num;
                int defaultIndex = GoalSelectionFragment.DEFAULT_INDEX;
                goalSelectionFragment.postAction(new GoalIndexAction(goalSelectionFragment, index, 1));
                break;
            default:
                GoalAdapter goalAdapter = goalSelectionFragment.goalAdapter;
                // goalAdapter must be assigned before this kind is invoked; otherwise an
                // uninitialized-property error is thrown.
                if (goalAdapter == null) {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
                int selected = num;
                int previous = goalAdapter.selectedIndex;
                goalAdapter.selectedIndex = selected;
                // Negative indexes mean no selection and are not refreshed; moving from -1 to 2
                // refreshes row 2 only, and moving from 2 to 2 refreshes row 2 twice.
                if (previous >= 0) {
                    goalAdapter.notifyItemChanged(previous);
                }
                if (selected >= 0) {
                    goalAdapter.notifyItemChanged(selected);
                }
                break;
        }
        return unit;
    }
}
