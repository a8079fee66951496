package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.W2;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.foodScan.helper.ScanHistoryNewHeaderHelper;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.view.RoundedRectSweepProgressView;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

/**
 * Kinds R8 had merged into DispatchTask3 that the app's code does not post, moved out unchanged: library code (ExoPlayer
 * task holders, surfaces, lifecycle view models, Firebase Storage's task run (kind 13, DriveSyncTask's download),
 * InMobi, CameraX) and app runnables of other versions of screens that the tree's screens do not post (sweep progress,
 * scan history, water cups, share report, splash ad timeout, billing, weight report). DispatchTask3 keeps kind 2
 * (ScanHistoryNewHeaderHelper's refresh) and kind 9 (InactivityTracker's timeout).
 */
public final class DispatchTask3LibraryParts implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask3LibraryParts(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                RoundedRectSweepProgressView.runSweep((RoundedRectSweepProgressView) obj);
                return;
            case 1: {
                ScanHistoryActivity scanHistoryActivity = (ScanHistoryActivity) obj;
                int marker = ScanHistoryActivity.initMarker;
                BaseQuickAdapter baseQuickAdapter = scanHistoryActivity.adapter;
                int itemCount = 0;
                if (baseQuickAdapter != null) {
                    List data = baseQuickAdapter.getData();
                    if (data != null) {
                        itemCount = data.size();
                    }
                }
                if (itemCount > 1) {
                    return;
                }
                if (scanHistoryActivity.isAlive()) {
                    View view = scanHistoryActivity.emptyView;
                    if (view == null) {
                        view = LayoutInflater.from(scanHistoryActivity).inflate(R.layout.layout_scan_history_empty, (ViewGroup) null);
                        ((TextView) view.findViewById(R.id.tv_feedback_empty)).setOnClickListener(new HistoryClickListener(scanHistoryActivity));
                        view.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                    }
                    scanHistoryActivity.emptyView = view;
                    BaseQuickAdapter baseQuickAdapter2 = scanHistoryActivity.adapter;
                    if (baseQuickAdapter2 != null) {
                        baseQuickAdapter2.setEmptyView(view);
                    }
                    View emptyText = view.findViewById(R.id.tv_empty);
                    emptyText.getClass();
                    ViewOnLayout.addOnLayoutListener(emptyText, new EmptyViewClickListener(emptyText, scanHistoryActivity, view, 8, false));
                    return;
                }
                return;
            }
            case 3:
                ((RefreshTarget) obj).refresh();
                return;
            case 4: {
                ValueLabelGroup valueLabelGroup = (ValueLabelGroup) obj;
                TextView textView = valueLabelGroup.valueView;
                String text = valueLabelGroup.value + StringResolver.resolve("", "");
                Paint paint = textView.getPaint();
                int width = textView.getWidth();
                boolean shrunk = false;
                while (width > 0 && paint.measureText(text) > width) {
                    paint.setTextSize(paint.getTextSize() - 2.0f);
                    shrunk = true;
                }
                if (shrunk) {
                    valueLabelGroup.leftLabel.setTextSize(0, valueLabelGroup.valueView.getTextSize());
                    valueLabelGroup.rightLabel.setTextSize(0, valueLabelGroup.valueView.getTextSize());
                    return;
                }
                return;
            }
            case 5:
                ((SetWaterCupDlg) obj).refreshCups();
                return;
            case 6: {
                ShareReportActivity shareReportActivity = (ShareReportActivity) obj;
                String tag = ShareReportActivity.TAG;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(shareReportActivity.imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                shareReportActivity.runOnUiThread(new DispatchRunnable2(29, shareReportActivity, bitmap));
                return;
            }
            case 7: {
                TaskHolder dispatchTask = (TaskHolder) obj;
                dispatchTask.settlePending = false;
                SideSheetBehavior behavior = (SideSheetBehavior) dispatchTask.behavior;
                if (behavior.i != null && behavior.i.continueSettling()) {
                    dispatchTask.settleTo(dispatchTask.targetState);
                } else if (behavior.h == 2) {
                    behavior.x(dispatchTask.targetState);
                }
                return;
            }
            case 8: {
                SurfaceResources surfaceResources = (SurfaceResources) obj;
                Surface surface = surfaceResources.surface;
                if (surface != null) {
                    for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) surfaceResources.listeners) {
                        listener.owner.onSurfaceChanged(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceResources.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                surfaceResources.surfaceTexture = null;
                surfaceResources.surface = null;
                return;
            }
            case 11: {
                WeakReference weakReference = (WeakReference) obj;
                WaterUnitOps waterUnitOps = SplashInActivity.waterUnitOps;
                Context context = (Context) weakReference.get();
                if (context == null) {
                    return;
                }
                SplashInActivity.waterUnitOps.getClass();
                int intSetting = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
                int intSetting2 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
                int intSetting3 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
                int intSetting4 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                int today = (int) ActivityHelper.todayKey();
                if (intSetting == today && StepUtils.steps < intSetting2) {
                    if (StepUtils.intSetting(0, context, null, StringResolver.resolve("", "")) != intSetting) {
                        CloseableUtils.sendEvent(context, StringResolver.resolve("", ""));
                        StepUtils.intSetting(0, context, intSetting, StringResolver.resolve("", ""));
                    }
                }
                if (today > intSetting3 && intSetting3 > 0) {
                    if (StepUtils.intSetting(0, context, null, StringResolver.resolve("", "")) != intSetting3) {
                        StepInfo stepInfo = StepDatabase.getStepInfo(context, intSetting3, null);
                        int steps = stepInfo != null ? stepInfo.getSteps() : 0;
                        if (steps < intSetting4) {
                            CloseableUtils.sendEvent(context, StringResolver.resolve("", ""));
                            StepUtils.intSetting(0, context, intSetting3, StringResolver.resolve("", ""));
                        }
                    }
                }
                if (StepUtils.intSetting(0, context, null, StringResolver.resolve("", "")) != today && today > 0) {
                    long startDate = StepUtils.getFirstUseDate(context);
                    if (startDate > 0 && ActivityHelper.daysBetween(startDate, today) >= 3) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(6, -1);
                        long endDate = ActivityHelper.dateKey(calendar);
                        calendar.add(6, -2);
                        StepInfo[] stepInfos = StepDatabase.getStepInfos(context, ActivityHelper.dateKey(calendar), endDate);
                        int length = stepInfos != null ? stepInfos.length : 0;
                        int totalSteps = 0;
                        if (length > 0) {
                            for (int index = 0; index < stepInfos.length; index++) {
                                StepInfo dayInfo;
                                try {
                                    dayInfo = stepInfos[index];
                                } catch (ArrayIndexOutOfBoundsException e2) {
                                    Logger2.log(e2.getMessage());
                                    return;
                                }
                                if (dayInfo != null) {
                                    totalSteps += dayInfo.getSteps();
                                }
                            }
                        }
                        if (totalSteps == 0) {
                            CloseableUtils.sendEvent(context, StringResolver.resolve("", ""));
                            StepUtils.intSetting(0, context, today, StringResolver.resolve("", ""));
                        }
                    }
                }
                int recordCount = StepDatabase.countDays(context);
                int size = Link.getItems().size();
                int extraCount = Link.extraCount;
                StringBuilder builder = new StringBuilder();
                CommonUtils3.appendPair(recordCount, "", "", builder);
                CommonUtils3.appendPair(size, "", "", builder);
                String summary = CommonUtils3.appendPairAndBuild(extraCount, "", "", builder);
                if (recordCount > size + extraCount) {
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    boolean ready = Link.getInstance().isReady(null, context);
                    String message = CommonUtils3.newBuilder(summary).append(StringResolver.resolve("", "")).append(ready).toString();
                    LogHelper.getInstance().appendLog(context, message);
                }
                StringResolver.resolve("", "");
                return;
            }
            case 12: {
                ContextWrapper contextWrapper = (ContextWrapper) obj;
                StepUtils.cachedCalories = StepDatabase.queryCalories(contextWrapper.getApplicationContext());
                Context applicationContext = contextWrapper.getApplicationContext();
                int dayCount = 0;
                synchronized (StepDatabase.class) {
                    long todayKey = ActivityHelper.todayKey();
                    int todaySteps = (todayKey != -1L && todayKey == StepUtils.lastUpdateTime) ? StepUtils.steps : 0;
                    Cursor cursor = null;
                    try {
                        ContentResolver contentResolver = applicationContext.getContentResolver();
                        cursor = contentResolver.query(StepDatabase.contentUri, new String[]{StringResolver.resolve("", "")}, StringResolver.resolve("", ""), new String[]{"", StringResolver.resolve("", ""), StringResolver.resolve("", "")}, null);
                        int rowCount = 0;
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                rowCount = cursor.getInt(0);
                            }
                            // the first count is kept if closing fails
                            dayCount = rowCount;
                            cursor.close();
                        }
                        if (rowCount < 20) {
                            dayCount = rowCount;
                        } else {
                            dayCount = 0;
                            cursor = contentResolver.query(StepDatabase.contentUri, null, StringResolver.resolve("", ""), new String[]{"", StringResolver.resolve("", ""), StringResolver.resolve("", "")}, StringResolver.resolve("", ""));
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(StringResolver.resolve("", ""));
                                int columnIndex2 = cursor.getColumnIndex(StringResolver.resolve("", ""));
                                int columnIndex3 = cursor.getColumnIndex(StringResolver.resolve("", ""));
                                boolean reachedToday = false;
                                do {
                                    int rowSteps = cursor.getInt(columnIndex);
                                    long rowDate = cursor.getLong(columnIndex2);
                                    String string = cursor.getString(columnIndex3);
                                    JSONArray jSONArray = (string == null || string.equals("") || string.equals(StringResolver.resolve("", ""))) ? null : new JSONArray(string);
                                    StepInfo rowInfo = new StepInfo(rowSteps, rowDate, jSONArray);
                                    if (rowDate <= todayKey && !reachedToday) {
                                        if (rowDate != todayKey) {
                                            if (todaySteps > 0) {
                                                dayCount++;
                                            } else if (todaySteps == 0) {
                                                StepInfo todayInfo = StepUtils.getTodayStepInfo(applicationContext, null);
                                                if (todayInfo != null && todayInfo.getSteps() > 0) {
                                                    dayCount++;
                                                }
                                            }
                                        } else if (rowInfo.getSteps() > 0) {
                                            dayCount++;
                                        } else if (rowInfo.getSteps() == 0) {
                                            if (todaySteps > 0) {
                                                dayCount++;
                                            } else if (todaySteps == 0) {
                                                StepInfo todayInfo = StepUtils.getTodayStepInfo(applicationContext, null);
                                                if (todayInfo != null && todayInfo.getSteps() > 0 && todayInfo.mDate == todayKey) {
                                                    dayCount++;
                                                }
                                            }
                                        }
                                        reachedToday = true;
                                    }
                                    if (rowInfo.getSteps() > 0 && rowDate != todayKey) {
                                        dayCount++;
                                    }
                                } while (cursor.moveToNext() && dayCount < 20);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                StepUtils.cachedSteps = dayCount;
                DataSyncHelper.getInstance(contextWrapper.getApplicationContext()).sendBroadcast(new Intent("ACTION_LOCAL_BROADCAST_HAS_STEP_DAY_COUNT"));
                return;
            }
            case 13: {
                TaskSource taskSource = (TaskSource) obj;
                try {
                    taskSource.execute();
                    return;
                } finally {
                    taskSource.complete();
                }
            }
            case 14:
                ((TaskRunner) obj).cancel();
                return;
            case 15:
                ((ServiceWorker) obj).release();
                return;
            case 16: {
                AbstractMap viewModelMap = (ViewModelMap) ((ViewModelRegistry) obj).entries;
                if (viewModelMap != null) {
                    for (ViewModelCleanable cleanable : (Collection<ViewModelCleanable>) viewModelMap.values()) {
                        cleanable.dispose();
                    }
                    return;
                }
                return;
            }
            case 17:
                ((TaskContinuation) obj).proceed();
                return;
            case 18: {
                ProgressDialogState progressDialogState = (ProgressDialogState) obj;
                String pendingValue = null;
                boolean marked;
                synchronized ((AtomicMarkableReference) progressDialogState.pendingValue) {
                    marked = ((AtomicMarkableReference) progressDialogState.pendingValue).isMarked();
                    if (marked) {
                        pendingValue = (String) ((AtomicMarkableReference) progressDialogState.pendingValue).getReference();
                        ((AtomicMarkableReference) progressDialogState.pendingValue).set(pendingValue, false);
                    }
                }
                if (marked) {
                    ((StateStore) progressDialogState.store).saveState((String) progressDialogState.key, pendingValue);
                    return;
                }
                return;
            }
            case 19: {
                BillingManager billingManager = (BillingManager) obj;
                ((AtomicReference) billingManager.pendingTask).set(null);
                Map snapshotMap = null;
                synchronized (billingManager) {
                    if (((AtomicMarkableReference) billingManager.pendingSnapshot).isMarked()) {
                        StateSnapshot stateSnapshot = (StateSnapshot) ((AtomicMarkableReference) billingManager.pendingSnapshot).getReference();
                        synchronized (stateSnapshot) {
                            snapshotMap = Collections.unmodifiableMap(new HashMap(stateSnapshot.values));
                        }
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) billingManager.pendingSnapshot;
                        atomicMarkableReference.set((StateSnapshot) atomicMarkableReference.getReference(), false);
                    }
                }
                if (snapshotMap != null) {
                    ProgressDialogState progressDialogState2 = (ProgressDialogState) billingManager.stateOwner;
                    ((StateStore) progressDialogState2.store).saveStateMap((String) progressDialogState2.key, snapshotMap, billingManager.mode);
                    return;
                }
                return;
            }
            case 20:
                W2.a((W2) obj);
                return;
            case 21: {
                WeightReportDetailActivity weightReportDetailActivity = (WeightReportDetailActivity) obj;
                AchievementNotifier achievementNotifier = WeightReportDetailActivity.achievementNotifier;
                if (weightReportDetailActivity.isAlive()) {
                    ViewGroup.LayoutParams layoutParams = weightReportDetailActivity.getSummaryLayout().getLayoutParams();
                    layoutParams.height = weightReportDetailActivity.getSummaryLayout().getMeasuredHeight();
                    weightReportDetailActivity.getSummaryLayout().setLayoutParams(layoutParams);
                    weightReportDetailActivity.summaryLaidOut = true;
                    ConstraintSetEditor constraintSetEditor = new ConstraintSetEditor();
                    constraintSetEditor.cloneFrom(weightReportDetailActivity.getSummaryLayout());
                    constraintSetEditor.clearAnchor(R.id.tv_current_weight_unit, 3);
                    constraintSetEditor.clearAnchor(R.id.tv_current_weight_value, 3);
                    constraintSetEditor.clearAnchor(R.id.tv_goal_unit, 3);
                    constraintSetEditor.clearAnchor(R.id.tv_goal_set, 3);
                    constraintSetEditor.clearAnchor(R.id.tv_goal_value, 3);
                    constraintSetEditor.clearAnchor(R.id.tv_last30day_unit, 3);
                    constraintSetEditor.clearAnchor(R.id.tv_last30day_value, 3);
                    constraintSetEditor.setMargin(R.id.tv_current_weight_value, 3, 0);
                    constraintSetEditor.setMargin(R.id.tv_goal_value, 3, 0);
                    constraintSetEditor.setMargin(R.id.tv_last30day_value, 3, 0);
                    constraintSetEditor.connect(R.id.tv_current_weight_unit, 4, 0, 4);
                    constraintSetEditor.connect(R.id.tv_current_weight_value, 4, R.id.tv_current_weight_unit, 3);
                    constraintSetEditor.connect(R.id.tv_goal_unit, 4, 0, 4);
                    constraintSetEditor.connect(R.id.tv_goal_value, 4, R.id.tv_goal_unit, 3);
                    constraintSetEditor.connect(R.id.tv_goal_set, 3, R.id.tv_current_weight_value, 3);
                    constraintSetEditor.setMargin(R.id.tv_goal_set, 3, weightReportDetailActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                    constraintSetEditor.connect(R.id.tv_last30day_unit, 4, 0, 4);
                    constraintSetEditor.connect(R.id.tv_last30day_value, 4, R.id.tv_last30day_unit, 3);
                    constraintSetEditor.applyTo(weightReportDetailActivity.getSummaryLayout());
                    weightReportDetailActivity.getLast30DayTitle().setText(weightReportDetailActivity.getString(R.string.screen_last30day, StringResolver.resolve("", "")));
                    int screenWidth = AppUtils.getScreenWidth();
                    float dimension = weightReportDetailActivity.getResources().getDimension(R.dimen.cm_dp_24);
                    int dimensionPixelSize = weightReportDetailActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_16);
                    int dimensionPixelSize2 = weightReportDetailActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_10);
                    int dimensionPixelSize3 = weightReportDetailActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_7);
                    float contentWidth = screenWidth - dimension * 2.0f - 7.0f;
                    int cellWidth = (int) (contentWidth / 3.0f);
                    float titleWidth = TextFitUtils.measureTextWidth(weightReportDetailActivity.getLast30DayTitle());
                    float ratio = titleWidth / contentWidth;
                    if (!(0.5f > ratio)) {
                        ratio = 0.5f;
                    }
                    int sidePadding = dimensionPixelSize * 2;
                    int reserved = dimensionPixelSize3 + sidePadding;
                    if (titleWidth > cellWidth) {
                        float guidePercent = (1.0f - ratio) / 2.0f;
                        weightReportDetailActivity.getSummaryLayout().setPadding(dimensionPixelSize, weightReportDetailActivity.getSummaryLayout().getPaddingTop(), dimensionPixelSize, weightReportDetailActivity.getSummaryLayout().getPaddingBottom());
                        ConstraintSetEditor constraintSetEditor2 = new ConstraintSetEditor();
                        constraintSetEditor2.cloneFrom(weightReportDetailActivity.getSummaryLayout());
                        constraintSetEditor2.setGuidelinePercent(guidePercent, R.id.gl_2);
                        constraintSetEditor2.setGuidelinePercent(2.0f * guidePercent, R.id.gl_3);
                        constraintSetEditor2.applyTo(weightReportDetailActivity.getSummaryLayout());
                        float paddedWidth = screenWidth - sidePadding - 7;
                        cellWidth = (int) (guidePercent * paddedWidth);
                        weightReportDetailActivity.columnWidth = (int) (paddedWidth * ratio);
                    } else {
                        weightReportDetailActivity.columnWidth = cellWidth;
                    }
                    int maxWidth = cellWidth - reserved;
                    if (TextFitUtils.measureTextWidth(weightReportDetailActivity.getGoalSetView()) > maxWidth) {
                        weightReportDetailActivity.getGoalSetView().setPadding(dimensionPixelSize2, weightReportDetailActivity.getGoalSetView().getPaddingTop(), dimensionPixelSize2, weightReportDetailActivity.getGoalSetView().getPaddingBottom());
                        maxWidth += (dimensionPixelSize - dimensionPixelSize2) * 2;
                    }
                    TextFitUtils.limitWidth(weightReportDetailActivity.getGoalSetView(), maxWidth);
                    return;
                }
                return;
            }
            case 22: {
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) obj;
                ((LoaderHost) multiRoleHolder.loaderHost).subscribe(new SwitchingCallback(multiRoleHolder, 19));
                return;
            }
            case 23:
                com.inmobi.media.e5.a((com.inmobi.media.e5) obj);
                return;
            case 24:
                com.inmobi.media.p2.a((com.inmobi.media.p2) obj);
                return;
            default:
                com.inmobi.media.v9.a((com.inmobi.media.r6) obj);
                return;
        }
    }
}
