/*
 * Shows a settings screen that lists profile and display preferences in a RecyclerView, opens a
 * popup or picker dialog when a row is clicked, saves the choice through StepUtils and redraws the
 * row. onCreate reads an int launch mode from the intent, then calls bindViews, initData and
 * setupViews in that order, because the adapter needs the list that initData fills and the view
 * that bindViews finds. Each MenuEntry stores an ItemType ordinal through setIconWidth.
 * onItemClicked maps that ordinal back to pick a handler, and findItemPosition uses it to scroll
 * to and ripple a row that the intent asks for. One receiver, registered both locally and on the
 * context, rebuilds the rows when certain broadcasts arrive.
 */
package stepcounter.pedometer.stepstracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.list.ItemClickListener;
import app.settings.list.ReportAdapter;
import analytics.Analytics;
import basedialog.BasePickerDialog;
import basedialog.DialogAction;
import app.startup2.StringDecoder;
import app.receiver.GroupedCornerDecoration;
import app.dialogs.DistancePickerDialog;
import app.dialogs.GoalPickerDialog;
import app.dialogs.OptionPickerDialog;
import app.dialogs.OptionPickerDialog2;
import app.dialogs.ReminderPickerDialog;
import stepcounter.pedometer.stepstracker.model.ItemType;
import app.backup.MenuEntry;
import language.LanguageApplier;
import listener.ClickListener;
import setup.ScreenSetup;
import stepcounter.pedometer.stepstracker.view.RippleView;
import app.support.AnalyticsLogger;
import app.support.DialogHelper;
import app.support.LocaleManager;
import app.support.PopupListenerHolder;
import app.support.StepMetrics;
import app.support.StepUtils;
import app.support.WeightAchievementHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter calls back into onItemClicked for row clicks, because setupViews registers this
 * activity as its listener.
 */
public class SettingListConfigActivity extends BaseActivity implements ItemClickListener {

    RecyclerView listView;
    List<MenuEntry> items;
    ReportAdapter adapter;
    /**
     * Read from EXTRA_CONFIG_INDEX in onCreate and 0 when the extra is absent; the value 3 leaves
     * the list empty and switches the title and the ad unit id.
     */
    int launchMode = 0;
    /**
     * Key for the int launch mode: start writes it and onCreate reads it.
     */
    public static final String EXTRA_CONFIG_INDEX = StringDecoder.decode("", "");
    /** The same extra under the name the settings list uses. */
    public static final String EXTRA_INDEX = EXTRA_CONFIG_INDEX;

    /**
     * Static, so it is shared by every instance and outlives a recreated activity; END means no
     * row is pending, and scrollToPendingItem acts only on values strictly between START and END.
     */
    private static ItemType pendingItemType = ItemType.END;
    /**
     * Keeps scheduleScroll from posting a second runnable while one is still queued.
     */
    private boolean scrollPending = false;

    /**
     * Set in onCreate and set back to null in onDestroy, so unregistration happens at most once
     * per instance.
     */
    private SettingChangeReceiver changeReceiver = null;

