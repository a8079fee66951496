/*
 * Shows a help screen of expandable questions in a vertical list. It runs either as a plain
 * instructions page or, when started in feedback mode, beneath an apology header in place of the
 * toolbar. onCreate calls bindViews, readIntentExtras and setupViews in that order: the intent
 * extras set the mode, the mode decides the layout and which rows buildItems adds, and the adapter
 * then renders the shared items list. Taps come back through onItemClicked, which keeps one row
 * open at a time or records answers in queryAnswers keyed by instruction type. Scrolls, closes and
 * feedback taps are reported to Analytics.
 */
package stepcounter.pedometer.stepstracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import ce.AppUtils;
import ce.StepSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.widgets.CatchLinearLayoutManager;

import vd.InstructionItem;

import yc.InstructionsAdapter;
import yc.PageTrackable;
import z3.Analytics;

/**
 * Serves as its own adapter click listener through setItemClickListener(this), so every row and
 * button tap in the list reaches onItemClicked.
 */
public class InstructionsListActivity extends BaseActivity implements PageTrackable {

    private Toolbar toolbar;
    RecyclerView listView;

    List<InstructionItem> items;
    InstructionsAdapter adapter;

    /**
     * Read from the "key_as_feedback" extra; it chooses the layout, adds the extra leading row,
     * widens the stop-counting check and picks the source tag.
     */
    boolean asFeedback = false;
    TextView feedbackText;
    TextView closeText;
    View sorryHeader;
    private ConstraintLayout rootLayout;
    private ActionBar actionBar;
    /**
     * Taken from the "star" extra, 0 when absent, and passed along with every feedback call from
     * this page.
     */
    private int star;

    /**
     * Ordinals double as item types and as answer keys: DEFAULT is 0, how_to 1 and so on up to
     * goal at 10, while MAX at 11 only marks the upper bound.
     */
    public enum InstructionType {
        DEFAULT,
        how_to,
        stop_counting,
        shake_phone,
        in_car_steps,
        accuracy,
        placement,
        battery_saving,
        privacy,
        calories_distance,
        goal,
        MAX;

        /**
         * Filled on first use so that later lookups reuse one array instead of copying values() on
         * each call.
         */
        private static InstructionType[] cachedValues = null;

        /**
         * Indexes 0 through 10 map to their constant, for example fromIndex(2) gives
         * stop_counting; 11, -1 or any other out-of-range value falls back to DEFAULT.
         */
        public static InstructionType fromIndex(int index) {
            if (cachedValues == null) {
                cachedValues = InstructionType.values();
            }
            if (index < MAX.ordinal() && index >= DEFAULT.ordinal()) {
                return cachedValues[index];
            }
            return DEFAULT;
        }
    }

    /**
     * Gives "low" in feedback mode and "instruct" otherwise; the same value serves as the query
     * tag and is passed when opening stop-counting settings.
     */
    private String getSourceTag() {
        return asFeedback ? "low" : "instruct";
    }

    /**
     * Keys are "key_instruction_query" plus the type ordinal, so placement uses
     * "key_instruction_query6"; values are the answer codes set in onItemClicked.
     */
    HashMap<String, Integer> queryAnswers = new HashMap<>();

