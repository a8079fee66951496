/*
 * Shows at most one toast item at a time, taken from a list that is sorted once with
 * ItemComparator at construction. showNext is a hand-written suspend state machine. Label 0 starts
 * a fresh scan unless an item is already current, and label 1 resumes after an item's canShow
 * suspended, using the saved iterator and item. The first item whose canShow yields true becomes
 * currentItem and is shown. If no item qualifies, nothing changes. currentItem must be cleared
 * from outside before showNext can pick again.
 */
package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils;
import kotlin.coroutines.Continuation;
import unnamed.ItemComparator;
import unnamed.PriorityItem;
import unnamed.StringResolver;
import unnamed.SwitchDispatcher;

/* Priority display scheduler for toast items */
public final class PriorityDisplayScheduler {
    /**
     * While non-null, showNext returns at once without checking any item.
     */
    public PriorityItem currentItem;
    public final List<PriorityItem> items;

    public PriorityDisplayScheduler(List<PriorityItem> items) {
        StringResolver.resolve("", "");
        // The list is sorted only here, so the scan order is fixed for this scheduler's lifetime.
        this.items = CollectionUtils.sortedWith(items, new ItemComparator(19));
    }

    public final Object showNext(Continuation continuation) {
        PriorityDisplayScheduler$showNext$1 continuationWithContext;
        // The sign bit on label marks a resumption of this method's own state; otherwise a new
        // state wraps the caller's continuation.
        if (continuation instanceof PriorityDisplayScheduler$showNext$1
                && (((PriorityDisplayScheduler$showNext$1) continuation).label & Integer.MIN_VALUE) != 0) {
            continuationWithContext = (PriorityDisplayScheduler$showNext$1) continuation;
            continuationWithContext.label = continuationWithContext.label - Integer.MIN_VALUE;
        } else {
            continuationWithContext = new PriorityDisplayScheduler$showNext$1(this, continuation);
        }
        Object result = continuationWithContext.result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        PriorityItem item;
        Iterator iterator;

        switch (continuationWithContext.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (this.currentItem != null) {
                    return Unit.INSTANCE;
                }
                iterator = this.items.iterator();
                break;

            case 1:
                // Resumed after a suspended canShow check
                item = (PriorityItem) continuationWithContext.L$1;
                iterator = (Iterator) continuationWithContext.L$0;
                ResultKt.throwOnFailure(result);
                // A true answer ends the scan here. A false answer falls through to the loop,
                // which continues from the saved iterator position.
                if ((Boolean) result) {
                    this.currentItem = item;
                    item.show();
                    return Unit.INSTANCE;
                }
                break;

            default:
                SwitchDispatcher.throwIllegalState(StringResolver.resolve("", ""));
                return null;
        }

        // Show the first item, in priority order, that is allowed to show
        while (iterator.hasNext()) {
            item = (PriorityItem) iterator.next();
            // Iterator and item are saved before calling canShow so that a suspension resumes at
            // the same point in the scan.
            continuationWithContext.L$0 = iterator;
            continuationWithContext.L$1 = item;
            continuationWithContext.label = 1;
            Object shouldShow = item.canShow(continuationWithContext);

            // On suspension the marker is passed up, and the resumed call continues at label 1
            // with the item that was being checked.
            if (shouldShow == coroutineSingletons) {
                return coroutineSingletons;
            }

            if ((Boolean) shouldShow) {
                this.currentItem = item;
                item.show();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

}
