package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageRegistrar;
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;
import stepcounter.pedometer.stepstracker.chart.ChartData;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;
import stepcounter.pedometer.stepstracker.foodScan.adapter.RecentFoodAdapter;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

/**
 * Kinds R8 had merged into SwitchingCallback that nothing in the app makes, moved out unchanged: Firebase storage and
 * rollouts, GMS task continuations, display refresh rates, camera ZSL images, report and weight-report tabs, water
 * reminders and the recent-food list's click (written inline by its screen); the scan detail's insets (kind 4) are in
 * SwitchingCallback. Their
 * classes are not all in the tree, so this stays out of the build.
 */
public final class SwitchingCallbackLibraryParts implements BaseQuickAdapter.OnItemClickListener, StatusListener, IntCallback, FlagListener, ValueListener, EventSink, ValueReceiver, ResultHandler, Continuation, CompletionCallback {
    public final int kind;
    public final Object target;

    public SwitchingCallbackLibraryParts(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onFlagChanged(boolean enabled) {
        MainScreenRef screen = (MainScreenRef) this.target;
        screen.getClass();
        screen.refresh();
    }

    @Override
    public final void accept(Object event) {
        ((Emitter) this.target).emit((Event) event);
    }

    @Override
    public final Object execute2() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 15:
                StoreHolder store = (StoreHolder) ((Holder) target).store;
                SQLiteDatabase database = store.openDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            default:
                MultiRoleHolder holder = (MultiRoleHolder) target;
                for (Item item : (Iterable<Item>) ((StoreHolder) holder.secondary).select(new Checks(9))) {
                    ((ExecutionNode) holder.tertiary).dispatch(item, 1, false);
                }
            return null;
        }
    }

    /** Removes the first shared entry equal to the target. */
    public final void removeSelf() {
        PendingTask task = (PendingTask) this.target;

        synchronized (SharedItems.lock) {
            Iterable iterable = SharedItems.items;
            iterable.getClass();
            ArrayList arrayList = new ArrayList(IterableHelper.sizeOrDefault(iterable, 10));
            boolean removed = false;
            for (Object next : iterable) {
                boolean keep = true;
                if (!removed && ObjectEquality.areEqual(next, task)) {
                    removed = true;
                    keep = false;
                }
                if (keep) {
                    arrayList.add(next);
                }
            }
            SharedItems.items = arrayList;
        }
    }

    public final void updateRefreshRate(Display display) {
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) this.target;
        frameReleaseHelper.getClass();
        if (display != null) {
            double refreshRate = 1.0E9d / ((double) display.getRefreshRate());
            long refreshIntervalNs = (long) refreshRate;
            frameReleaseHelper.refreshIntervalNs = refreshIntervalNs;
            frameReleaseHelper.releaseMarginNs = (refreshIntervalNs * 80) / 100;
            return;
        }
        AdsInitializer2.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        frameReleaseHelper.refreshIntervalNs = -9223372036854775807L;
        frameReleaseHelper.releaseMarginNs = -9223372036854775807L;
    }

    @Override
    public final void acquireZslImage(ImageSource imageReader) {
        TaskLogger taskLogger = (TaskLogger) this.target;
        taskLogger.getClass();
        try {
            ImageFrame latestImage = imageReader.acquireLatestImage();
            if (latestImage != null) {
                ((ImageBuffer) taskLogger.provider).enqueue(latestImage);
            }
        } catch (IllegalStateException e) {
            Bitmaps.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    @Override
    public final Object register(ComponentLookup runtime) {
        return StorageRegistrar.a((StorageRegistrar) this.target, runtime);
    }

    @Override
    public final void subscribeRollouts(AuthListener handler) {
        RolloutsSubscriber subscriber = (RolloutsSubscriber) this.target;

        FontManager rollouts = ((ConfigHolder) (ConfigProvider) handler.get()).getConfig().rollouts;
        ((Set) rollouts.listeners).add(subscriber);
        Task task = ((TaskProvider) rollouts.taskSource).get();
        task.addOnSuccessListener((Executor) rollouts.executor, new SuccessListener(0, rollouts, task, subscriber));
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", (Throwable) null);
        }
    }

    @Override
    public final void onValue(int tabIndex) {
        Object target = this.target;
        int visibility = 0;
        switch (this.kind) {
            case 3:
                ReportDetailActivity reportDetailActivity = (ReportDetailActivity) target;
                String tag = ReportDetailActivity.TAG;
                if (reportDetailActivity.isUiAvailable()) {
                    RecyclerView tabList = reportDetailActivity.tabRecyclerView;
                    if (tabList != null) {
                        androidx.recyclerview.widget.f layoutManager = tabList.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            androidx.recyclerview.widget.i holder = reportDetailActivity.tabRecyclerView.E(tabIndex);
                            int scrollBy = 0;
                            if (holder != null) {
                                View itemView = holder.itemView;
                                int left = itemView.getLeft();
                                int right = itemView.getRight();
                                int paddingLeft = reportDetailActivity.tabRecyclerView.getPaddingLeft();
                                int width = reportDetailActivity.tabRecyclerView.getWidth() - reportDetailActivity.tabRecyclerView.getPaddingRight();
                                if (left < paddingLeft) {
                                    scrollBy = left - paddingLeft;
                                } else if (right > width) {
                                    scrollBy = right - width;
                                } else if (tabIndex == 2 && left != paddingLeft) {
                                    scrollBy = paddingLeft - left;
                                }
                                if (scrollBy != 0) {
                                    reportDetailActivity.tabRecyclerView.i0(scrollBy, 0, false);
                                }
                            } else {
                                linearLayoutManager.scrollToPositionWithOffset(tabIndex, reportDetailActivity.tabRecyclerView.getPaddingLeft());
                            }
                        }
                    }
                    Analytics.logState();
                    AppUtils4.prepare();
                    ChartData chartData = reportDetailActivity.chartData;
                    ChartPager chartPager = reportDetailActivity.chartPager;
                    if (!(chartData == null || tabIndex == chartData.getDataType() || chartPager == null)) {
                        reportDetailActivity.refreshChart(false, true, chartData.getRangeType(), tabIndex, chartPager.getCurrentItem());
                        SplashAdManager.getInstance().getClass();
                        int sourceType = reportDetailActivity.sourceType;
                        boolean showBanner = sourceType != 2 && sourceType != 3 && tabIndex == 0;
                        View bannerView = reportDetailActivity.bannerView;
                        if (bannerView != null) {
                            if (!showBanner) {
                                visibility = 8;
                            }
                            bannerView.setVisibility(visibility);
                        }
                        DialogHelper.logEvent(reportDetailActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), tabIndex != 0 ? tabIndex != 1 ? tabIndex != 2 ? tabIndex != 3 ? StringResolver.resolve("", "") : StringResolver.resolve("", "") : StringResolver.resolve("", "") : StringResolver.resolve("", "") : StringResolver.resolve("", ""));
                        return;
                    }
                    return;
                }
                return;
            default:
                WeightReportDetailActivity weightReportDetailActivity = (WeightReportDetailActivity) target;
                ChartData weightChartData = weightReportDetailActivity.chartData;
                int dataType = weightChartData != null ? weightChartData.getDataType() : weightReportDetailActivity.defaultDataType;
                weightReportDetailActivity.updateChart(tabIndex, ListHelper.toList(weightReportDetailActivity.records));
                weightReportDetailActivity.selectTab(tabIndex);
                weightReportDetailActivity.loadData(tabIndex, dataType, -1, false);
                weightReportDetailActivity.currentType = tabIndex;
                ((TextView) weightReportDetailActivity.titleText.getValue()).setText(weightReportDetailActivity.getString(weightReportDetailActivity.currentType == 3 ? R.string.cloud_bmi_chart : R.string.cloud_body_chart));
                if (tabIndex != 1) {
                    if (tabIndex == 3) {
                        CloseableUtils.logEvent(weightReportDetailActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                        return;
                    }
                    return;
                }
                CloseableUtils.logEvent(weightReportDetailActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                return;
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                FoodAnalysisResult item = (FoodAnalysisResult) ((RecentFoodAdapter) target).getItem(position);
                if (item != null) {
                    ItemClickCallback callback = ((RecentFoodAdapter) target).callback;
                    if (callback != null) {
                        callback.invoke(item);
                        return;
                    }
                    return;
                }
                return;
            default:
                SetWaterReminderDlg setWaterReminderDlg = (SetWaterReminderDlg) target;
                if (setWaterReminderDlg.selectedIndex != position) {
                    if (setWaterReminderDlg.selectedIndex >= 0 && setWaterReminderDlg.selectedIndex < setWaterReminderDlg.reminderItems.size()) {
                        ((ReminderItem) setWaterReminderDlg.reminderItems.get(setWaterReminderDlg.selectedIndex)).selected = false;
                    }
                    adapter.notifyItemChanged(setWaterReminderDlg.selectedIndex);
                    ((ReminderItem) setWaterReminderDlg.reminderItems.get(position)).selected = true;
                    adapter.notifyItemChanged(position);
                }
                setWaterReminderDlg.selectedIndex = position;
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }
}
