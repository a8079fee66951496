package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A toast of the food diary that waits its turn (GoalToastItem, WeightChangedToastItem): PriorityDisplayScheduler shows
 * the first item, by priority, whose suspending canShow says yes, and tells the items when the shown day changes.
 */
public interface PriorityItem extends SortKeyProvider {
    int getPriority();

    @Override
    default int sortKey() {
        return getPriority();
    }

    Object canShow(Continuation continuation);

    Object onDateChanged(boolean visible, Continuation continuation);

    void show();

    void dismiss();
}