    /**
     * Stamps the item with the type ordinal, which fromIndex turns back into a type on click, and
     * loads any stored answer, using 0 when the key is missing.
     */
    private void restoreQueryAnswer(InstructionItem item, InstructionType type) {
        final int key = type.ordinal();
        item.setType(key);
        Integer val = queryAnswers.get("key_instruction_query" + key);
        item.queryAnswer = val == null ? 0 : val;
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Fires one track event for each onScrolled callback, so a single fling can report
            // many times.
            Analytics.getInstance().track();
        }
    };

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        listView = findViewById(R.id.instruction_list);
        // The public recyclerView field is pointed at the same list view so other code reaches the
        // list under that name.
        recyclerView = listView;
        feedbackText = findViewById(R.id.tv_feedback);
        closeText = findViewById(R.id.tv_close);
        sorryHeader = findViewById(R.id.l_sorry_header);
        rootLayout = findViewById(R.id.root);
    }

    /**
     * Must run after bindViews because the feedback branch edits rootLayout. With a null intent,
     * or missing extras, the mode stays false, star stays 0 and fromDeepLink false.
     */
    private void readIntentExtras() {
        items = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            asFeedback = intent.getBooleanExtra("key_as_feedback", false);
            star = intent.getIntExtra("star", 0);
            fromDeepLink = intent.getBooleanExtra("key_from_deep_link", false);
            sourceId = star;
        }

        if (asFeedback) {
            // Place the list below the sorry header instead of the toolbar
            ConstraintSet cs = new ConstraintSet();
            // Cloning copies the layout's current constraints, so only the list's top edge changes
            // when the set is applied back.
            cs.clone(rootLayout);
            cs.clear(R.id.instruction_list, ConstraintSet.TOP);
            cs.connect(R.id.instruction_list, ConstraintSet.TOP, R.id.l_sorry_header, ConstraintSet.BOTTOM);
            cs.applyTo(rootLayout);
        }

        buildItems(items);
    }

    /**
     * Clears the list first so a rebuild does not duplicate rows; rows appear in the order added
     * here. Only rows passed through restoreQueryAnswer get an instruction type and a stored
     * answer.
     */
    private void buildItems(List<InstructionItem> items) {
        items.clear();

        InstructionItem tItem;

        // In feedback mode a row of view type 38 is put ahead of every other row.
        if (asFeedback) {
            tItem = new InstructionItem();
            tItem.setViewType(38);
            items.add(tItem);
        }

        tItem = new InstructionItem();
        tItem.setViewType(36);
        tItem.setTitle(getString(R.string.explore_tag_hot));
        items.add(tItem);

        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.how_to_ins_title));
        tItem.setTag("how");
        tItem.setContent(getText(R.string.how_to_ins_content));
        restoreQueryAnswer(tItem, InstructionType.how_to);
        items.add(tItem);

        StepSettings stepSettings = StepSettings.getInstance(this);
        // && binds tighter than ||, so the row shows when feedback mode and the feedback check
        // both pass, or when the general check passes alone.
        if (asFeedback && stepSettings.shouldShowStopCountingForFeedback(this, true) || stepSettings.shouldShowStopCounting(this, true)) {
            tItem = new InstructionItem();
            tItem.setViewType(11);
            tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
            tItem.setTitle(getString(R.string.stop_counting_ins_title));
            tItem.setTag("stop");
            tItem.setContent(getText(R.string.stop_counting_ins_content));
            restoreQueryAnswer(tItem, InstructionType.stop_counting);
            items.add(tItem);
        }

        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.shake_phone_title));
        tItem.setTag("shake");
        tItem.setContent(getText(R.string.shake_phone_content));
        restoreQueryAnswer(tItem, InstructionType.shake_phone);
        items.add(tItem);

        // From this row on, every row except the "other" section row also carries an icon drawn at
        // scale 0.5F.
        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setIcon(R.drawable.ic_counting);
        tItem.setIconScale(0.5F);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.in_car_steps_ins_title));
        tItem.setTag("drive");
        tItem.setContent(getText(R.string.in_car_steps_ins_content));
        restoreQueryAnswer(tItem, InstructionType.in_car_steps);
        items.add(tItem);

        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setIcon(R.drawable.ic_accuracy);
        tItem.setIconScale(0.5F);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.accuracy_ins_title));
        tItem.setTag("accuracy");
        tItem.setContent(getText(R.string.accuracy_ins_content));
        restoreQueryAnswer(tItem, InstructionType.accuracy);
        items.add(tItem);

        tItem = new InstructionItem();
        tItem.setViewType(36);
        tItem.setTitle(getString(R.string.other));
        items.add(tItem);

        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setIcon(R.drawable.ic_placement);
        tItem.setIconScale(0.5F);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.placement_ins_title));
        tItem.setTag("suggest");
        tItem.setContent(getText(R.string.placement_ins_content));
        restoreQueryAnswer(tItem, InstructionType.placement);
        items.add(tItem);

        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setIcon(R.drawable.ic_battery);
        tItem.setIconScale(0.5F);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.battery_saving_ins_title));
        tItem.setTag("save");
        tItem.setContent(getText(R.string.battery_saving_ins_content));
        restoreQueryAnswer(tItem, InstructionType.battery_saving);
        items.add(tItem);

        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setIcon(R.drawable.ic_privacy);
        tItem.setIconScale(0.5F);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.privacy_ins_title));
        tItem.setTag("privacy");
        tItem.setContent(getText(R.string.privacy_ins_content));
        restoreQueryAnswer(tItem, InstructionType.privacy);
        items.add(tItem);

        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setIcon(R.drawable.ic_calories);
        tItem.setIconScale(0.5F);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.calories_distance_time_ins_title));
        tItem.setTag("cal");
        tItem.setContent(getText(R.string.calories_distance_time_ins_content));
        restoreQueryAnswer(tItem, InstructionType.calories_distance);
        items.add(tItem);

        tItem = new InstructionItem();
        tItem.setViewType(11);
        tItem.setIcon(R.drawable.ic_step_goal);
        tItem.setIconScale(0.5F);
        tItem.setArrowIcons(R.drawable.vec_ic_up, R.drawable.vec_ic_down);
        tItem.setTitle(getString(R.string.goal_ins_title));
        tItem.setTag("goal");
        tItem.setContent(getText(R.string.goal_ins_content));
        restoreQueryAnswer(tItem, InstructionType.goal);
        items.add(tItem);
    }

    /**
     * Depends on asFeedback and items having been set by readIntentExtras. The close text is only
     * wired in normal mode, and the header action only in feedback mode.
     */
    private void setupViews() {
        if (!asFeedback) {
            setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(AppUtils.formatToolbarTitle(this, getString(R.string.instructions)));
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
            closeText.setOnClickListener(this::onCloseClicked);
        } else {
            toolbar.setVisibility(View.GONE);
            sorryHeader.setVisibility(View.VISIBLE);
            sorryHeader.findViewById(R.id.iv_action).setOnClickListener(this::onSorryActionClicked);
        }

        // The source string sent with the feedback page differs by mode: "instruction_from_rate"
        // in feedback mode, "instruction" otherwise.
        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().track();
                if (asFeedback) {
                    MyFeedbackSendActivity.instance.open(InstructionsListActivity.this, "instruction_from_rate", star);
                } else {
                    MyFeedbackSendActivity.instance.open(InstructionsListActivity.this, "instruction", star);
                }
            }
        });
        // The adapter holds the same items list, so the edits onItemClicked makes to items show
        // once notifyItemChanged is called.
        adapter = new InstructionsAdapter(this, items);
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new CatchLinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Adding the scroll listener 100 ms later keeps the first layout pass, which can also call
        // onScrolled, from being counted as a scroll.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    listView.addOnScrollListener(scrollListener);
                }
            }
        }, 100);
    }

    /**
     * Tracks the close before finishing; the sorry-header action finishes without tracking.
     */
    private void onCloseClicked(View view) {
        Analytics.getInstance().track();
        finish();
    }

    private void onSorryActionClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
        bindViews();
        readIntentExtras();
        setupViews();
        // Runs after setup so the settings state update and broadcast follow a fully built page.
        notifySettingsChanged();
    }

    private void notifySettingsChanged() {
        AppUtils.updateSettingState(this, 2);
        // Any local receiver registered for this action in the app's process gets the broadcast
        // and can refresh its settings list.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("ACTION_LOCAL_BROADCAST_UPDATE_SETTING_LIST"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener that the delayed post may have added, so no scroll callbacks
        // arrive after destruction.
        if (listView != null) {
            listView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the page like the close text, tracking first; other items fall
        // through to the base class.
        if (item.getItemId() == android.R.id.home) {
            Analytics.getInstance().track();
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the page in normal mode with star 0.
     */
    public static void start(Context context) {
        launch(context, false, 0);
    }

    /**
     * Does not set "key_from_deep_link", so readIntentExtras reads it as false.
     */
    public static void launch(Context context, boolean asFeedback, int star) {
        Intent intent = new Intent(context, InstructionsListActivity.class);
        intent.putExtra("key_as_feedback", asFeedback);
        intent.putExtra("star", star);
        AppUtils.startActivitySafely(context, intent);
    }

    @Override
    public String getQueryTag() {
        return getSourceTag();
    }

    @Override
    public String getPageName() {
        return "说明页面";
    }


    /**
     * 滚动到指定位置
     */
    public void scrollToItem(final int position) {
        // Scrolls only when the row has no laid-out view or is not completely visible; a fully
        // visible row is left still, and nothing happens without a layout manager.
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();

        if (null != layoutManager){

            View lView = layoutManager.findViewByPosition(position);

            if ( (null == lView) || (!layoutManager.isViewPartiallyVisible(lView, true, true))){
                layoutManager.scrollToPosition(position);
            }
        }

    }

    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, final int position, Object child) {
        // A negative position, such as -1 for a row no longer bound, is ignored before items.get
        // could throw.
        if (position < 0) {
            return;
        }

        final InstructionItem item = items.get(position);
        // Rows without a stored instruction type resolve through fromIndex, which gives DEFAULT
        // for any out-of-range index.
        InstructionType type = InstructionType.fromIndex(item.getType());
        boolean isSelected = item.isExpanded();

        boolean isCallbackOverride = false;

        // A null child means the row itself was tapped, which toggles its expansion.
        if (child == null) {
            item.setExpanded(!isSelected);
            adapter.notifyItemChanged(position);

            // Every other open row is collapsed and refreshed, so at most one row stays expanded
            // after a row tap.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (i != position) {
                    final InstructionItem other = items.get(i);

                    if (other.isExpanded()) {
                        other.setExpanded(false);

                        adapter.notifyItemChanged(i);
                    }
                }
            }

            // Scrolls only when the row was just opened; posting waits until the pending item
            // change has been laid out.
            if (!isSelected) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToItem(position);
                    }
                });

            }

        } else if (child instanceof Integer) {
            // The child is the id of the tapped view inside the row: yes stores 1, no stores 2,
            // and the three follow-up choices store 12, 22 and 32.
            final int id = (Integer) child;
            switch (id) {
                case R.id.tv_feedback_q_yes: {
                    item.queryAnswer = 1;
                    break;
                }
                case R.id.tv_feedback_q_no: {
                    item.queryAnswer = 2;
                    break;
                }
                case R.id.rb_feedback_qno_hard: {
                    item.queryAnswer = 12;
                    break;
                }
                case R.id.rb_feedback_qno_not: {
                    item.queryAnswer = 22;
                    break;
                }
                case R.id.rb_feedback_qno_other: {
                    item.queryAnswer = 32;

                    // Sends the row title with question marks stripped, so "Why?" becomes "Why",
                    // together with the item's feedback id and the star.
                    MyFeedbackSendActivity.instance.sendFeedback(InstructionsListActivity.this, "instruction_other",
                            item.getTitle().toString().replace("?", ""),
                            String.valueOf(item.getFeedbackId()),star);

                    break;
                }
                // Tapping the row content stores no answer; for the stop-counting row it opens the
                // stop-counting settings with this page's source tag.
                case R.id.ll_content: {
                    isCallbackOverride = true;

                    if (type == InstructionType.stop_counting) {
                        StepSettings.getInstance(this).openStopCountingSettings(this, true, getSourceTag());
                    }

                    break;
                }
                default: {
                    isCallbackOverride = true;
                    break;
                }
            }

            // Only answer buttons reach this step: tapping no on the placement row stores 2 under
            // "key_instruction_query6" and redraws that row.
            if (!isCallbackOverride) {
                queryAnswers.put("key_instruction_query" + type.ordinal(), item.queryAnswer);

                adapter.notifyItemChanged(position);
            }
        }

    }


    // The names other code of the app uses for this page and its parts.
    public static final String TAG = "InstructionsListActivity";
    public static final String tag = TAG;
    public RecyclerView recyclerView;
    /**
     * Refers to the same listener object as scrollListener; that field is declared earlier, so its
     * value is already set when this initializer runs.
     */
    public final RecyclerView.OnScrollListener recyclerCallback = scrollListener;
    /** The star rating the page was opened with. */
    public int sourceId;
    /** Opened from a link outside the settings list. */
    public boolean fromDeepLink;

    /**
     * Same as launch: opens the page in the given mode and leaves the deep-link flag unset.
     */
    public static void start(Context context, boolean asFeedback, int star) {
        launch(context, asFeedback, star);
    }

    /**
     * Like launch, but also sets "key_from_deep_link", which readIntentExtras copies into
     * fromDeepLink.
     */
    public static void start(Context context, boolean asFeedback, boolean fromDeepLink, int star) {
        Intent intent = new Intent(context, InstructionsListActivity.class);
        intent.putExtra("key_as_feedback", asFeedback);
        intent.putExtra("key_from_deep_link", fromDeepLink);
        intent.putExtra("star", star);
        AppUtils.startActivitySafely(context, intent);
    }

    /** Counts a visit to the help (event, action, detail) with the page's analytics. */
    public void showInstructions(String event, String action, String detail) {
        Analytics.getInstance().track();
    }
}
