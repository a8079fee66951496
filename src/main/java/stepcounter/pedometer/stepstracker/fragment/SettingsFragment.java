/*
 * Builds and runs the settings tab. buildItemList fills one shared list of GoalPicker rows, tagged
 * with a running group number, and both PreferenceAdapter and DividerDecoration read that list.
 * Taps come back through bindItem, which dispatches on each row's ItemType ordinal to dialogs,
 * activities, preference writes and broadcasts. onCreateView must prepare the option arrays and
 * the sync RotateAnimation before the first build; it registers two receivers, which onDestroyView
 * unregisters, and then calls loadData. onResume rebuilds the list in place on every resume after
 * the first, while the static openWithType and showSnack let other code request a reload or show a
 * timed result banner.
 */
package stepcounter.pedometer.stepstracker.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ReminderSetActivity;
import stepcounter.pedometer.stepstracker.SettingListConfigActivity;
import stepcounter.pedometer.stepstracker.StepLengthSetActy;
import stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.model.ItemType;
import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;
import stepcounter.pedometer.stepstracker.utils.AdCache;
import unnamed.BackgroundTasks;
import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;
import stepcounter.pedometer.stepstracker.widgets.CatchLinearLayoutManager;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import app.achievement.Achievement;
import app.achievement2.LevelAchievement;
import unnamed.AchievementListStarter;
import unnamed.ActivityStarter;
import unnamed.AdHolder;
import unnamed.AdLoadCallback;
import unnamed.AdPresenter;
import unnamed.AdRefresher;
import unnamed.AdState;
import unnamed.AdUnit;
import unnamed.Analytics;
import unnamed.Binder2;
import unnamed.BooleanAppender;
import listener.BuildFlags;
import unnamed.ClickHandler2;
import app.support.DialogHelper;
import unnamed.ConnectionClient;
import unnamed.ConsentAdHolder;
import unnamed.ConsentInfo;
import unnamed.ConsentModule;
import unnamed.ConsentRegistry;
import unnamed.DateFormats;
import unnamed.DeferredInsets;
import unnamed.DeviceChecker;
import unnamed.DeviceUtils;
import unnamed.DividerDecoration;
import unnamed.ExploreUtils;
import unnamed.ExternalLinks;
import unnamed.GoalItemClickListener;
import unnamed.GoalPicker;
import unnamed.GoogleServicesChecker;
import unnamed.HostActivity;
import unnamed.IntentDispatcher;
import unnamed.ItemCallback;
import unnamed.ItemComparator;
import unnamed.LanguageSelectDialog;
import unnamed.LoadItemsTask;
import unnamed.LocaleHelper;
import unnamed.MultiScrollListener;
import unnamed.NotificationHelper;
import unnamed.MilestoneAchievement;
import unnamed.Milestone;
import unnamed.NumberFormats;
import unnamed.OfferChecker;
import unnamed.OpenNotificationDialog;
import unnamed.OptionSelectedHandler;
import unnamed.PreferenceAdapter;
import unnamed.ReachEntry;
import unnamed.ScreenReceiver;
import unnamed.SeekBarDialogFragment;
import unnamed.SettingsSheet;
import unnamed.ShareConfig;
import unnamed.ShareState;
import unnamed.SignatureVerifier;
import unnamed.SnackActionListener;
import unnamed.SnackDismissListener;
import unnamed.SnackHideTask;
import unnamed.StepGoalGuideDialog;
import unnamed.StepGoalGuideDialogFactory;
import unnamed.StepUtils;
import unnamed.StepsTask;
import unnamed.StreakHelper;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import unnamed.WeightTargetHelper;
import unnamed.WidgetsListStarter;

public class SettingsFragment extends ContentFragment implements Binder2, ItemCallback {
    /**
     * Set together with forceReload by openWithType just before its broadcast; being static, the
     * value is shared by every instance and outlives any one fragment.
     */
    public static ItemType pendingItemType = ItemType.DEFAULT;
    /**
     * Static override of the one-time load guard: loadData runs again while this is true even
     * after loaded is set, and it clears the flag before starting the load.
     */
    public static boolean forceReload = false;
    /**
     * The single list instance that PreferenceAdapter and DividerDecoration are built with in
     * onCreateView. buildItemList clears and refills this same object, so both keep seeing current
     * rows without being recreated. Positions passed to bindItem index into it.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public CatchLinearLayoutManager layoutManager;
    public View feedbackView;
    public PreferenceAdapter adapter;
    public ScreenReceiver localReceiver;
    public ScreenReceiver systemReceiver;
    /**
     * Two lowercased labels built in onCreateView; buildItemList uses the stored unit type from
     * StepUtils.getUnitType directly as the selected index into this array.
     */
    public String[] unitOptions;
    /**
     * Eighty step-goal labels where entry i holds (i + 1) * 500, so index 0 is "500" and index 79
     * is "40000"; buildItemList turns the stored goal back into an index with goal / 500 - 1.
     */
    public String[] goalOptions;
    /**
     * Loaded from a string-array resource in onCreateView and handed to StepUtils.formatDays for
     * the reminder summary when the stored day value is not 127.
     */
    public String[] weekdayNames;
    /**
     * Single-entry popup menu shown when the row layout of a signed-in account row is tapped.
     */
    public String[] syncMenuItems;
    /**
     * Set by loadData the first time it starts a load; while forceReload is false, later loadData
     * calls do nothing.
     */
    public boolean loaded;
    /**
     * One shared, endlessly repeating animation handed to the account row as its spinner. Every
     * rebuild reuses this object and only sets its start time, so the icon keeps turning across
     * list refreshes instead of restarting.
     */
    public RotateAnimation syncAnimation;
    /**
     * Animation clock time at which the current sync spin began, or -1 when no spin is running.
     * buildItemList keeps a non-negative value, so a rebuild during a sync does not restart the
     * rotation from zero.
     */
    public long syncStartTime;
    /**
     * Elapsed-realtime of the last counted tap on the ordinal-27 row, or 0 when no tap sequence is
     * pending.
     */
    public long lastTapTime;
    /**
     * Wrapper around the snack container, created in onCreateView; showSnack does nothing while
     * this is still null.
     */
    public DeferredInsets snackBar;
    /**
     * Set when case 21 of bindItem sends the user out of the app; onResume clears it together with
     * AdUnit.awayFromApp and refreshes ads.
     */
    public boolean returnedFromExternal;
    /**
     * True until the first onResume finishes; that first resume skips refreshItems because
     * onCreateView has just built the list.
     */
    public boolean firstResume;
    /**
     * Written while the Google account row is built, and read later in the same buildItemList call
     * to decide whether the manage-account row is added.
     */
    public boolean signedIn;
    /**
     * Whether the last build added the promotion row; onHiddenChanged and the pending log in
     * buildItemList send their event only while this is true.
     */
    public boolean promotionShown;
    /**
     * Raised on every onResume and cleared once buildItemList has sent the promotion log, so that
     * event goes out at most once per resume.
     */
    public boolean pendingPromotionLog;
    /**
     * Elapsed-realtime of the last accepted tap; bindItem drops taps that arrive within 1000 ms of
     * it.
     */
    public long lastClickTime;
    public boolean reselected;
    /**
     * Final listener that onDestroyView removes from the RecyclerView.
     */
    public final MultiScrollListener scrollListener;

    /**
     * Fields are given explicit starting values here: syncStartTime starts at -1 and firstResume
     * at true, which the rest of the class reads as "no spin running" and "first resume not yet
     * seen".
     */
    public SettingsFragment() {
        StringDecoder.decode("", "");
        loaded = false;
        syncAnimation = null;
        syncStartTime = -1L;
        lastTapTime = 0L;
        snackBar = null;
        returnedFromExternal = false;
        firstResume = true;
        signedIn = false;
        promotionShown = false;
        pendingPromotionLog = false;
        lastClickTime = 0L;
        reselected = false;
        scrollListener = new MultiScrollListener(this, 7);
    }

