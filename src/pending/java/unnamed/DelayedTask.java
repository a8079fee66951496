package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import stepcounter.pedometer.stepstracker.adapter.TodayRecyclerViewAdapter$ViewHolder;
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider;
import stepcounter.pedometer.stepstracker.utils.TrackCoreEvents;

public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final int number;
    public final Object third;

    public DelayedTask(Object first, Object second, int number, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }

    public DelayedTask(AgePickerFragment fragment, int number, View view, View view2) {
        this.kind = 2;
        this.first = fragment;
        this.number = number;
        this.second = view;
        this.third = view2;
    }

    public DelayedTask(Object first, Object second, Object third, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WidgetGuideDialog2 widgetGuideDialog2 = (WidgetGuideDialog2) this.first;
                dm5 intHolder = (dm5) this.second;
                String str = (String) this.third;
                View view = widgetGuideDialog2.vStepTitlePlaceholder;
                if (view == null) {
                    cr3.S(r86.i("", ""));
                    throw null;
                }
                int height = widgetGuideDialog2.currentTextSizeLimit = view.getHeight();
                int i = intHolder.a;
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
            case 2:
                AgePickerFragment ageFragment = (AgePickerFragment) this.first;
                View view2 = (View) this.second;
                View view3 = (View) this.third;
                int defaultFlag = AgePickerFragment.DEFAULT_FLAG;
                if (ageFragment.O()) {
                    View mergeArea = ageFragment.mergeArea;
                    if (mergeArea == null) {
                        cr3.S(r86.i("", ""));
                        throw null;
                    }
                    if (mergeArea.getMeasuredHeight() - this.number < view2.getMeasuredHeight()) {
                        ageFragment.initPicker(view3, true);
                    } else {
                        ageFragment.initPicker(view3, false);
                    }
                }
                return;
            case 3:
                RecyclerView recyclerView = (RecyclerView) this.first;
                TodayListData todayListData = (TodayListData) this.second;
                RecyclerView.ViewHolder viewHolder = (TodayRecyclerViewAdapter$ViewHolder) this.third;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisible;
                    int lastVisible;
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
                    PendingItem pendingItem = (PendingItem) gu0.E0(this.number, todayListData.items);
                    if (firstVisible >= 0 && lastVisible >= 0 && this.number >= firstVisible && this.number <= lastVisible && pendingItem != null) {
                        EventType eventType = EventTypes.findByType(pendingItem.type);
                        if (eventType != null) {
                            Context context = viewHolder.itemView.getContext();
                            TrackCoreEvents trackCoreEvents = TrackCoreEvents.instance;
                            if (TrackCoreEvents.isEnabled(context) && context != null && TrackCoreEvents.reportedFeatures.add(eventType.id)) {
                                CommonUtils4.logEventWithSuffix(context, r86.i("", ""), r86.i("", ""), TrackCoreEvents.buildKey(context, eventType));
                            }
                            TrackCoreEvents.trackEvent(viewHolder.itemView.getContext(), eventType);
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                xw taskRunner = (xw) this.first;
                jy taskItem = (jy) this.second;
                Runnable runnable = (Runnable) this.third;
                nu5 executorService = (nu5) taskRunner.f;
                try {
                    nu5 cleanupService = (nu5) taskRunner.c;
                    Objects.requireNonNull(cleanupService);
                    executorService.j(new d67(cleanupService, 1));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) taskRunner.a).getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        taskRunner.h(taskItem, this.number);
                        return;
                    }
                    executorService.j(new ph0(taskRunner, taskItem, this.number, 4));
                } catch (so6 e) {
                    ((kn1) taskRunner.d).E(taskItem, this.number + 1, false);
                } finally {
                    runnable.run();
                }
        }
    }
}
