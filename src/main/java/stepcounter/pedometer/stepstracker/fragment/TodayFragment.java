package stepcounter.pedometer.stepstracker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import app.dialog.BaseFragment2;
import app.support.StepUtils;
import stepcounter.pedometer.stepstracker.R;

/**
 * The home tab: today's steps, distance, calories and goal progress, and below them the today cards.
 * It reloads when the step service reports new steps or a setting changes.
 */
public class TodayFragment extends BaseFragment2 {
    public static final String TAG = "TodayFragment";
    /** Local broadcast: a setting that the today screen shows (goal, unit, cards) changed. */
    public static final String ACTION_CONFIG_CHANGED = "stepcounter.pedometer.stepstracker.ACTION_CONFIG_CHANGED";
    /** Local broadcast: the step count changed (the name unnamed.StepUtils.applyStepInfo sends after an edit). */
    public static final String ACTION_STEPS_CHANGED = "ACTION_LOCAL_BROADCAST_UPDATE_STATUS";

    public RecyclerView recyclerView;
    public boolean isPaused = true;
    public boolean hasPendingUpdate;

    private TextView stepsView;
    private TextView distanceView;
    private TextView caloriesView;
    private TextView goalView;
    private ProgressBar goalProgress;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isPaused) {
                hasPendingUpdate = true;
            } else {
                refresh();
            }
        }
    };

    @Override
    public int getTitleRes() {
        return R.string.today;
    }

    @Override
    public int getTabIndex() {
        return R.drawable.vec_ic_main_today;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_today, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepsView = view.findViewById(R.id.tv_today_steps);
        distanceView = view.findViewById(R.id.tv_today_distance);
        caloriesView = view.findViewById(R.id.tv_today_calories);
        goalView = view.findViewById(R.id.tv_today_goal);
        goalProgress = view.findViewById(R.id.pb_today_goal);
        recyclerView = view.findViewById(R.id.rv_today);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        setupCards(view);
        setupAutoTrackingTip(view);
        if (entranceHelper == null) {
            entranceHelper = new stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper(this);
        }
        entranceHelper.bindViews(view);
        IntentFilter filter = new IntentFilter(ACTION_CONFIG_CHANGED);
        filter.addAction(ACTION_STEPS_CHANGED);
        LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(receiver, filter);
        refresh();
    }

    @Override
    public void onDestroyView() {
        autoTrackingTip.unobserveSteps();
        autoTrackingTip.stopPulse();
        autoTrackingTip.destroyed = true;
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeContent();
    }

    @Override
    public void onPause() {
        pauseContent();
        super.onPause();
    }

    /** Reads today's record and shows steps, distance, calories and the goal progress. */
    @Override
    public void refresh() {
        Context context = getContext();
        if (context == null || stepsView == null) {
            return;
        }
        StepUtils.loadTodayData(context);
        int steps = StepUtils.steps;
        int goal = Math.max(1, StepUtils.getGoal(context));
        boolean imperial = StepUtils.getUnitType(context) != 0;
        float km = (float) StepUtils.distance;
        Locale locale = getResources().getConfiguration().locale;
        stepsView.setText(String.format(locale, "%,d", steps));
        distanceView.setText(imperial
                ? getString(R.string.today_distance_mi, km * 0.621371f)
                : getString(R.string.today_distance_km, km));
        caloriesView.setText(getString(R.string.today_calories_kcal, StepUtils.calories));
        goalView.setText(getString(R.string.today_goal_progress, Math.min(100, steps * 100 / goal), goal));
        goalProgress.setMax(goal);
        goalProgress.setProgress(Math.min(steps, goal));
        hasPendingUpdate = false;
        viewModel.stepCount.setValue(steps);
        refreshCards(steps, goal, km, imperial);
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** The tab is hidden or covered: updates wait until it shows again. */
    public void pauseContent() {
        isPaused = true;
    }

    public void resumeContent() {
        isPaused = false;
        refresh();
    }

    /** The entrance of the home tab's achievement ring; the settings tab refreshes it when the combo-days switch turns on. */
    public stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper entranceHelper;

    // ---- the today cards (the members the card list and its helpers read) ----
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The root view of the tab, while it exists. */
    public View rootView;
    /** Tells the card list whether it shows its compact form (null: the full form). */
    public unnamed.DisplayModeProvider displayModeProvider;
    /** The step card's week strip may slide in when the card binds next. */
    public boolean pendingRefresh;
    /** The week strip's days, kept between refreshes (refreshWeekChart then updates only today). */
    private final unnamed.RefreshState weekChart = new unnamed.RefreshState();
    /** When the step count last changed (elapsed realtime). */
    public long lastStepEventTime;
    /** A card is being inserted or removed with an animation. */
    public boolean animatingRemoval;

    /** A guide (the main screen's guide dialog or scroll guide) is shown over the list; the list then holds back its animations. */
    public boolean isGuideShowing() {
        return stepcounter.pedometer.stepstracker.MainActivity.guideShown;
    }

    public boolean isAttached() {
        return isAdded() && getContext() != null;
    }

    /** The card state changed elsewhere (utils.StepUtils): the tab refreshes once it is back on the main thread. */
    public void scheduleStatusCheck() {
        handler.post(this::refresh);
    }

    // ---- what the main screen asks of the home tab ----

    /** Position of the first card of the given kind in the list, or -1. */
    private int positionOf(stepcounter.pedometer.stepstracker.model.ItemType2 type) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == type.ordinal()) {
                return i;
            }
        }
        return -1;
    }

    private boolean isCardVisible(stepcounter.pedometer.stepstracker.model.ItemType2 type) {
        int position = positionOf(type);
        if (position < 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        return position >= lm.findFirstVisibleItemPosition() && position <= lm.findLastVisibleItemPosition();
    }

    private void scrollToCard(stepcounter.pedometer.stepstracker.model.ItemType2 type, boolean defer) {
        int position = positionOf(type);
        if (position < 0) {
            return;
        }
        if (defer) {
            recyclerView.post(() -> recyclerView.smoothScrollToPosition(position));
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void scrollToDrinkCard(boolean defer) {
        scrollToCard(stepcounter.pedometer.stepstracker.model.ItemType2.DRINK, defer);
    }

    public void scrollToWeightCard(boolean defer) {
        scrollToCard(stepcounter.pedometer.stepstracker.model.ItemType2.WEIGHT, defer);
    }

    public void scrollToHeartRateCard(boolean defer) {
        scrollToCard(stepcounter.pedometer.stepstracker.model.ItemType2.HEART_RATE, defer);
    }

    /** The last card of the list is on screen (the list was scrolled to its end). */
    public boolean isLastCardVisible() {
        if (recyclerView == null || recyclerView.getAdapter() == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        int last = recyclerView.getAdapter().getItemCount() - 1;
        return last >= 0 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= last;
    }

    public boolean isDrinkCardVisible() {
        return isCardVisible(stepcounter.pedometer.stepstracker.model.ItemType2.DRINK);
    }

    public boolean isAchievementCardVisible() {
        return isCardVisible(stepcounter.pedometer.stepstracker.model.ItemType2.ACHIEVEMENT);
    }

    public boolean isHeartRateCardVisible() {
        return isCardVisible(stepcounter.pedometer.stepstracker.model.ItemType2.HEART_RATE);
    }

    public boolean isBodyCardVisible() {
        return isCardVisible(stepcounter.pedometer.stepstracker.model.ItemType2.WEIGHT);
    }

    /** The step goal changed: show it again. */
    public void resetStepGoal() {
        refresh();
    }

    /** The home tab's tutorial overlay shows. */
    public boolean isTutorialShowing() {
        return support.TutorialHelper.INSTANCE.isShowing();
    }

    /** Closes the tutorial overlay; it shows only while TutorialHelper says so, and nothing opens it here. */
    public void dismissTutorial() {
    }

    // ---- the today cards under the day's numbers (unnamed.TodayAdapter over the user's card settings) ----

    /** The home tab's card data, shared with the main screen's dialogs (HealthGuideDialog changes the card settings). */
    public stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel viewModel;
    /** The cards shown, in the user's order, and the manage row after them. */
    public final java.util.ArrayList<unnamed.TodayItem> cardItems = new java.util.ArrayList<>();
    public unnamed.TodayAdapter cardAdapter;

    private void setupCards(View view) {
        rootView = view;
        viewModel = new androidx.lifecycle.ViewModelProvider(requireActivity())
                .get(stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel.class);
        cardAdapter = new unnamed.TodayAdapter(this, true, cardItems, (adapter, position, clicked) -> onCardClick(position, clicked));
        recyclerView.setAdapter(cardAdapter);
        // the card settings changed (card guide, manage screen): the list is built again
        viewModel.cardConfig.observe(getViewLifecycleOwner(), config -> refresh());
        // unnamed.FragmentResultCallback is the first-commit observer of this value: it replaces this line once its
        // line 22 (FeatureSwitches, which exists nowhere) compiles
        viewModel.loadingState.observe(getViewLifecycleOwner(),
                summary -> updateItemData(stepcounter.pedometer.stepstracker.model.ItemType2.FOOD_SCAN, summary, true));
        // today's last records, as RecordObserver passes them on after each load
        viewModel.dialogState.observe(getViewLifecycleOwner(),
                record -> updateItemData(stepcounter.pedometer.stepstracker.model.ItemType2.BLOOD_PRESSURE, record, true));
        viewModel.errorState.observe(getViewLifecycleOwner(),
                info -> updateItemData(stepcounter.pedometer.stepstracker.model.ItemType2.HEART_RATE, info, true));
        unnamed.DrinkWaterStateHolder.getInstance().liveData.observe(getViewLifecycleOwner(),
                state -> updateCard(stepcounter.pedometer.stepstracker.model.ItemType2.DRINK, state));
    }

    /** Builds the card list from the card settings (TodayCardConfig) and loads each card's data. */
    private void refreshCards(int steps, int goal, float km, boolean imperial) {
        Context context = getContext();
        if (context == null || cardAdapter == null) {
            return;
        }
        unnamed.StepGoalInfo stepInfo = (unnamed.StepGoalInfo) viewModel.stepInfo.getValue();
        if (stepInfo == null) {
            stepInfo = new unnamed.StepGoalInfo();
        }
        stepInfo.steps = steps;
        stepInfo.goal = goal;
        stepInfo.maxProgress = goal;
        // the week strip under the step card: the last seven days, today last, as the first commit's refreshWeekChart works them out
        stepcounter.pedometer.stepstracker.utils.StepUtils.refreshWeekChart(getActivity(), app.data.StepRecordManager.getCache(), weekChart);
        stepInfo.weekValues = weekChart.count;
        stepInfo.weekGoals = weekChart.ratios;
        stepInfo.weekDays = weekChart.labels;
        viewModel.stepInfo.setValue(stepInfo);

        stepcounter.pedometer.stepstracker.data.TodayCardConfig config = unnamed.ConfigAdapter.loadTodayCardConfig(context);
        cardItems.clear();
        cardItems.add(new unnamed.TodayItem(stepcounter.pedometer.stepstracker.model.ItemType2.WEEK_STATUS, stepInfo));
        boolean hr = false;
        boolean bp = false;
        boolean foodScan = false;
        for (Integer id : config.getConfigList()) {
            stepcounter.pedometer.stepstracker.model.ItemType2 type = stepcounter.pedometer.stepstracker.model.ItemType2.BY_ID.get(id);
            if (type == null || !Boolean.TRUE.equals(config.getStatusMap().get(id))) {
                continue;
            }
            Object data = null;
            switch (type) {
                case EXERCISE:
                    int minutes = StepUtils.seconds / 60;
                    data = new unnamed.ExerciseStatus(
                            String.format(Locale.getDefault(), "%d:%02d", minutes / 60, minutes % 60),
                            imperial ? getString(R.string.today_distance_mi, km * 0.621371f) : getString(R.string.today_distance_km, km),
                            getString(R.string.today_calories_kcal, StepUtils.calories),
                            String.format(Locale.getDefault(), "%,d", steps));
                    break;
                case WEIGHT:
                    data = unnamed.WeightAchievementUtils.getWeightTargetInfo(context);
                    break;
                case DRINK:
                    data = unnamed.DrinkWaterStateHolder.getInstance().getState();
                    break;
                case HEART_RATE:
                    hr = true;
                    data = heartRateInfo;
                    break;
                case BLOOD_PRESSURE:
                    bp = true;
                    data = bpRecord;
                    break;
                case FOOD_SCAN:
                    foodScan = true;
                    data = viewModel.loadingState.getValue();
                    break;
                case COMBO:
                    data = stepInfo;
                    break;
                default:
                    break;
            }
            cardItems.add(new unnamed.TodayItem(type, data));
        }
        cardItems.add(new unnamed.TodayItem(stepcounter.pedometer.stepstracker.model.ItemType2.MANAGE, null));
        cardAdapter.notifyDataSetChanged();
        if (hr) {
            stepcounter.pedometer.stepstracker.utils.BpHrCardUtils.loadTodayHrData(this, new unnamed.RecordObserver(this, false, 1));
        }
        if (bp) {
            stepcounter.pedometer.stepstracker.utils.BpHrCardUtils.loadTodayBpData(this, new unnamed.RecordObserver(this, false, 0));
        }
        if (foodScan) {
            viewModel.loadTodayFoodScanInfo(context);
        }
    }

    /** New data for the card of this kind (loaded in the background); null keeps the card's empty state. */
    private Object updateCard(stepcounter.pedometer.stepstracker.model.ItemType2 type, Object data) {
        if (cardAdapter == null || data == null) {
            return null;
        }
        for (int i = 0; i < cardItems.size(); i++) {
            if (cardItems.get(i).itemType == type) {
                cardItems.get(i).data = data;
                cardAdapter.notifyItemChanged(i);
            }
        }
        return null;
    }

    /** Today's last blood pressure and heart rate records, as the cards show them (RecordObserver keeps them). */
    public stepcounter.pedometer.stepstracker.bp.core.data.BPRecord bpRecord;
    public stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo heartRateInfo;

    /** The context the card texts are made with, or null while detached. */
    public Context z() {
        return getContext();
    }

    /** The food scan card's lock state when first seen (null before); FragmentResultCallback reports each change once. */
    public Boolean lastFlag;
    public boolean sentOtherNotice;
    public boolean sentWaterNotice;

    /** A card of this kind is in the list. */
    public boolean hasItem(stepcounter.pedometer.stepstracker.model.ItemType2 type) {
        for (unnamed.TodayItem item : cardItems) {
            if (item.itemType == type) {
                return true;
            }
        }
        return false;
    }

    /** New data for the cards of this kind; with force the card is drawn again even when the data object is the same. */
    public void updateItemData(stepcounter.pedometer.stepstracker.model.ItemType2 type, Object data, boolean force) {
        if (cardAdapter == null) {
            return;
        }
        for (int i = 0; i < cardItems.size(); i++) {
            unnamed.TodayItem item = cardItems.get(i);
            if (item.itemType == type && (force || item.data != data)) {
                item.data = data;
                cardAdapter.notifyItemChanged(i);
            }
        }
    }

    /** A card's control was tapped: the main screen handles the manage, unlock, goal and "more" buttons, a card opens its screen. */
    private void onCardClick(int position, View clicked) {
        Context context = getContext();
        if (context == null || position < 0 || position >= cardItems.size()) {
            return;
        }
        int id = clicked.getId();
        if (id == R.id.tv_manage || id == R.id.tv_water_locked || id == R.id.include_today_drink_locked_grid
                || id == R.id.iv_more_end || id == R.id.tv_goal) {
            postPendingUpdate(2, id);
            return;
        }
        Class<?> screen;
        switch (cardItems.get(position).itemType) {
            case DRINK:
                screen = stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity.class;
                break;
            case WEIGHT:
                screen = stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity.class;
                break;
            case HEART_RATE:
                screen = stepcounter.pedometer.stepstracker.hr.HrHistoryActivity.class;
                break;
            case BLOOD_PRESSURE:
                screen = stepcounter.pedometer.stepstracker.bp.BpHistoryActivity.class;
                break;
            case FOOD_SCAN:
                screen = stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity.class;
                break;
            default:
                return;
        }
        startActivity(new Intent(context, screen));
    }

    // ---- the auto-tracking tip at the bottom of the tab (unnamed.AutoTrackingTip and AutoTrackingHelper read these) ----

    /** The tip telling that steps are counted on their own; shown once, after the first cards were laid out. */
    public unnamed.AutoTrackingTip autoTrackingTip;
    /** The floating widget entry the tip gives way to. */
    public final WidgetFloatingEntryHelper floatingEntryHelper = new WidgetFloatingEntryHelper();

    public unnamed.HostActivity getHostActivity() {
        return w();
    }

    public androidx.lifecycle.LifecycleOwner getViewOwner() {
        return getViewLifecycleOwner();
    }

    private void setupAutoTrackingTip(View view) {
        autoTrackingTip = new unnamed.AutoTrackingTip(this);
        autoTrackingTip.viewStub = view.findViewById(R.id.vs_auto_tracking_tip);
        autoTrackingTip.recyclerView = recyclerView;
        recyclerView.post(() -> {
            if (isAttached() && !autoTrackingTip.destroyed && autoTrackingTip.canShow(true)) {
                autoTrackingTip.inflateAndShow();
            }
        });
    }
}