    /**
     * Shows one result banner inside the snack container and schedules its hide. Nothing happens
     * when snackBar is null, when silent is true, or when the weakly held container is gone. On
     * success, codes 10 and 14 get the success layout with their own texts and 16 gets the
     * save-success layout. On failure the fail layout's action button carries source; 11, 12 and
     * 13 share one text and 15 has another. Example: success false, code 13 inflates the fail
     * layout, sets its text and hides after 5000 ms.
     */
    public static void showSnack(SettingsFragment fragment, boolean success, int code, boolean silent, String source) {
        DeferredInsets snackBar = fragment.snackBar;
        if (snackBar != null) {
            SnackHideTask hideTask = (SnackHideTask) snackBar.hideTask;
            if (!silent) {
                // The container is reached only through a WeakReference, so once the view has been
                // collected this call becomes a no-op rather than keeping the view alive.
                ViewGroup container = (ViewGroup) ((WeakReference) snackBar.containerRef).get();
                if (container != null) {
                    // The previous banner is cleared first, so the container only ever holds the
                    // layout inflated by this call.
                    container.removeAllViewsInLayout();
                    // Stays 0 when the code has no matching text; such a call is dismissed below
                    // instead of having its hide posted.
                    int shown = 0;
                    View view;
                    if (success) {
                        TextView messageView;
                        // Code 16 inflates its own save-success layout further down, so the plain
                        // success layout is skipped here and two layouts never stack in the
                        // container.
                        if (code != 16) {
                            view = (ViewGroup) LayoutInflater.from(container.getContext())
                                    .inflate(R.layout.snack_layout_success, container, true);
                            messageView = (TextView) view.findViewById(R.id.tv_message);
                        } else {
                            view = null;
                            messageView = null;
                        }
                        if (code != 10) {
                            if (code != 14) {
                                if (code == 16) {
                                    view = (ViewGroup) LayoutInflater.from(container.getContext())
                                            .inflate(R.layout.snack_layout_save_success, container, true);
                                    ((TextView) view.findViewById(R.id.tv_message)).setText(2131887428);
                                    shown = 1;
                                }
                            } else {
                                messageView.setText(2131886509);
                                shown = 1;
                            }
                        } else {
                            messageView.setText(2131886506);
                            shown = 1;
                        }
                    } else {
                        // Every failure code inflates the fail layout and wires its action button,
                        // even a code without a message that is dismissed right after.
                        view = (ViewGroup) LayoutInflater.from(container.getContext())
                                .inflate(R.layout.snack_layout_fail, container, true);
                        TextView messageView = (TextView) view.findViewById(R.id.tv_message);
                        ((TextView) view.findViewById(R.id.tv_action))
                                .setOnClickListener(new SnackActionListener(snackBar, source));
                        switch (code) {
                            case 11:
                            case 12:
                                messageView.setText(2131886507);
                                shown = 1;
                                break;
                            case 13:
                                messageView.setText(2131886507);
                                shown = 1;
                                break;
                            case 15:
                                messageView.setText(2131886508);
                                shown = 1;
                                break;
                            default:
                                break;
                        }
                    }
                    // Tapping anywhere on the banner dismisses it through SnackDismissListener.
                    view.setOnClickListener(new SnackDismissListener(snackBar));
                    // Codes without a text end here with no hide scheduled. For shown banners the
                    // pending hide task is removed before being posted again, so a second banner
                    // within five seconds restarts the timer instead of an older post hiding the
                    // new banner early.
                    if (shown == 0) {
                        snackBar.dismiss();
                        return;
                    }
                    // hide the snack after five seconds
                    container.removeCallbacks(hideTask);
                    container.postDelayed(hideTask, 5000L);
                }
            }
        }
    }

    /**
     * Records the requested item type and the reload flag in the statics before the broadcast goes
     * out, so any receiver of it sees the new values; with forceReload true the next loadData call
     * loads again even if data was already loaded.
     */
    public static void openWithType(Context context, ItemType itemType, boolean forceReload) {
        pendingItemType = itemType;
        SettingsFragment.forceReload = forceReload;
        IntentDispatcher.getInstance(context)
                .sendBroadcast(new Intent(StringDecoder.decode("",
                "")));
    }

    /**
     * Fills the achievement row's red dot and up to three recent badge icons. Reach entries are
     * gathered while holding the NotificationHelper class lock: LevelAchievement groups add
     * nothing, MilestoneAchievement groups add every Milestone index with a positive reach time,
     * and other groups add a run of reached levels walking down from their current level. The
     * entries are sorted with ItemComparator(1), trimmed to three and copied into the item's badge
     * and alpha fields, with unfilled slots dimmed to 0.3.
     */
    public static void addReminderAlerts(HostActivity host, GoalPicker achievementItem) {
        ArrayList reached;
        synchronized (NotificationHelper.class) {
            List<Achievement> groups = Achievement.getAll(host);
            reached = new ArrayList<>();
            new ArrayList<>();
            for (Achievement group : groups) {
                if (!(group instanceof LevelAchievement)) {
                    if (group instanceof MilestoneAchievement) {
                        // For milestone groups the index is the Milestone ordinal and each index
                        // is checked on its own, so one missing milestone does not stop later ones
                        // from being collected.
                        Milestone[] levels = Milestone.values();
                        for (int index = 0; index < levels.length; index++) {
                            Long reachTime = group.getReachTimestamp(index, "_sc_notify");
                            if (reachTime > 0L) {
                                ReachEntry entry = new ReachEntry();
                                entry.time = reachTime;
                                entry.badge = group.getIconRes(index);
                                reached.add(entry);
                            }
                        }
                    } else {
                        // Start of the downward walk; a current level outside 0 to size - 1 means
                        // the loop never runs and the group adds nothing.
                        int index = group.getCurrentLevel();
                        int size = group.getLevelCount();
                        // walk back from the current level while levels were reached
                        while (index <= size - 1 && index >= 0) {
                            long reachTime = group.getReachTimestamp(index, "_sc_notify");
                            if (reachTime > 0L) {
                                ReachEntry entry = new ReachEntry();
                                entry.time = reachTime;
                                entry.badge = group.getIconRes(index);
                                reached.add(entry);
                                index--;
                                continue;
                            }
                            // The first level without a positive reach time ends the walk.
                            // Example: current level 5 with levels 5 and 4 reached but 3 not gives
                            // two entries, for 5 then 4, and level 2 is never checked.
                            index = -1;
                        }
                    }
                }
            }
            // Sorting and trimming apply only when something was reached; an empty list falls
            // through to the all-dimmed case at the end.
            if (reached.size() != 0) {
                Collections.sort(reached, new ItemComparator(1));
                // Keeps the first three entries of the sorted order; lists of one or two entries
                // are used as they are.
                if (reached.size() >= 3) {
                    ArrayList latest = new ArrayList<>();
                    for (int index = 0; index < 3 && index < reached.size(); index++) {
                        latest.add((ReachEntry) reached.get(index));
                    }
                    reached = latest;
                }
            }
        }
        // The red dot depends only on NotificationHelper.hasNewAchievement, not on how many
        // entries were collected.
        if (NotificationHelper.hasNewAchievement(host, false)) {
            achievementItem.badgeRes = R.drawable.shape_red_dot;
        } else {
            achievementItem.badgeRes = 0;
        }
        // Each filled slot starts fully opaque and drops to 0.3 when its entry's time is not
        // positive. Icons are assigned only for filled slots, so unfilled slots keep whatever icon
        // the item already had.
        if (reached.size() == 3) {
            achievementItem.firstBadgeAlpha = 1.0F;
            achievementItem.secondBadgeAlpha = 1.0F;
            achievementItem.thirdBadgeAlpha = 1.0F;
            if (((ReachEntry) reached.get(0)).time <= 0L) {
                achievementItem.firstBadgeAlpha = 0.3F;
            }
            if (((ReachEntry) reached.get(1)).time <= 0L) {
                achievementItem.secondBadgeAlpha = 0.3F;
            }
            if (((ReachEntry) reached.get(2)).time <= 0L) {
                achievementItem.thirdBadgeAlpha = 0.3F;
            }
            achievementItem.firstBadge = ((ReachEntry) reached.get(0)).badge;
            achievementItem.secondBadge = ((ReachEntry) reached.get(1)).badge;
            achievementItem.thirdBadge = ((ReachEntry) reached.get(2)).badge;
            return;
        }
        // With two entries the third slot is dimmed.
        if (reached.size() == 2) {
            achievementItem.firstBadgeAlpha = 1.0F;
            achievementItem.secondBadgeAlpha = 1.0F;
            achievementItem.thirdBadgeAlpha = 0.3F;
            if (((ReachEntry) reached.get(0)).time <= 0L) {
                achievementItem.firstBadgeAlpha = 0.3F;
            }
            if (((ReachEntry) reached.get(1)).time <= 0L) {
                achievementItem.secondBadgeAlpha = 0.3F;
            }
            achievementItem.firstBadge = ((ReachEntry) reached.get(0)).badge;
            achievementItem.secondBadge = ((ReachEntry) reached.get(1)).badge;
            return;
        }
        // With one entry only the first slot can be opaque.
        if (reached.size() == 1) {
            achievementItem.firstBadgeAlpha = 1.0F;
            achievementItem.secondBadgeAlpha = 0.3F;
            achievementItem.thirdBadgeAlpha = 0.3F;
            if (((ReachEntry) reached.get(0)).time <= 0L) {
                achievementItem.firstBadgeAlpha = 0.3F;
            }
            achievementItem.firstBadge = ((ReachEntry) reached.get(0)).badge;
            return;
        }
        // No reached entries: all three slots are dimmed and no icon is assigned.
        achievementItem.firstBadgeAlpha = 0.3F;
        achievementItem.secondBadgeAlpha = 0.3F;
        achievementItem.thirdBadgeAlpha = 0.3F;
    }