    /**
     * Records a row to scroll to only when the intent's boolean extra is true; otherwise any
     * earlier pending request is left as it was.
     */
    private void setPendingFromIntent(ItemType type, Intent intent) {
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            pendingItemType = type;
            scheduleScroll();
        }
    }

    /**
     * The int is stored under EXTRA_CONFIG_INDEX and becomes launchMode in onCreate.
     */
    public static void start(Context context, int strAchievements) {
        Intent intent = new Intent(context, SettingListConfigActivity.class);
        intent.putExtra(EXTRA_CONFIG_INDEX, strAchievements);
        StepUtils.startActivitySafely(context, intent);
    }

    /**
     * Must run before initData and setupViews, which both depend on listView being found.
     */
    private void bindViews() {
        listView = findViewById(R.id.rv_list);
    }

    /**
     * Three labels used as the gender row's choices, indexed directly by the StepUtils gender
     * value.
     */
    String[] modeOptions;
    /**
     * Two labels used as the unit row's choices, indexed directly by the StepUtils unit type.
     */
    String[] displayOptions;
    /**
     * Eighty goal values, where index i holds (i + 1) * 500, the same formula the STEP_GOAL
     * confirm handler applies.
     */
    String[] stepGoalOptions;
    /**
     * Labels indexed by the stored first-day-of-week value, for both the row subtitle and the day
     * picker.
     */
    String[] optionLabels;
    String[] optionValues;
    String[] extraOptions;
    /**
     * Label of the stride row, built from two strings joined by a decoded separator.
     */
    String headerLabel;
    int[] slotCounts;
    /**
     * Position of the stored age within valueOptions; it stays 0 when the age falls outside the
     * listed range.
     */
    int selectedIndex = 0;
    /**
     * Age read in initData, kept in step with the saved value by the AGE confirm handler.
     */
    int selectedValue;
    /**
     * Ages 6 to 100 as strings, 95 entries, where index i holds 6 + i.
     */
    String[] valueOptions;

    /**
     * Builds every label array from resources, then fills items; launchMode must already be set,
     * because refreshItems checks it.
     */
    private void initData() {
        modeOptions = new String[]{
            getString(2131886583),
            getString(2131886379),
            getString(2131886772)
        };
        String timeString = getString(2131887252).toLowerCase();
        String glucoseString = getString(2131887254).toLowerCase();
        String language = LocaleManager.getLanguage(this);
        String timeSuffix;
        String glucoseSuffix;
        // A suffix is added to the two unit labels unless the locale's language matches one of the
        // listed values or prefixes, in which case both suffixes stay empty.
        if (!language.equals(StringDecoder.decode("", ""))
            && !language.equals(StringDecoder.decode("", ""))
            && !language.equals(StringDecoder.decode("", ""))
            && !language.equals(StringDecoder.decode("", ""))
            && !language.equals(StringDecoder.decode("", ""))
            && !language.startsWith(StringDecoder.decode("", ""))) {
            timeSuffix = StringDecoder.decode("", "") + timeString;
            glucoseSuffix = StringDecoder.decode("", "") + glucoseString;
        } else {
            timeSuffix = "";
            glucoseSuffix = "";
        }
        headerLabel = getString(2131886420) + StringDecoder.decode("", "") + getString(2131887065);
        displayOptions = new String[]{getString(2131887251) + StringDecoder.decode("", "") + getString(2131887246) + timeSuffix,
            getString(2131887253) + StringDecoder.decode("", "") + getString(2131887247) + glucoseSuffix};
        extraOptions = new String[]{getString(2131886328)};
        optionLabels = getResources().getStringArray(2130903044);
        optionValues = getResources().getStringArray(2130903043);
        // Trace: index 0 gives "500", index 19 gives "10000" and index 79 gives "40000".
        stepGoalOptions = new String[80];
        for (int i2 = 0; i2 < stepGoalOptions.length; i2++) {
            stepGoalOptions[i2] = String.valueOf((i2 + 1) * 500);
        }
        slotCounts = new int[2];
        // The age is read once here; later changes flow only through the AGE handler or a rebuild.
        selectedValue = StepUtils.getAge(this);
        valueOptions = new String[95];
        // Example: a stored age of 30 matches at i2 = 24 (6 + 24), so selectedIndex becomes 24; an
        // age outside 6 to 100 matches nothing.
        for (int i2 = 0; i2 < valueOptions.length; i2++) {
            int val = 6 + i2;
            if (val == selectedValue) {
                selectedIndex = i2;
            }
            valueOptions[i2] = String.valueOf(val);
        }

        // The list is created only once; later rebuilds clear and refill this same object, which
        // the adapter and the item decoration also hold.
        items = new ArrayList<>();
        refreshItems();
    }

    /**
     * Called from initData, the broadcast receiver and the unit popup; in mode 3 the list is left
     * untouched and stays empty.
     */
    private void refreshItems() {
        if (launchMode != 3) {
            buildItems(items);
        }
    }

    /**
     * Clears first, so repeated calls replace the rows rather than append to them. Rows are added
     * in a fixed order, with setOrder 0 on the first five and 1 on the last three. Every row that
     * has a handler stores its ItemType ordinal through setIconWidth, which is what onItemClicked
     * and findItemPosition read.
     */
    private void buildItems(List<MenuEntry> items) {
        items.clear();

        int badge = ContextCompat.getColor(this, R.color.dark_232327);
        MenuEntry menuEntry2 = new MenuEntry();
        menuEntry2.setTag(37);
        menuEntry2.setLabel(getString(2131886808));
        menuEntry2.setBadge(badge);
        menuEntry2.setOrder(0);
        items.add(menuEntry2);

        MenuEntry menuEntry4_w = new MenuEntry();
        menuEntry4_w.setTag(6);
        menuEntry4_w.setLabel(getString(2131887295));
        // The WEIGHT confirm handler rewrites this subtitle after saving.
        menuEntry4_w.setSubtitle(StepUtils.getWeightLabel(this));
        menuEntry4_w.setIconWidth(ItemType.WEIGHT.ordinal());
        menuEntry4_w.setTooltip(getString(2131887296));
        menuEntry4_w.setBadge(badge);
        menuEntry4_w.setOrder(0);
        items.add(menuEntry4_w);

        MenuEntry item_us = new MenuEntry();
        item_us.setTag(6);
        item_us.setLabel(headerLabel);

        item_us.setSubtitle(StepUtils.getStrideString(this));
        item_us.setIconWidth(ItemType.STEP_LENGTH.ordinal());
        item_us.setTooltip(getString(2131886421));
        item_us.setBadge(badge);
        item_us.setOrder(0);
        items.add(item_us);

        int currentGenderIndex = StepUtils.getGender(this);
        MenuEntry menuEntry1_g = new MenuEntry();
        menuEntry1_g.setTag(10);
        menuEntry1_g.setLabel(getString(2131886390));
        menuEntry1_g.setChoices(modeOptions);
        // The stored gender value serves as the index into the three modeOptions labels.
        menuEntry1_g.setSelectedIndex(currentGenderIndex);
        menuEntry1_g.setIconWidth(ItemType.GENDER.ordinal());
        menuEntry1_g.setTooltip(getString(2131886391));
        menuEntry1_g.setBadge(badge);
        menuEntry1_g.setOrder(0);
        items.add(menuEntry1_g);

        MenuEntry menuEntry1 = new MenuEntry();
        menuEntry1.setTag(10);
        menuEntry1.setLabel(getString(2131886178));
        // Shows the age itself; the AGE handler updates this subtitle together with the selected
        // index.
        menuEntry1.setSubtitle(String.valueOf(selectedValue));
        menuEntry1.setChoices(valueOptions);
        menuEntry1.setSelectedIndex(selectedIndex);
        menuEntry1.setIconWidth(ItemType.AGE.ordinal());
        menuEntry1.setTooltip(getString(2131886993));
        menuEntry1.setBadge(badge);
        menuEntry1.setOrder(0);
        items.add(menuEntry1);

        MenuEntry menuEntry3 = new MenuEntry();
        menuEntry3.setTag(37);
        menuEntry3.setLabel(getString(2131886772));
        menuEntry3.setBadge(badge);
        menuEntry3.setOrder(1);
        items.add(menuEntry3);

        int currentUnit = StepUtils.getUnitType(this);
        MenuEntry item_unit = new MenuEntry();
        item_unit.setTag(10);
        item_unit.setLabel(getString(2131887257));
        item_unit.setChoices(displayOptions);
        // The stored unit type serves as the index into the two displayOptions labels.
        item_unit.setSelectedIndex(currentUnit);
        item_unit.setIconWidth(ItemType.UNIT.ordinal());
        item_unit.setBadge(badge);
        item_unit.setOrder(1);
        items.add(item_unit);

        MenuEntry item_first_day_of_week = new MenuEntry();
        item_first_day_of_week.setTag(6);
        item_first_day_of_week.setLabel(getString(2131886382));
        item_first_day_of_week.setIconWidth(ItemType.FIRST_DAY_OF_WEEK.ordinal());
        int dayOfWeek = StepUtils.getFirstDayOfWeek(this);
        // The stored day is used as an index, so it has to lie within the length of optionLabels.
        item_first_day_of_week.setSubtitle(this.optionLabels[dayOfWeek]);
        item_first_day_of_week.setBadge(badge);
        item_first_day_of_week.setOrder(1);
        items.add(item_first_day_of_week);
    }

    /**
     * Wires the close button, picks the title by launch mode and attaches the adapter and item
     * decoration to the shared items list.
     */
    private void setupViews() {

        findViewById(R.id.iv_close).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                Analytics.getInstance().recordExit();
                finish();
            }
        });

        TextView txtTitle = findViewById(R.id.tv_toolbar_title);
        if (launchMode == 3) {
            txtTitle.setText(StepUtils.passThroughText(this, getString(2131886956)));
        } else {
            txtTitle.setText(StepUtils.passThroughText(this, getString(2131886629)));

        }

        adapter = new ReportAdapter(this, items);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this));

        // The decoration receives the same list reference, so it follows later rebuilds without
        // being replaced.
        listView.addItemDecoration(new GroupedCornerDecoration<>(this, items, 0.0F, 8.0F, 16.0F));
    }

    /**
     * Clicks within 1000 ms of the last accepted one are dropped. For popup rows the item argument
     * is used as the anchor View, and for NOTIFICATION as the current Boolean state.
     */
    @Override
    public void onItemClicked(final RecyclerView.Adapter listAdapter, final int position, Object item) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            // The timestamp is taken before the position check, so a click on a negative position
            // still starts a new one-second window.
            lastClickTime = SystemClock.elapsedRealtime();
            if (position < 0) {
                return;
            }
            // Final so that the dialog callbacks can update this row object after the method has
            // returned.
            final MenuEntry entry = items.get(position);
            // Turns the ordinal stored by setIconWidth back into an ItemType to choose the handler
            // below.
            final ItemType itemType = ItemType.fromOrdinal(entry.getIconWidth());
            // Only rows with a real type log the click event.
            if (itemType != ItemType.NONE) {
                AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), itemType.name(), null);
            }


            switch (itemType) {
                case GENDER: {
                    // Anchored at the clicked view, with the row's current choice preselected.
                    DialogHelper.showPopupMenuWithOffset(this, (View) item, entry.getChoices(), entry.getSelectedIndex(), new DialogHelper.PopupListener() {
                        @Override
                        public void onItemSelected(int which) {
                            // The popup can report a choice after the activity has finished, so
                            // nothing is saved then.
                            if (!isActivityAlive()) {

                                return;
                            }

                            // Picking the option that is already selected saves nothing and sends
                            // nothing.
                            if (which != entry.getSelectedIndex()) {
                                StepUtils.setGender(SettingListConfigActivity.this, which, true);
                                AnalyticsLogger.logEvent(SettingListConfigActivity.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    which == 0 ? StringDecoder.decode("", "") : which == 2 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), null);

                                entry.setSelectedIndex(which);
                                listAdapter.notifyDataSetChanged();

                                // A local broadcast tells other components in the process that the
                                // gender changed.
                                LocalBroadcastManager.getInstance(SettingListConfigActivity.this)
                                    .sendBroadcast(new Intent(StringDecoder.decode("",
                                        "")));
                            }
                        }

                        @Override
                        public void onDismiss() {
                            // When the popup is dismissed, this listener is handed to
                            // PopupListenerHolder.
                            PopupListenerHolder.setPopupListener(this);
                        }
                    });
                    break;
                }
                case AGE: {
                    // The dialog itself is created only after its confirm listener is attached, a
                    // few lines below.
                    BasePickerDialog.Builder builder = DialogHelper.createPickerBuilder(this)
                        .setPositiveText(2131886231)
                        .setNegativeText(2131886162);
                    builder.setTitle(2131886178)
                        .setConfirmListener(new BasePickerDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(BasePickerDialog dialog, DialogAction which) {
                            OptionPickerDialog optionPicker = (OptionPickerDialog) dialog;
                            int newIndex = optionPicker.getSelectedIndex();
                            // Maps the picked index back to an age, so index 24 gives
                            // valueOptions[24] = "30" and then 30.
                            int newAge = Integer.valueOf(valueOptions[newIndex]);
                            // Confirming the age already stored skips the save, the redraw and the
                            // broadcast.
                            if (newAge != selectedValue) {
                                selectedValue = newAge;
                                selectedIndex = newIndex;
                                StepUtils.setAge(SettingListConfigActivity.this, newAge, true);
                                entry.setSelectedIndex(newIndex);
                                entry.setSubtitle(String.valueOf(selectedValue));
                                listAdapter.notifyDataSetChanged();

                                // The broadcast is limited to one package through setPackage.
                                SettingListConfigActivity.this.sendBroadcast(new Intent(StringDecoder.decode("",
                                    "")).setPackage(StringDecoder.decode("", "")));
                            }
                        }
                    });

                    new OptionPickerDialog(this, builder, entry.getChoices(), entry.getSelectedIndex())
                        .show();
                    break;
                }
                case UNIT: {
                    DialogHelper.showPopupMenuWithOffset(this, (View) item, entry.getChoices(), entry.getSelectedIndex(), new DialogHelper.PopupListener() {
                        @Override
                        public void onItemSelected(int which) {
                            if (!isActivityAlive())
                                return;

                            // Reselecting the current unit does nothing.
                            if (which != entry.getSelectedIndex()) {
                                StepUtils.setUnitType(SettingListConfigActivity.this, which, true);
                                AnalyticsLogger.logEvent(SettingListConfigActivity.this,
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    which == 0 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), null);
                                // Rebuilds every row, so each subtitle that StepUtils formats is
                                // generated again after the unit change.
                                refreshItems();

                                entry.setSelectedIndex(which);
                                listAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onDismiss() {
                            PopupListenerHolder.setPopupListener(this);
                        }
                    });

                    break;
                }
                case STEP_LENGTH:
                    // The stride length is edited in a separate activity rather than in a dialog
                    // here.
                    StepUtils.startActivitySafely(this, new Intent(this, StepLengthSetActy.class));
                    break;

                // The picker is given three labels and the current sensitivity from StepUtils; the
                // confirm handler saves the picked value and shows the picked label as the
                // subtitle.
                case SENSITIVITY: {
                    BasePickerDialog.Builder builder = DialogHelper.createSensitivityPickerBuilder(this)
                        .setPositiveText(2131886231)
                        .setNegativeText(2131886162);
                    builder.setTitle(2131886942)
                        .setConfirmListener(new BasePickerDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(BasePickerDialog dialog, DialogAction which) {
                                OptionPickerDialog2 SetsensitivityDialog = (OptionPickerDialog2) dialog;
                                int value = SetsensitivityDialog.getSelectedValue();
                                String msg = SetsensitivityDialog.getSelectedLabel();
                                StepUtils.setSensitivity(SettingListConfigActivity.this, value);
                                AnalyticsLogger.logEvent(SettingListConfigActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), String.valueOf(value), null);
                                entry.setSubtitle(msg);
                                // Only this row is redrawn, rather than the whole list.
                                listAdapter.notifyItemChanged(position);
                            }
                        });
                    OptionPickerDialog2 sensitivityDialog = OptionPickerDialog2.create(builder);
                    sensitivityDialog.setTitle(getString(2131886942));
                    sensitivityDialog.setOptions(new String[]{getString(2131886549), getString(2131886617), getString(2131886427)}, new int[]{2, 4}, StepUtils.getSensitivity(this), 5, 1);

                    sensitivityDialog.show();
                    break;
                }

                case WEIGHT: {
                    BasePickerDialog.Builder builder = DialogHelper.createWeightPickerBuilder(this)
                        .setPositiveText(2131886231)
                        .setNegativeText(2131886162);
                    builder.setTitle(2131887295)
                        .setConfirmListener(new BasePickerDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(BasePickerDialog dialog, DialogAction which) {
                                // unit 0 means the picked value is in kilograms; any other value
                                // means pounds, which are converted to kilograms and rounded to
                                // one decimal for the analytics event only.
                                DistancePickerDialog StepLengthDialog = (DistancePickerDialog) dialog;
                                float value = StepLengthDialog.getPickedValue();

                                int unit = StepLengthDialog.getUnitMode();
                                float fValue = StepMetrics.roundOneDecimal(unit != 0 ? StepMetrics.poundsToKg(value) : value);
                                float oldKg = StepUtils.getWeight(SettingListConfigActivity.this);
                                // When the picked unit differs from getStrideUnit, the previous
                                // weight is converted: unit 0 uses poundsToKg, and any other unit
                                // uses kgToPounds, so a stored 70 with unit 1 picked becomes
                                // kgToPounds(70).
                                if (unit != StepUtils.getStrideUnit(SettingListConfigActivity.this)) {
                                    oldKg = unit == 0 ? StepMetrics.poundsToKg(oldKg) : StepMetrics.kgToPounds(oldKg);
                                }
                                // The raw picked value is saved together with its unit, not the
                                // rounded kilogram figure.
                                StepUtils.setWeightUpdate(SettingListConfigActivity.this, value, unit, true);
                                SettingListConfigActivity.this.sendBroadcast(new Intent(StringDecoder.decode("", "")).setPackage(StringDecoder.decode("", "")));
                                AnalyticsLogger.logEvent(SettingListConfigActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), String.valueOf(fValue), null);
                                entry.setSubtitle(StepUtils.getWeightLabel(SettingListConfigActivity.this));
                                listAdapter.notifyDataSetChanged();

                                // The timestamp is recorded before the achievement dialog runs,
                                // which then gets the previous weight converted above.
                                WeightAchievementHelper.INSTANCE.recordTimestamp(SettingListConfigActivity.this);

                                WeightAchievementHelper.INSTANCE.showDialogIfActivity(SettingListConfigActivity.this, oldKg, false, true);
                            }
                        });
                    DistancePickerDialog weightDialog = new DistancePickerDialog(this, builder, false, false, "", false, 0, -1.0F);

                    weightDialog.show();
                    break;
                }

                // Picker choices come from the row itself, and the picked index converts to a goal
                // of (index + 1) * 500.
                case STEP_GOAL: {
                    BasePickerDialog.Builder builder = DialogHelper.createPickerBuilder(this)
                        .setPositiveText(2131886231)
                        .setNegativeText(2131886162);
                    builder.setTitle(2131886398)
                        .setConfirmListener(new BasePickerDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(BasePickerDialog dialog, DialogAction which) {
                                GoalPickerDialog stepGoalDialog = (GoalPickerDialog) dialog;
                                int idx = stepGoalDialog.getSelectedIndex();
                                if (idx != entry.getSelectedIndex()) {
                                    // Example: index 19 gives (19 + 1) * 500 = 10000 steps.
                                    int goal = (idx + 1) * 500;
                                    StepUtils.setGoal(SettingListConfigActivity.this, goal);
                                    AnalyticsLogger.logEvent(SettingListConfigActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), String.valueOf(goal), null);

                                    entry.setSelectedIndex(idx);
                                    listAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    GoalPickerDialog goal_dialog = new GoalPickerDialog(this, builder, entry.getChoices(), entry.getSelectedIndex());
                    goal_dialog.show();
                    break;
                }

                case FIRST_DAY_OF_WEEK: {
                    BasePickerDialog.Builder builder = DialogHelper.createPickerBuilder(this)
                        .setPositiveText(2131886231)
                        .setNegativeText(2131886162);
                    builder.setTitle(2131886382)
                        .setConfirmListener(new BasePickerDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(BasePickerDialog dialog, DialogAction which) {
                                // The picker is built from optionLabels, so the returned index
                                // matches the label lookup on the subtitle.
                                ReminderPickerDialog dayDialog = (ReminderPickerDialog) dialog;
                                int day = dayDialog.getSelectedIndex();
                                StepUtils.setFirstDayOfWeek(SettingListConfigActivity.this, day);
                                // After the day is saved, the week record date is reset and the
                                // static reminderPending flag is raised, and then two
                                // package-scoped broadcasts are sent.
                                StepUtils.resetWeekRecordDate(SettingListConfigActivity.this);
                                StepUtils.reminderPending = true;

                                SettingListConfigActivity.this.sendBroadcast(new Intent(StringDecoder.decode("",
                                    "")).setPackage(StringDecoder.decode("", "")));
                                SettingListConfigActivity.this.sendBroadcast(new Intent(StringDecoder.decode("",
                                    "")).setPackage(StringDecoder.decode("", "")));

                                AnalyticsLogger.logEvent(SettingListConfigActivity.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), String.valueOf(day), null);

                                entry.setSubtitle(SettingListConfigActivity.this.optionLabels[day]);
                                listAdapter.notifyDataSetChanged();

                            }
                        });
                    ReminderPickerDialog reminder_dialog = new ReminderPickerDialog(this, optionLabels, builder);
                    reminder_dialog.show();
                    break;
                }


                // The incoming Boolean is the current state; the inverse is saved and shown, and
                // only this row is redrawn. Non-Boolean input is ignored.
                case NOTIFICATION:
                    if (item instanceof Boolean) {
                        final Boolean enabled = (Boolean) item;
                        StepUtils.setNotificationEnabled(this, !enabled);
                        entry.setChecked(!enabled);

                        AnalyticsLogger.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), !enabled ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), null);
                        listAdapter.notifyItemChanged(position);
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * An instance field, so the one-second window starts over whenever the activity is recreated.
     */
    private long lastClickTime = 0;

    /**
     * Returns one of two decoded ids, chosen by whether launchMode is 3.
     */
    @Override
    public String getAdUnitId() {
        if (launchMode == 3) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "");
        }
    }

    /**
     * launchMode is read before initData, because building the rows depends on it. The pending
     * scroll is set up after setupViews, so that listView and items already exist when the posted
     * runnable runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            launchMode = launchIntent.getIntExtra(EXTRA_CONFIG_INDEX, 0);
        }

        setContentView(R.layout.activity_setting_list);
        ScreenSetup.apply(this);
        LanguageApplier.apply(this);
        bindViews();
        initData();
        setupViews();
        if (launchIntent != null) {
            setPendingFromIntent(ItemType.NOTIFICATION, launchIntent);
        }

        // One receiver object is registered twice: locally for one action, and on the context for
        // three others through a not-exported helper.
        changeReceiver = new SettingChangeReceiver();
        IntentFilter filter = new IntentFilter(StringDecoder.decode("", ""));
        LocalBroadcastManager.getInstance(this).registerReceiver(changeReceiver, filter);
        IntentFilter systemFilter = new IntentFilter(StringDecoder.decode("", ""));
        systemFilter.addAction(StringDecoder.decode("", ""));
        systemFilter.addAction(StringDecoder.decode("", ""));
        StepUtils.registerReceiverNotExported(this, changeReceiver, systemFilter);
    }

    /**
     * Rebuilds the rows and redraws the list for any of four listed actions; broadcasts with a
     * null or other action are ignored.
     */
    class SettingChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (StringDecoder.decode("", "").equals(action) || StringDecoder.decode("", "").equals(action) || StringDecoder.decode("", "").equals(action) || StringDecoder.decode("", "").equals(action))
            {

                // Skips the refresh if a broadcast arrives before the list or the adapter exists.
                if ((SettingListConfigActivity.this.items != null) && (SettingListConfigActivity.this.adapter != null))
                {

                    SettingListConfigActivity.this.refreshItems();
                    SettingListConfigActivity.this.adapter.notifyDataSetChanged();
                }
            }
        }
    }



    /**
     * Removes the receiver from both the local and the context registration, and clears the
     * adapter's listener so the adapter no longer holds this activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (changeReceiver != null)
        {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(changeReceiver);
            unregisterReceiver(changeReceiver);
            changeReceiver = null;
        }
        if (adapter != null) {
            adapter.setListener(null);
        }
    }

    /**
     * When an existing instance is reused, only the pending scroll request is re-read from the
     * intent; launchMode keeps its first value.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setPendingFromIntent(ItemType.NOTIFICATION, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button records an exit and closes the screen, the same as the close
        // icon.
        if (item.getItemId() == android.R.id.home) {
            Analytics.getInstance().recordExit();

            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posting defers the scroll until the view has handled its queued layout work. With no
     * listView nothing is posted, and pendingItemType stays as it was set.
     */
    void scheduleScroll() {
        if (scrollPending || listView == null) {
            return;
        }
        scrollPending = true;
        listView.post(new Runnable() {
            @Override
            public void run() {
                scrollToPendingItem();
                scrollPending = false;
            }
        });
    }

    // Scrolls to the item requested through the launch intent and highlights it once
    void scrollToPendingItem() {
        scrollPending = false;
        if (pendingItemType.ordinal() <= ItemType.START.ordinal()
            || pendingItemType.ordinal() >= ItemType.END.ordinal()) {
            return;
        }
        if (listView == null) {
            return;
        }
        // Finds the first row whose stored ordinal equals the pending type.
        final int position = findItemPosition(pendingItemType.ordinal());
        if (position < 0) {
            // A type with no matching row is cleared, so it does not fire on a later call.
            pendingItemType = ItemType.END;
            return;
        }
        listView.smoothScrollToPosition(position);
        // The highlight is posted so that it runs after the scroll has started; if the row's
        // holder is not laid out yet, no ripple is shown.
        listView.post(new Runnable() {
            @Override
            public void run() {
                highlightItem(position);
            }
        });
        pendingItemType = ItemType.END;
    }

    /**
     * Takes an adapter position and ripples its view only when a bound view holder exists for it.
     */
    void highlightItem(int itemView) {
        if (listView == null) {
            return;
        }
        RecyclerView.ViewHolder vh = listView.findViewHolderForAdapterPosition(itemView);
        if (vh != null) {
            RippleView.showRipple(vh.itemView);
        }
    }

    /**
     * Returns the index of the first row whose setIconWidth value equals itemType, or -1 when the
     * list is null or no row matches.
     */
    int findItemPosition(int itemType) {
        if (items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIconWidth() == itemType) {
                return i;
            }
        }
        return -1;
    }

}
