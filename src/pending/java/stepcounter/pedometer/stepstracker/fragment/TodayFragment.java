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
    /** Local broadcast: the step count changed. */
    public static final String ACTION_STEPS_CHANGED = "stepcounter.pedometer.stepstracker.ACTION_STEPS_CHANGED";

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
        IntentFilter filter = new IntentFilter(ACTION_CONFIG_CHANGED);
        filter.addAction(ACTION_STEPS_CHANGED);
        LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(receiver, filter);
        refresh();
    }

    @Override
    public void onDestroyView() {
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
        int steps = StepUtils.todaySteps;
        int goal = Math.max(1, StepUtils.getGoal(context));
        boolean imperial = StepUtils.getUnitType(context) != 0;
        float km = steps * StepUtils.getStride(context) / 100000f;
        Locale locale = getResources().getConfiguration().locale;
        stepsView.setText(String.format(locale, "%,d", steps));
        distanceView.setText(imperial
                ? getString(R.string.today_distance_mi, km * 0.621371f)
                : getString(R.string.today_distance_km, km));
        caloriesView.setText(getString(R.string.today_calories_kcal, StepUtils.todayCalories));
        goalView.setText(getString(R.string.today_goal_progress, Math.min(100, steps * 100 / goal), goal));
        goalProgress.setMax(goal);
        goalProgress.setProgress(Math.min(steps, goal));
        hasPendingUpdate = false;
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

    // ---- the today cards (added by part 01b: the members the card list and its helpers read) ----
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The root view of the tab, while it exists. */
    public View rootView;
    /** Tells the card list whether it shows its compact form (null: the full form). */
    public unnamed.DisplayModeProvider displayModeProvider;
    /** The step card's week strip may slide in when the card binds next. */
    public boolean pendingRefresh;
    /** When the step count last changed (elapsed realtime). */
    public long lastStepEventTime;
    /** A card is being inserted or removed with an animation. */
    public boolean animatingRemoval;

    /** A guide is shown over the list (the list then holds back its own animations). */
    public boolean isGuideShowing() {
        return false;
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
}