    /**
     * Also serves as the screen label in the per-tap analytics event in bindItem.
     */
    @Override
    public final String getScreenTitle() {
        return StringDecoder.decode("", "");
    }

    // Handle item clicks on the settings list
    @Override
    public final void bindItem(RecyclerView.Adapter listAdapter, int position, Object subView) {
        // Entry point for row taps from PreferenceAdapter. A negative position or a null from w()
        // ends the call; otherwise the GoalPicker at position in items gives the ItemType, and its
        // ordinal picks the branch. subView carries different things per branch: a SwitchCompat
        // for ordinal 117, an anchor View for popup menus, a LinearLayout or ImageView for the
        // account row, and the previous checked state as a Boolean for ordinal 10.
        boolean enabled = true;
        // Boxed values reused as the value argument of the preference helpers below.
        Integer one = 1;
        Integer zero = 0;
        if (position >= 0) {
            HostActivity host = w();
            if (host != null) {
                GoalPicker settingsItem = (GoalPicker) items.get(position);
                ItemType type = ItemType.fromOrdinal(settingsItem.itemType);
                boolean utilsEnabled = StepUtils.enabled;
                if (type != ItemType.VERSION) {
                    // ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - lastClickTime <= 1000L) {
                        return;
                    }
                    // Only accepted taps advance this time. Example: taps at 0 ms, 500 ms and 1100
                    // ms accept the first and the third, since 1100 - 0 exceeds 1000, and drop the
                    // second.
                    lastClickTime = SystemClock.elapsedRealtime();
                    // Every accepted non-version tap is logged with the screen title and the enum
                    // name before any branch runs.
                    Analytics.logWithValue(host, StringDecoder.decode("", ""), getScreenTitle(), type.name(), null);
                }
                int ordinal = type.ordinal();
                if (ordinal == 1) {
                    // The goal dialog reports its choice to GoalItemClickListener, which receives
                    // this row, the adapter and the position so it can update the same row.
                    StepGoalGuideDialog dialog = StepGoalGuideDialogFactory.create(StringDecoder.decode("", ""), true);
                    dialog.setGoalListener(new GoalItemClickListener(host, settingsItem, listAdapter, position));
                    dialog.showSafely(host.getSupportFragmentManager());
                    Analytics.log(host, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    return;
                }
                if (ordinal == 4) {
                    StepUtils.startActivitySafely(host, new Intent(host, StepLengthSetActy.class));
                    return;
                }
                if (ordinal == 7) {
                    // Three labels with thresholds 2 and 4, preselected at the stored sensitivity;
                    // the choice comes back through onEntryChosen. buildItemList builds the row's
                    // subtitle from the same resource ids and cut-offs, so both places must change
                    // together.
                    SeekBarDialogFragment.newInstance(getString(2131887451), new String[]{getString(2131886949), getString(2131887016), getString(2131886758)}, new int[]{2, 4},
                            StepUtils.getSensitivity(host)).showSafely(getChildFragmentManager());
                    Analytics.log(host, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    return;
                }
                if (ordinal == 34) {
                    String extraKey = SettingListConfigActivity.EXTRA_INDEX;
                    Intent intent = new Intent(host, SettingListConfigActivity.class);
                    // Opens the list configuration screen with index 0 in its extra.
                    intent.putExtra(SettingListConfigActivity.EXTRA_INDEX, 0);
                    StepUtils.startActivitySafely(host, intent);
                    Analytics.log(host, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    return;
                }
                if (ordinal == 93) {
                    new SettingsSheet().showSheet(host, StringDecoder.decode("", ""));
                    Analytics.log(host, StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                    return;
                }
                if (ordinal == 110) {
                    StepUtils.startActivitySafely(host, new Intent(host, DrinkWaterSettingActivity.class));
                    return;
                }
                if (ordinal == 117) {
                    // The switch is toggled by hand here: the old state XOR 1 gives the new one,
                    // so checked 1 becomes 0 and 0 becomes 1.
                    if (subView != null && subView instanceof SwitchCompat) {
                        SwitchCompat switchView = (SwitchCompat) subView;
                        int checked = switchView.isChecked() ? 1 : 0;
                        int newState = checked ^ 1;
                        switchView.setChecked(newState != 0);
                        // StepsTask(this, 1) runs 200 ms after the toggle, on the switch's own
                        // handler.
                        switchView.postDelayed(new StepsTask(this, 1), 200L);
                        // The new state is stored as an int and announced by broadcast before the
                        // main tab is touched.
                        StepUtils.getPreferences(host)
                                .put(host, StringDecoder.decode("", ""), newState,
                                false);
                        IntentDispatcher.getInstance(host)
                                .sendBroadcast(new Intent(StringDecoder.decode("",
                                "")));
                        // checked 0 means the switch was just turned on; only then, inside
                        // MainActivity with a live today tab and entrance helper, is that helper
                        // refreshed.
                        if (checked == 0 && host instanceof MainActivity) {
                            TodayFragment mainTab = ((MainActivity) host).getMainTabFragment();
                            if (mainTab != null) {
                                MainEntranceHelper entranceHelper = mainTab.entranceHelper;
                                if (entranceHelper != null) {
                                    entranceHelper.refresh();
                                }
                            }
                        }
                    }
                    // This preference write runs on every ordinal-117 tap, including taps whose
                    // subView is not a switch.
                    StepUtils.syncIntPreference(0, host, one,
                            StringDecoder.decode("", ""));
                    return;
                }
                // Ordinal 10 skips this whole block and is handled by the Boolean branch at the
                // end of the method.
                if (ordinal != 10) {
                    if (ordinal == 11) {
                        ReminderSetActivity.start(host, 0, -1);
                        Analytics.log(host, StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                        return;
                    }
                    if (ordinal == 100) {
                        // With system notifications off the row is not toggled; the notification
                        // dialog opens instead, and onResume later checks
                        // OpenNotificationDialog.sConfirmed and writes 1 to an int preference if
                        // notifications are then on.
                        if (NotificationHelper.isEnabled(host)) {
                            // A checked row writes 0 to an int preference; an unchecked row turns
                            // notifications on, writes 1 and pushes the current steps and calories
                            // to the notification.
                            if (settingsItem.checked) {
                                StepUtils.intPreference(-1, getContext(), zero, StringDecoder.decode("", ""));
                            } else {
                                StepUtils.setNotificationEnabled(getContext(), true);
                                StepUtils.intPreference(-1, getContext(), one, StringDecoder.decode("", ""));
                                StepUtils.updateNotification(getContext(), StepUtils.steps, StepUtils.calories, null);
                            }
                            Context context = getContext();
                            // The checked state is read back with a null value and a -1 default.
                            // -1 lets the row follow the system setting alone; any stored value
                            // must be 1, with the system setting on, for the row to show checked.
                            int switchState = StepUtils.intPreference(-1, context, null, "show_notification_switch");
                            if (switchState != -1) {
                                if (switchState != 1 || !NotificationHelper.isEnabled(context)) {
                                    enabled = false;
                                }
                            } else {
                                enabled = NotificationHelper.isEnabled(context);
                            }
                            // The row's state is recomputed rather than simply inverted, and only
                            // this row is rebound.
                            settingsItem.checked = enabled;
                            listAdapter.notifyItemChanged(position);
                            return;
                        }
                        OpenNotificationDialog.newInstance(true, false).showSafely(getParentFragmentManager());
                        return;
                    }
                    // Ordinal 101 goes to the weight target branch after this block; every other
                    // ordinal falls into the switch.
                    if (ordinal != 101) {
                        String emptySuffix = "";
                        switch (ordinal) {
                            case 14:
                                PermissionDialogHelper.getInstance(host)
                                        .openFixGuide(host, StringDecoder.decode("", ""));
                                // Only the first tap stores key_fix_issue_clicked and rebinds the
                                // row; later taps open the guide without touching storage or the
                                // adapter.
                                if (!(Boolean) StepUtils.getPreferences(host).get(host, "key_fix_issue_clicked", Boolean.FALSE)) {
                                    StepUtils.getPreferences(host).put(host, "key_fix_issue_clicked", Boolean.TRUE, false);
                                    listAdapter.notifyItemChanged(position);
                                }
                                Analytics.log(host, StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                                return;
                            case 15:
                                if (subView instanceof View) {
                                    // Popup anchored at the tapped view, preselecting the row's
                                    // selectedIndex; OptionSelectedHandler applies the pick to
                                    // this row through the adapter. A subView that is not a View
                                    // leaves the tap without effect.
                                    DialogHelper.showPopupMenuWithOffset(host, (View) subView, settingsItem.options, settingsItem.selectedIndex,
                                            new OptionSelectedHandler(6, settingsItem, host, listAdapter));
                                    return;
                                }
                                break;
                            case 16:
                                Toast.makeText(host, StringDecoder.decode("", ""), 0).show();
                                return;
                            case 17:
                                {
                                    String source = StringDecoder.decode("", "");
                                    // Opens feedback with the decoded source string, empty text
                                    // arguments and a zero argument.
                                    ActivityStarter.startFeedback(host, source, null, "", "", "", 0, true);
                                    return;
                                }
                            case 18:
                                InstructionsListActivity.start(host, false, false, 0);
                                // Opening the instructions stores 4 as the intro guide step count;
                                // buildItemList shows the red dot only while this value is below
                                // 4, so the badge is cleared here at once to match.
                                if (((Integer) StepUtils.getPreferences(host).get(host, "key_intro_guide_steps", zero)).intValue() < 4) {
                                    StepUtils.getPreferences(host).put(host, "key_intro_guide_steps", 4, false);
                                    settingsItem.badgeRes = 0;
                                    listAdapter.notifyItemChanged(position);
                                }
                                Analytics.log(host, StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                                return;
                            case 19:
                                {
                                    // The shared text is the message resource, a newline and
                                    // ShareConfig.link, sent through a chooser titled with the
                                    // other resource.
                                    String shareTitle = host.getResources().getString(2131887523);
                                    String shareText = host.getResources().getString(2131887553);
                                    Context shareContext = getContext();
                                    String shareLink = ShareConfig.link;
                                    try {
                                        Intent shareIntent = new Intent(StringDecoder.decode("",
                                                ""));
                                        shareIntent.setType(StringDecoder.decode("", ""));
                                        shareIntent.putExtra(StringDecoder.decode("", ""),
                                                shareText + "\n" + ShareConfig.link);
                                        shareContext.startActivity(Intent.createChooser(shareIntent, shareTitle));
                                    } catch (Exception shareEx) {
                                        shareEx.printStackTrace();
                                        Log.d("", shareEx.toString());
                                    }
                                    // Set even when the chooser could not be started.
                                    ShareState.shared = true;
                                    Analytics.log(host, StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""));
                                    return;
                                }
                            case 20:
                                ExternalLinks.showDialog(host);
                                return;
                            case 21:
                                // Marking both this fragment and AdUnit as away lets onResume undo
                                // both and refresh ads when the user comes back.
                                ExternalLinks.open(host);
                                if (getContext() != null) {
                                    IntentDispatcher.getInstance(getContext())
                                            .sendBroadcast(new Intent(StringDecoder.decode("",
                                            "")));
                                }
                                returnedFromExternal = true;
                                AdUnit.awayFromApp = true;
                                Analytics.log(host, StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                                return;
                            case 22:
                                // Outside debug builds this case breaks out and the tap does
                                // nothing.
                                if (BuildFlags.debug) {
                                    StringBuilder builder = new StringBuilder().append(getString(2131886352)).append(" ");
                                    Context context = w();
                                    // Takes 2 when the first feature is present, else 1 when the
                                    // second is, else 0; a 0 becomes -1 when the third feature is
                                    // missing too, and -2 means there was no context.
                                    int sensorType;
                                    if (context != null) {
                                        PackageManager packageManager = context.getApplicationContext()
                                                .getPackageManager();
                                        if (packageManager.hasSystemFeature(StringDecoder.decode("",
                                                ""))) {
                                            sensorType = 2;
                                        } else if (packageManager.hasSystemFeature(StringDecoder.decode("",
                                                ""))) {
                                            sensorType = 1;
                                        } else {
                                            sensorType = 0;
                                        }
                                        if (sensorType == 0
                                                && !packageManager.hasSystemFeature(StringDecoder.decode("",
                                                ""))) {
                                            sensorType = -1;
                                        }
                                    } else {
                                        sensorType = -2;
                                    }
                                    HostActivity activity = w();
                                    // Read only to choose the suffix appended to the texts for
                                    // sensor types 2 and 1.
                                    boolean forceSoft = (Boolean) StepUtils.getPreferences(activity)
                                            .get(activity, "key_force_use_soft", Boolean.FALSE);
                                    // The nested choice reads outward: -1, 0 and -2 each get a
                                    // fixed text, while 2 and 1 get their own text plus the suffix
                                    // when key_force_use_soft is true. Example: sensorType 1 with
                                    // the flag set shows the prefix, a space, the type-1 text and
                                    // the suffix.
                                    Toast.makeText(host,
                                            builder.append(sensorType != -1
                                            ? sensorType != 0
                                            ? sensorType != 1
                                            ? sensorType != 2 ? StringDecoder.decode("", "")
                                            : StringDecoder.decode("", "")
                                            .concat(forceSoft ? StringDecoder.decode("", "") : emptySuffix)
                                            : StringDecoder.decode("", "")
                                            .concat(forceSoft ? StringDecoder.decode("", "") : emptySuffix)
                                            : StringDecoder.decode("", "")
                                            : StringDecoder.decode("", "")).toString(), 0).show();
                                    return;
                                }
                                break;
                            default:
                                switch (ordinal) {
                                    case 24:
                                        {
                                            new LanguageSelectDialog().show(getChildFragmentManager(), null);
                                            Analytics.log(host, StringDecoder.decode("", ""),
                                                    StringDecoder.decode("", ""));
                                            return;
                                        }
                                    case 25:
                                        // When OfferChecker.isAvailable reports true the offer
                                        // screen opens; otherwise RemoveAdActivity opens directly.
                                        if (OfferChecker.isAvailable(host)) {
                                            HostActivity activity = w();
                                            String source = StringDecoder.decode("", "");
                                            ActivityStarter.startOffer(activity, source, true);
                                        } else {
                                            w().startActivity(new Intent(w(), RemoveAdActivity.class));
                                        }
                                        Analytics.log(host, StringDecoder.decode("", ""),
                                                StringDecoder.decode("", ""));
                                        return;
                                    case 26:
                                        {
                                            // A tap is ignored while
                                            // app.support.StepUtils.driveSyncRunning or the
                                            // activity's sync flag is set.
                                            if (app.support.StepUtils.driveSyncRunning || syncState(null)) {
                                                break;
                                            }
                                            Analytics.log(host, StringDecoder.decode("", ""),
                                                    StringDecoder.decode("", ""));
                                            // A non-zero badge means buildItemList found a stored
                                            // account name. Tapping the row layout then shows the
                                            // one-item sync menu; tapping the icon, or a row
                                            // without the badge, starts a sync below; any other
                                            // view type does nothing.
                                            if (settingsItem.badgeRes != 0 && !(subView instanceof ImageView)) {
                                                if (subView instanceof LinearLayout) {
                                                    Analytics.logWithValue(host, StringDecoder.decode("", ""),
                                                            StringDecoder.decode("",
                                                            ""), "", null);
                                                    View parentView = (View) subView;
                                                    WeakReference appContextRef = new WeakReference<>(host.getApplicationContext());
                                                    // ConnectionClient gets only a weak reference to the
                                                    // application context.
                                                    DialogHelper.showPopupMenuWithOffset(host, parentView, syncMenuItems, -1,
                                                            new ConnectionClient(appContextRef, 18));
                                                    return;
                                                }
                                                break;
                                            }
                                            // The activity flag is set before the row is redrawn,
                                            // so a rebuild during the sync shows the syncing text
                                            // and keeps the spinner.
                                            syncState(Boolean.TRUE);
                                            settingsItem.summary = ExploreUtils.iconText(host, "  " + getString(2131886504),
                                                    R.drawable.vector_ic_drive_syncing,
                                                    0, 0, 0);
                                            // Recording the start time lets buildItemList reuse
                                            // it, since it only sets syncStartTime itself when the
                                            // value is negative.
                                            long startTime = syncStartTime = AnimationUtils.currentAnimationTimeMillis();
                                            syncAnimation.setStartTime(startTime);
                                            settingsItem.spinner = syncAnimation;
                                            listAdapter.notifyItemChanged(position);
                                            Intent syncIntent = new Intent(StringDecoder.decode("",
                                                    ""));
                                            syncIntent.putExtra(StringDecoder.decode("", ""),
                                                    StringDecoder.decode("", ""));
                                            // The sync is requested through the local broadcast
                                            // with one extra.
                                            IntentDispatcher.getInstance(host).sendBroadcast(syncIntent);
                                            return;
                                        }
                                    case 27:
                                        {
                                            // taps on the version row within 700 ms of each other
                                            long elapsedRealtime = SystemClock.elapsedRealtime();
                                            // Only the tap timestamp changes in this case: the
                                            // first tap stores the time, a tap within 700 ms of
                                            // the previous one replaces it, and a slower tap
                                            // resets it to 0 so the next tap starts over.
                                            long lastTapTime = this.lastTapTime;
                                            if (lastTapTime == 0L) {
                                                this.lastTapTime = elapsedRealtime;
                                                return;
                                            }
                                            if (elapsedRealtime - lastTapTime < 700L) {
                                                this.lastTapTime = elapsedRealtime;
                                                return;
                                            }
                                            this.lastTapTime = 0L;
                                            return;
                                        }
                                    default:
                                        switch (ordinal) {
                                            case 112:
                                                {
                                                    HostActivity current = w();
                                                    // The ad path runs only in MainActivity with no ad
                                                    // showing anywhere, neither holder showing and a
                                                    // secondary holder present; otherwise the case
                                                    // breaks out with no effect.
                                                    if (current instanceof MainActivity && !AdState.showing) {
                                                        MainActivity activity = (MainActivity) current;
                                                        AdHolder primaryAd = activity.primaryAd;
                                                        if (primaryAd == null || !primaryAd.getLoader().showing) {
                                                            AdHolder secondaryAd = activity.secondaryAd;
                                                            if ((secondaryAd == null || !secondaryAd.getLoader().showing) && activity.secondaryAd != null) {
                                                                AdHolder readyAd = activity.primaryAd;
                                                                if (readyAd != null && readyAd.getLoader().isReady()) {
                                                                    // Written only when the primary loader reports
                                                                    // ready.
                                                                    StepUtils.syncIntPreference(0, activity, one,
                                                                            StringDecoder.decode("",
                                                                            ""));
                                                                }
                                                                ConsentAdHolder consentAd = activity.secondaryAd;
                                                                ConcurrentHashMap cache = AdCache.cache;
                                                                LifecycleCoroutineScopeImpl scope = ExploreUtils.lifecycleScope(activity);
                                                                ConsentRegistry registry = ConsentRegistry.getInstance();
                                                                registry.ensureInitialized();
                                                                Object consented = ((ConsentInfo) ((ConsentModule) registry.module).info).status().second;
                                                                // The secondary holder loads only when the consent
                                                                // module's status flag is true and its loader is not
                                                                // already loading.
                                                                if ((Boolean) consented && !consentAd.getLoader().loading) {
                                                                    consentAd.getLoader().load(activity, new AdLoadCallback(consentAd, activity, scope));
                                                                }
                                                                // The primary ad is presented only when its holder
                                                                // has both an ad and a presenter.
                                                                AdHolder shownAd = activity.primaryAd;
                                                                if (shownAd != null) {
                                                                    AdUnit ad = (AdUnit) shownAd.ad;
                                                                    if (ad != null) {
                                                                        AdPresenter presenter = (AdPresenter) shownAd.presenter;
                                                                        if (presenter != null) {
                                                                            presenter.present(ad);
                                                                        }
                                                                    }
                                                                }
                                                                Analytics.log(activity, StringDecoder.decode("", ""),
                                                                        StringDecoder.decode("",
                                                                        ""));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            case 113:
                                                Analytics.log(host, StringDecoder.decode("", ""),
                                                        StringDecoder.decode("", ""));
                                                StepUtils.startActivitySafely(host, new Intent(host, ManageAccountActivity.class));
                                                return;
                                            case 114:
                                                {
                                                    String source = StringDecoder.decode("", "");
                                                    String from = StringDecoder.decode("", "");
                                                    WidgetsListStarter.start(host, source, from);
                                                    // The badge is cleared only while WidgetsUtil still
                                                    // reports the dot: it is consumed, announced by
                                                    // broadcast and this row is rebound.
                                                    if (WidgetsUtil.shouldShowWidgetDot(host)) {
                                                        WidgetsUtil.consumeWidgetDotShown(host);
                                                        settingsItem.badgeRes = 0;
                                                        IntentDispatcher.getInstance(host)
                                                                .sendBroadcast(new Intent(StringDecoder.decode("",
                                                                "")));
                                                        listAdapter.notifyItemChanged(position);
                                                        return;
                                                    }
                                                    break;
                                                }
                                            case 115:
                                                {
                                                    String source = StringDecoder.decode("", "");
                                                    AchievementListStarter.start(host, source, true);
                                                    Analytics.log(host, StringDecoder.decode("", ""),
                                                            StringDecoder.decode("", ""));
                                                    return;
                                                }
                                            default:
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                    } else if (w() != null) {
                        // Ordinal 101: the log needs a non-null activity, while
                        // WeightTargetHelper.open receives whatever w() returns next.
                        HostActivity activity = w();
                        String event = StringDecoder.decode("", "");
                        String category = StringDecoder.decode("", "");
                        if (activity != null) {
                            Analytics.log(activity, event, category);
                        }
                        HostActivity current = w();
                        String source = StringDecoder.decode("", "");
                        WeightTargetHelper.open(current, true, false, source, false, "");
                        return;
                    }
                } else if (subView instanceof Boolean) {
                    // subView holds the row's state before the tap, so the new state is its
                    // negation; the logged value is chosen by the old state.
                    boolean wasEnabled = (Boolean) subView;
                    boolean enabledNow = !wasEnabled;
                    StepUtils.setNotificationEnabled(host, enabledNow);
                    String event = StringDecoder.decode("", "");
                    String category = StringDecoder.decode("", "");
                    String statusKey;
                    String statusValue;
                    if (!wasEnabled) {
                        statusKey = "";
                        statusValue = "";
                    } else {
                        statusKey = "";
                        statusValue = "";
                    }
                    Analytics.logWithValue(host, event, category, StringDecoder.decode(statusKey, statusValue), null);
                    // The row is updated from the negation directly, without reading storage back.
                    settingsItem.checked = enabledNow;
                    listAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public final int getTabIndex() {
        // Returns a drawable id rather than a position.
        return R.drawable.vec_ic_settings;
    }

    @Override
    public final void onEnterScreen() {
        // Also scrolls the list smoothly back to the first row when the view exists.
        reselected = true;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    // Reads the sync state of MainActivity, or sets it when a value is given
    public final boolean syncState(Boolean state) {
        // Requires w() to yield a MainActivity, since the cast is unconditional. A null argument
        // reads isStartSync; any other value is stored and returned, so callers can set and test
        // in one expression.
        MainActivity activity = (MainActivity) w();
        if (state == null) {
            return activity.isStartSync;
        }
        activity.isStartSync = state;
        return state;
    }

    public final void loadData() {
        // The load starts at most once unless forceReload is raised, and only once the view
        // exists. loaded is set before the background task is queued, so repeated calls while it
        // runs queue nothing more.
        if ((!loaded || forceReload) && w() != null && recyclerView != null) {
            forceReload = false;
            loaded = true;
            HostActivity host = w();
            if (host != null) {
                // LoadItemsTask(this, 0) runs through BackgroundTasks.
                BackgroundTasks.execute(host, new LoadItemsTask(this, 0));
            }
        }
    }

    /**
     * Rebuilds every row into the given list in place. Achievements take group 0, the account row
     * group 1 when Google services exist, promotion and fix rows each a group of their own, then
     * the general and support groups follow. Example: with Google, promotion and fix all shown the
     * groups run 0 to 5; without Google the promotion is skipped and general starts at 1, or at 2
     * when the fix row is shown. Nothing happens when w() gives null.
     */
    public final void buildItemList(ArrayList list) {
        HostActivity host = w();
        if (host == null) {
            return;
        }
        // Clearing keeps the same list object, which the adapter and the divider decoration rely
        // on.
        list.clear();
        int rowColor = host.getColor(R.color.dark_232327);
        GoalPicker achievementItem = new GoalPicker();
        achievementItem.type = 42;
        achievementItem.iconRes = R.drawable.vec_ic_achievments;
        achievementItem.itemType = ItemType.ACHIEVEMENTS.ordinal();
        achievementItem.title = host.getString(2131886163);
        achievementItem.textColor = rowColor;
        StringDecoder.decode("", "");
        // Badge icons, alphas and the red dot come from addReminderAlerts before the row is added.
        addReminderAlerts(host, achievementItem);
        achievementItem.group = 0;
        list.add(achievementItem);
        boolean utilsEnabled = StepUtils.enabled;
        boolean googleAvailable = GoogleServicesChecker.isAvailable(host);
        String versionText = "";
        int group;
        if (googleAvailable) {
            GoalPicker googleItem = new GoalPicker();
            googleItem.type = 14;
            googleItem.iconRes = R.drawable.vec_ic_google;
            googleItem.textColor = rowColor;
            // A non-empty stored account name marks the user as signed in: the row shows the name
            // with the drop-down badge that bindItem's ordinal-26 branch checks to choose between
            // the menu and a new sync.
            String accountName = StepUtils.getString(host, StringDecoder.decode("", ""));
            googleItem.badgeRes = 0;
            if (accountName.length() > 0) {
                googleItem.badgeRes = R.drawable.vector_ic_drop_down_arrow;
                googleItem.title = accountName;
            } else {
                googleItem.summary = getString(2131887482);
                googleItem.spinner = null;
                googleItem.title = getString(2131886236);
            }
            if (accountName.length() > 0) {
                // With neither driveSyncRunning nor the activity flag set, the summary shows the
                // last sync time and the spinner is cleared; otherwise it shows syncing text with
                // the shared animation.
                if (!app.support.StepUtils.driveSyncRunning && !syncState(null)) {
                    long lastSyncTime = StepUtils.getLong(host, StringDecoder.decode("", ""), 0L);
                    // Reset so the next sync starts a fresh rotation.
                    syncStartTime = -1L;
                    String syncSummary;
                    if (lastSyncTime > 0L) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(lastSyncTime);
                        // Calendar field 1 is YEAR: the year is shown only when the last sync fell
                        // in a different calendar year than now.
                        DateFormat dateFormat = Calendar.getInstance().get(1) != calendar.get(1)
                                ? DateFormats.withYear(host) : DateFormats.withoutYear(host);
                        // The time pattern follows the device's 24-hour setting and is formatted
                        // in the configuration locale.
                        DateFormat timeFormat = android.text.format.DateFormat.is24HourFormat(host)
                                ? new SimpleDateFormat(StringDecoder.decode("", ""),
                                host.getResources().getConfiguration().locale)
                                : new SimpleDateFormat(StringDecoder.decode("", ""),
                                host.getResources().getConfiguration().locale);
                        Date time = calendar.getTime();
                        Locale.getDefault();
                        syncSummary = host.getString(2131886503) + " " + dateFormat.format(time) + " " + timeFormat.format(time);
                    } else {
                        // A stored time of 0 leaves the summary empty; a negative one shows the
                        // same string resource that showSnack uses for code 15.
                        syncSummary = lastSyncTime == 0L ? "" : host.getString(2131886508);
                    }
                    googleItem.summary = syncSummary;
                    googleItem.spinner = null;
                } else {
                    String syncingText = getString(2131886510);
                    googleItem.summary = ExploreUtils.iconText(host, StringUtils.concat("  ", syncState(null) ? getString(2131886504) : syncingText),
                            R.drawable.vector_ic_drive_syncing, 0, 0, 0);
                    // An existing start time is kept, so a rebuild mid-sync lets the spinner
                    // continue instead of jumping back.
                    if (syncStartTime < 0L) {
                        syncStartTime = AnimationUtils.currentAnimationTimeMillis();
                    }
                    syncAnimation.setStartTime(syncStartTime);
                    googleItem.spinner = syncAnimation;
                }
                signedIn = true;
            } else if (syncState(null)) {
                if (syncStartTime < 0L) {
                    syncStartTime = AnimationUtils.currentAnimationTimeMillis();
                }
                syncAnimation.setStartTime(syncStartTime);
                googleItem.spinner = syncAnimation;
                signedIn = false;
            }
            googleItem.itemType = ItemType.GOOGLE_ACCOUNT.ordinal();
            googleItem.group = 1;
            list.add(googleItem);
            group = 2;
        } else {
            group = 1;
        }
        if (!googleAvailable) {
            promotionShown = false;
        } else {
            // The promotion row needs both Google services and MainActivity.showPromotion; its
            // title is a format resource filled with two strings, one from StepUtils.getText.
            if (!MainActivity.showPromotion) {
                promotionShown = false;
            } else {
                GoalPicker promotionItem = new GoalPicker();
                promotionItem.type = 41;
                promotionItem.iconRes = R.drawable.vec_ic_play;
                Object[] formatArgs = new Object[2];
                String configText = StepUtils.getText(host, StringDecoder.decode("", ""), null, "");
                formatArgs[0] = getString(2131887523);
                formatArgs[1] = configText;
                promotionItem.title = getString(2131887133, formatArgs);
                promotionItem.textColor = host.getColor(R.color.color_eb511a);
                promotionItem.itemType = ItemType.PROMOTION.ordinal();
                promotionItem.group = group;
                list.add(promotionItem);
                group++;
                promotionShown = true;
            }
            // Sends the promotion log once per resume, only while the fragment is resumed and the
            // row was just added.
            if (this.pendingPromotionLog && promotionShown && isResumed()) {
                Context context = getContext();
                String event = StringDecoder.decode("", "");
                String category = StringDecoder.decode("", "");
                if (context != null) {
                    Analytics.log(context, event, category);
                }
                this.pendingPromotionLog = false;
            }
        }
        // The fix row takes a group of its own, so every later group shifts by one.
        if (PermissionDialogHelper.getInstance(host).shouldShowFix(host, true)) {
            GoalPicker fixItem = new GoalPicker();
            fixItem.type = 0;
            fixItem.iconRes = R.drawable.vec_ic_repair;
            fixItem.itemType = ItemType.FIX_ISSUE.ordinal();
            fixItem.title = StepUtils.formatTitle(getString(2131886770));
            fixItem.textColor = rowColor;
            fixItem.group = group;
            list.add(fixItem);
            group++;
        }
        GoalPicker generalHeader = new GoalPicker();
        generalHeader.type = 5;
        generalHeader.title = getString(2131886615).toUpperCase();
        generalHeader.textColor = rowColor;
        generalHeader.group = group;
        list.add(generalHeader);
        // The remove-ads row is added only when StepUtils.isPremium is false.
        if (!StepUtils.isPremium(w())) {
            GoalPicker removeAdsItem = new GoalPicker();
            removeAdsItem.type = 0;
            removeAdsItem.iconRes = R.drawable.vec_ic_remove_ads;
            removeAdsItem.title = getString(2131887326);
            removeAdsItem.textColor = rowColor;
            removeAdsItem.itemType = ItemType.REMOVE_ADS.ordinal();
            removeAdsItem.group = group;
            list.add(removeAdsItem);
        }
        GoalPicker instructionsItem = new GoalPicker();
        instructionsItem.type = 0;
        instructionsItem.iconRes = R.drawable.vec_ic_instructions;
        instructionsItem.title = getString(2131886839);
        instructionsItem.textColor = rowColor;
        // Red dot while fewer than 4 intro guide steps are stored; bindItem's case 18 stores 4 and
        // clears it.
        if (((Integer) StepUtils.getPreferences(host).get(host, "key_intro_guide_steps", 0)).intValue() < 4) {
            instructionsItem.badgeRes = R.drawable.shape_red_dot;
        } else {
            instructionsItem.badgeRes = 0;
        }
        instructionsItem.itemType = ItemType.INSTRUCTIONS.ordinal();
        instructionsItem.group = group;
        list.add(instructionsItem);
        // The combo-days row appears only when StreakHelper.isSupported is true, and its checked
        // state mirrors StreakHelper.isEnabled.
        if (StreakHelper.isSupported(host)) {
            GoalPicker comboDaysItem = new GoalPicker();
            comboDaysItem.type = 43;
            comboDaysItem.iconRes = R.drawable.vec_ic_profile_combodays;
            comboDaysItem.title = getString(2131887604);
            comboDaysItem.summary = getString(2131886490, getString(2131887677));
            comboDaysItem.checked = StreakHelper.isEnabled(host);
            comboDaysItem.textColor = rowColor;
            comboDaysItem.itemType = ItemType.COMBO_DAYS.ordinal();
            comboDaysItem.group = group;
            list.add(comboDaysItem);
        }
        // The widgets row needs WidgetsUtil.supported and no DeviceUtils rule hiding it; its dot
        // mirrors WidgetsUtil.shouldShowWidgetDot.
        if (WidgetsUtil.supported && !DeviceUtils.shouldHideWidgets(host)) {
            GoalPicker widgetItem = new GoalPicker();
            widgetItem.type = 0;
            widgetItem.iconRes = R.drawable.vec_ic_widgets;
            widgetItem.title = getString(2131886177);
            widgetItem.textColor = rowColor;
            if (WidgetsUtil.shouldShowWidgetDot(host)) {
                widgetItem.badgeRes = R.drawable.shape_red_dot;
            } else {
                widgetItem.badgeRes = 0;
            }
            widgetItem.itemType = ItemType.WIDGETS.ordinal();
            widgetItem.group = group;
            list.add(widgetItem);
        }
        // Inverts goalOptions: a 10000 goal gives 10000 / 500 - 1 = 19, the index of "10000".
        // Integer division rounds down, so 10250 also gives 19.
        int goalIndex = StepUtils.getStepGoal(host) / 500 - 1;
        GoalPicker goalItem = new GoalPicker();
        goalItem.type = 10;
        goalItem.iconRes = R.drawable.vec_ic_step_goals;
        goalItem.title = getString(2131886696);
        goalItem.options = goalOptions;
        goalItem.setSelectedIndex(goalIndex);
        goalItem.textColor = rowColor;
        goalItem.itemType = ItemType.STEP_GOAL.ordinal();
        goalItem.group = group;
        // goalItem is never passed to list.add; it goes through BooleanAppender.appendItem, and
        // the GoalPicker that call returns is filled in as the next row, a pattern repeated below.
        GoalPicker weightItem = BooleanAppender.appendItem(list, goalItem);
        weightItem.type = 6;
        weightItem.title = getString(2131887660);
        // Synced before the target weight is read; the unit label follows the current unit type.
        WeightTargetHelper.sync(host);
        String targetWeight = NumberFormats.format(host, WeightTargetHelper.getTargetWeight(host));
        int unitType = StepUtils.getUnitType(host);
        weightItem.subtitle = LocaleHelper.formatWithUnit(host, targetWeight, WeightTargetHelper.getUnitLabel(unitType, host));
        weightItem.itemType = ItemType.WEIGHT_TARGET.ordinal();
        weightItem.iconRes = R.drawable.ic_weight_target;
        weightItem.textColor = rowColor;
        weightItem.group = group;
        list.add(weightItem);
        int currentUnit = StepUtils.getUnitType(host);
        GoalPicker unitItem = new GoalPicker();
        unitItem.type = 10;
        unitItem.title = getString(2131886493);
        unitItem.summary = getString(2131886492);
        unitItem.options = unitOptions;
        // The stored unit type is used directly as an index into the two unitOptions.
        unitItem.setSelectedIndex(currentUnit);
        unitItem.itemType = ItemType.UNIT_TYPE.ordinal();
        unitItem.iconRes = R.drawable.ic_unit_type;
        unitItem.textColor = rowColor;
        unitItem.group = group;
        GoalPicker waterItem = BooleanAppender.appendItem(list, unitItem);
        waterItem.type = 6;
        waterItem.iconRes = R.drawable.vec_ic_waterset;
        waterItem.title = getString(2131887569);
        waterItem.textColor = rowColor;
        waterItem.itemType = ItemType.DRINK_WATER.ordinal();
        waterItem.group = group;
        list.add(waterItem);
        int sensitivity = StepUtils.getSensitivity(host);
        // Stored sensitivity 4 or more, 2 or 3, and below 2 map to three labels, matching the
        // thresholds given to the sensitivity dialog in bindItem.
        int sensitivityText = sensitivity >= 4 ? 2131886758 : sensitivity >= 2 ? 2131887016 : 2131886949;
        GoalPicker sensitivityItem = new GoalPicker();
        sensitivityItem.type = 6;
        sensitivityItem.iconRes = R.drawable.vec_ic_sensitivity;
        sensitivityItem.title = getString(2131887451);
        sensitivityItem.subtitle = getString(sensitivityText);
        sensitivityItem.textColor = rowColor;
        sensitivityItem.itemType = ItemType.SENSITIVITY.ordinal();
        sensitivityItem.summary = getString(2131887452);
        sensitivityItem.group = group;
        GoalPicker moreItem = BooleanAppender.appendItem(list, sensitivityItem);
        moreItem.type = 6;
        moreItem.iconRes = R.drawable.vec_ic_more_settings;
        moreItem.title = getString(2131887035).toUpperCase();
        moreItem.summary = host.getString(2131887929) + StringDecoder.decode("", "") + host.getString(2131887590);
        moreItem.textColor = rowColor;
        moreItem.itemType = ItemType.MORE_SETTINGS.ordinal();
        moreItem.group = group;
        // This row, typed 15, closes the general group, and the counter then moves on to the
        // support group.
        GoalPicker groupEnd = BooleanAppender.appendItem(list, moreItem);
        groupEnd.type = 15;
        groupEnd.group = group;
        list.add(groupEnd);
        group++;
        GoalPicker supportHeader = new GoalPicker();
        supportHeader.type = 5;
        supportHeader.title = getString(2131887642);
        supportHeader.textColor = rowColor;
        supportHeader.group = group;
        GoalPicker featureItem = BooleanAppender.appendItem(list, supportHeader);
        featureItem.type = 0;
        featureItem.iconRes = R.drawable.vec_ic_request_feature;
        featureItem.title = getString(2131887332);
        featureItem.textColor = rowColor;
        featureItem.itemType = ItemType.REQUEST_FEATURE.ordinal();
        featureItem.group = group;
        GoalPicker reminderItem = BooleanAppender.appendItem(list, featureItem);
        reminderItem.type = 35;
        reminderItem.iconRes = R.drawable.vec_ic_reminder;
        reminderItem.title = getString(2131887325);
        reminderItem.textColor = rowColor;
        reminderItem.itemType = ItemType.REMINDER.ordinal();
        String[] weekdayNames = this.weekdayNames;
        // Stored reminder days default to 127 when nothing is saved.
        long reminderDays = StepUtils.getLong(host, "key_reminder_day", 127L);
        // 127 marks every day of the week
        reminderItem.summary = reminderDays == 127L ? host.getString(2131886555) : StepUtils.formatDays(reminderDays, weekdayNames);
        // The time subtitle needs the stored reminder flag, which defaults to true, and system
        // notifications on; otherwise a fixed string is shown.
        if (StepUtils.getBoolean(host, StringDecoder.decode("", ""), true) && NotificationHelper.isEnabled(getContext())) {
            reminderItem.subtitle = StepUtils.formatTime(host, (int) StepUtils.getLong(host, StringDecoder.decode("", ""), 900L), true);
        } else {
            reminderItem.subtitle = getString(2131887204);
        }
        reminderItem.group = group;
        list.add(reminderItem);
        boolean notificationEnabled = (Boolean) StepUtils.getPreferences(host).get(host, "key_notification", Boolean.TRUE);
        // Below API level 25 the notification switch is listed; from 25 on it is not, and a stored
        // false is forced back to true.
        if (Build.VERSION.SDK_INT < 25) {
            GoalPicker notificationItem = new GoalPicker();
            notificationItem.type = 2;
            notificationItem.iconRes = R.drawable.ic_notification_vector;
            notificationItem.title = getString(2131887586);
            notificationItem.checked = notificationEnabled;
            notificationItem.textColor = rowColor;
            notificationItem.itemType = ItemType.NOTIFICATION.ordinal();
            notificationItem.group = group;
            list.add(notificationItem);
        } else if (!notificationEnabled) {
            StepUtils.setNotificationEnabled(host, true);
        }
        GoalPicker languageItem = new GoalPicker();
        languageItem.type = 10;
        languageItem.iconRes = R.drawable.vec_ic_language;
        languageItem.title = getString(2131887463);
        languageItem.textColor = rowColor;
        languageItem.options = LocaleHelper.getLanguageNames();
        // -1 means no language was chosen in the app; the row then preselects the system language
        // and customSelection is false.
        int languageIndex = LocaleHelper.getSelectedLanguageIndex(getContext(), false);
        if (languageIndex != -1) {
            languageItem.setSelectedIndex(languageIndex);
            languageItem.customSelection = true;
        } else {
            languageItem.setSelectedIndex(LocaleHelper.getSystemLanguageIndex(w()));
            languageItem.customSelection = false;
        }
        languageItem.itemType = ItemType.LANGUAGE.ordinal();
        languageItem.group = group;
        GoalPicker shareItem = BooleanAppender.appendItem(list, languageItem);
        shareItem.type = 0;
        shareItem.iconRes = R.drawable.ic_icon_share_with_friends;
        shareItem.title = getString(2131887475);
        shareItem.textColor = rowColor;
        shareItem.itemType = ItemType.SHARE.ordinal();
        shareItem.group = group;
        GoalPicker subtractItem = BooleanAppender.appendItem(list, shareItem);
        subtractItem.type = 0;
        subtractItem.iconRes = R.drawable.vec_ic_subtract;
        subtractItem.title = getString(2131887664);
        subtractItem.textColor = rowColor;
        subtractItem.itemType = ItemType.SUBTRACT.ordinal();
        subtractItem.group = group;
        GoalPicker privacyItem = BooleanAppender.appendItem(list, subtractItem);
        privacyItem.type = 0;
        privacyItem.iconRes = R.drawable.vec_ic_privacy_poilcy;
        privacyItem.title = getString(2131887265);
        privacyItem.textColor = rowColor;
        privacyItem.itemType = ItemType.PRIVACY_POLICY.ordinal();
        privacyItem.group = group;
        list.add(privacyItem);
        // Depends on signedIn as set by the account row earlier in this call.
        if (signedIn) {
            GoalPicker accountItem = new GoalPicker();
            accountItem.type = 0;
            accountItem.iconRes = R.drawable.vec_ic_setting_manage_account;
            accountItem.title = getString(2131886980);
            accountItem.textColor = rowColor;
            accountItem.itemType = ItemType.MANAGE_ACCOUNT.ordinal();
            accountItem.group = group;
            list.add(accountItem);
        }
        GoalPicker versionItem = new GoalPicker();
        versionItem.type = 12;
        // The version text is a decoded prefix, the package versionName, the literal "132" and an
        // optional property read from an asset. A missing asset only skips the property; any other
        // Exception or Error leaves versionText as it stood, empty or just the property value.
        try {
            Properties properties = new Properties();
            try {
                properties.load(host.getAssets().open(StringDecoder.decode("", "")));
            } catch (IOException loadEx) {
                loadEx.printStackTrace();
            }
            if (properties.containsKey(StringDecoder.decode("", ""))) {
                versionText = properties.getProperty(StringDecoder.decode("", ""));
            }
            versionText = StringDecoder.decode("", "")
                    + host.getApplicationContext().getPackageManager().getPackageInfo(host.getPackageName(), 0).versionName
                    + "132" + versionText;
        } catch (Exception versionEx) {
            versionEx.printStackTrace();
        } catch (Error versionError) {
            versionError.printStackTrace();
        }
        versionItem.itemType = ItemType.VERSION.ordinal();
        versionItem.title = versionText;
        versionItem.textColor = rowColor;
        versionItem.group = group;
        list.add(versionItem);
    }

    /**
     * Rebuilds in place and redraws every row; does nothing before onCreateView has created items
     * and adapter.
     */
    public final void refreshItems() {
        if (w() != null) {
            ArrayList items = this.items;
            if (items != null && adapter != null) {
                buildItemList(items);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // LocaleHelper.applyLanguage runs here, before onCreateView reads any strings.
        if (getContext() != null) {
            LocaleHelper.applyLanguage(getContext(), false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        HostActivity host = w();
        // The order below matters: the option arrays, weekday names and syncAnimation must exist
        // before the first buildItemList, which reads all of them and calls setStartTime on the
        // animation whenever a sync is flagged.
        View rootView = inflater.inflate(R.layout.frag_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        LinearLayout snackContainerView = (LinearLayout) rootView.findViewById(R.id.ll_snack_container);
        // Wraps the snack container that showSnack inflates into.
        snackBar = new DeferredInsets(snackContainerView);
        ((AppCompatTextView) rootView.findViewById(R.id.tv_title)).setText(getString(2131887467));
        (feedbackView = rootView.findViewById(R.id.iv_feedback)).setVisibility(0);
        (syncAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F)).setDuration(2500L);
        // A full turn around the view's centre (pivot type 1 is RELATIVE_TO_SELF at 0.5) every
        // 2500 ms, linear, repeating without end (-1) and keeping its last frame.
        syncAnimation.setInterpolator(new LinearInterpolator());
        syncAnimation.setRepeatCount(-1);
        syncAnimation.setFillAfter(true);
        getString(2131886979);
        getString(2131886641);
        unitOptions = new String[]{getString(2131886866).toLowerCase(), getString(2131887879).toLowerCase()};
        syncMenuItems = new String[]{getString(2131886505)};
        getResources().getStringArray(2130903048);
        weekdayNames = getResources().getStringArray(2130903047);
        // step goal options 500, 1000, ... 40000
        this.goalOptions = new String[80];
        int optionIndex = 0;
        while (true) {
            String[] goalOptions = this.goalOptions;
            if (optionIndex >= goalOptions.length) {
                break;
            }
            int next = optionIndex + 1;
            goalOptions[optionIndex] = String.valueOf(next * 500);
            optionIndex = next;
        }
        // The list is created once here and kept for the fragment's life; later rebuilds reuse it.
        buildItemList(items = new ArrayList<>());
        PreferenceAdapter itemAdapter = new PreferenceAdapter(items);
        adapter = itemAdapter;
        // Setting the listener routes row taps into bindItem; onDestroy clears it again.
        itemAdapter.listener = this;
        recyclerView.setAdapter(itemAdapter);
        CatchLinearLayoutManager manager = layoutManager = new CatchLinearLayoutManager(host);
        recyclerView.setLayoutManager(manager);
        // The divider decoration reads the same items list and is drawn in the dark row color.
        DividerDecoration dividerDecoration = new DividerDecoration(host, items, 8.0F);
        int dividerColor = dividerDecoration.dividerColor = host.getColor(R.color.dark_232327);
        dividerDecoration.paint.setColor(dividerColor);
        recyclerView.addItemDecoration(dividerDecoration, -1);
        // StepsTask(this, 0) runs 100 ms after the list is attached.
        recyclerView.postDelayed(new StepsTask(this, 0), 100L);
        feedbackView.setOnClickListener(new ClickHandler2(7));
        // The local receiver goes through IntentDispatcher and the system one through
        // registerReceiverCompat; onDestroyView unregisters each the same way.
        localReceiver = new ScreenReceiver(this, 1);
        IntentFilter localFilter = new IntentFilter(StringDecoder.decode("",
                ""));
        BooleanAppender.addActions("", "", localFilter,
                "",
                "");
        BooleanAppender.addActions("",
                "3WublP5x", localFilter,
                "",
                "");
        BooleanAppender.addActions("",
                "KdvDeplr", localFilter,
                "",
                "");
        IntentDispatcher.getInstance(getContext()).registerReceiver(localReceiver, localFilter);
        systemReceiver = new ScreenReceiver(this, 0);
        IntentFilter systemFilter = new IntentFilter(StringDecoder.decode("",
                ""));
        BooleanAppender.addActions("",
                "", systemFilter,
                "",
                "");
        StepUtils.registerReceiverCompat(w(), systemReceiver, systemFilter, false);
        // The load starts after the first synchronous build, followed by the device and signature
        // checks.
        loadData();
        DeviceChecker.check(host);
        SignatureVerifier.verifySignature(host);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the adapter's listener stops taps from reaching bindItem after destruction, and
        // the endless sync animation is cancelled.
        PreferenceAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.listener = null;
        }
        Animation animation = this.syncAnimation;
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Context context = getContext();
        // Unregistering needs a context; with none, both receivers stay registered and their
        // fields stay set.
        if (context != null) {
            IntentDispatcher.getInstance(context).unregisterReceiver(localReceiver);
            localReceiver = null;
            context.unregisterReceiver(systemReceiver);
            systemReceiver = null;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // The scroll listener is removed whenever the RecyclerView reference exists.
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Showing the tab again sends the promotion log, but only if the last build added the
        // promotion row.
        if (getContext() != null && promotionShown && !hidden) {
            Context context = getContext();
            String event = StringDecoder.decode("", "");
            String category = StringDecoder.decode("", "");
            if (context != null) {
                Analytics.log(context, event, category);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Return from the external link of case 21: clears both away flags and refreshes ads.
        if (returnedFromExternal) {
            returnedFromExternal = false;
            AdUnit.awayFromApp = false;
            AdRefresher.refresh();
        }
        // Completes the notification flow started by bindItem's ordinal 100: once the dialog was
        // confirmed and system notifications are now on, an int preference is set to 1. The
        // confirmation flag is cleared either way.
        if (OpenNotificationDialog.sConfirmed) {
            OpenNotificationDialog.sConfirmed = false;
            if (NotificationHelper.isEnabled(getContext())) {
                Context context = getContext();
                String key = StringDecoder.decode("", "");
                StepUtils.intPreference(-1, context, 1, key);
            }
        }
        // Raised before refreshItems, so a rebuild that shows the promotion row logs it once.
        pendingPromotionLog = true;
        // The first resume follows onCreateView's own build, so only later resumes rebuild.
        if (!firstResume) {
            refreshItems();
        }
        firstResume = false;
    }

    @Override
    public final void onEntryChosen(int which, String value) {
        Context context = getContext();
        if (context != null) {
            // Receives the sensitivity dialog's choice: stores the index, logs it and writes the
            // chosen label into the first SENSITIVITY row found, then redraws the whole list. With
            // no items or adapter only the stored value changes.
            StepUtils.setSensitivity(which, context);
            Analytics.logWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                    String.valueOf(which), null);
            ArrayList items = this.items;
            if (items != null && adapter != null) {
                int itemCount = items.size();
                int itemIndex = 0;
                while (itemIndex < itemCount) {
                    Object rawElement = items.get(itemIndex);
                    itemIndex++;
                    GoalPicker targetItem = (GoalPicker) rawElement;
                    if (targetItem.itemType == ItemType.SENSITIVITY.ordinal()) {
                        targetItem.subtitle = value;
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
