/*
 * A Runnable carrying three objects and an int that does one of three unrelated jobs, chosen by
 * kind when it runs. Kind 0 fits a guide dialog's title text to the measured height of a
 * placeholder view. Kind 1 refreshes a widget through BaseWidgetProvider and drops any exception.
 * Kind 3 logs a feature event for a list item, but only while that item's position is on screen;
 * any other kind does nothing.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import stepcounter.pedometer.stepstracker.adapter.TodayRecyclerViewAdapter$ViewHolder;
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider;
import stepcounter.pedometer.stepstracker.utils.TrackCoreEvents;

public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Kind 0 passes it to shrinkTextToFit, kind 1 passes it as the int argument of updateWidget,
     * and kind 3 treats it as an adapter position.
     */
    public final int number;
    public final Object third;

    public DelayedTask(Object first, Object second, int number, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WidgetGuideDialog2 widgetGuideDialog2 = (WidgetGuideDialog2) this.first;
                Ref.IntRef intHolder = (Ref.IntRef) this.second;
                String str = (String) this.third;
                View view = widgetGuideDialog2.vStepTitlePlaceholder;
                // The placeholder is an unset Kotlin lateinit property until assigned, so a null
                // here raises the uninitialized-property exception.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(r86.i("", ""));
                    throw null;
                }
                int height = view.getHeight();
                // The limit is updated from the height even when no shrinking follows, such as a
                // height of 0 before layout.
                widgetGuideDialog2.setCurrentTextSizeLimit(height);
                int i = intHolder.element;
                // Shrinking needs both a positive value in the holder and a positive height; for
                // example, holder 0 or height 0 skips it.
                if (i > 0 && height > 0) {
                    widgetGuideDialog2.shrinkTextToFit(i, this.number, str);
                    return;
                }
                return;
            case 1:
                try {
                    BaseWidgetProvider.updateWidget((Context) this.second, (AppWidgetManager) this.third, this.number, (BaseWidgetProvider) this.first, true);
                    return;
                } catch (Exception e) {
                    boolean flag = DebugFlags.widgetsFeatureFlag;
                    return;
                }
            case 3:
                RecyclerView recyclerView = (RecyclerView) this.first;
                TodayAdapter todayListData = (TodayAdapter) this.second;
                RecyclerView.ViewHolder viewHolder = (TodayRecyclerViewAdapter$ViewHolder) this.third;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisible;
                    int lastVisible;
                    // GridLayoutManager extends LinearLayoutManager, so both branches read the
                    // same range; any other layout manager ends the task without logging.
                    if (!(layoutManager instanceof GridLayoutManager)) {
                        if (!(layoutManager instanceof LinearLayoutManager)) {
                            return;
                        }
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                        lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                    } else {
                        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                        firstVisible = gridLayoutManager.findFirstVisibleItemPosition();
                        lastVisible = gridLayoutManager.findLastVisibleItemPosition();
                    }
                    // getOrNull gives null for an out-of-range position, such as 5 in a 3-item
                    // list, instead of throwing.
                    TodayItem pendingItem = (TodayItem) CollectionsKt.getOrNull(todayListData.items, this.number);
                    // Example: visible range 2..6 with number 4 is tracked, and number 7 is
                    // skipped; -1 from an empty list fails the non-negative checks.
                    if (firstVisible >= 0 && lastVisible >= 0 && this.number >= firstVisible && this.number <= lastVisible && pendingItem != null) {
                        CatalogItem eventType = ItemCatalog.findByType(pendingItem.itemType);
                        if (eventType != null) {
                            Context context = viewHolder.itemView.getContext();
                            TrackCoreEvents trackCoreEvents = TrackCoreEvents.instance;
                            // Set.add returns false for a key already present, so the suffixed
                            // event is logged once per key while the set holds it, whereas
                            // trackEvent below runs on every visible pass.
                            if (TrackCoreEvents.isEnabled(context) && context != null && TrackCoreEvents.reportedFeatures.add(eventType.key)) {
                                CommonUtils4.logEventWithSuffix(context, r86.i("", ""), r86.i("", ""), TrackCoreEvents.buildKey(context, eventType));
                            }
                            TrackCoreEvents.trackEvent(viewHolder.itemView.getContext(), eventType);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
