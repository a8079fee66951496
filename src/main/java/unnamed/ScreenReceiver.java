/*
 * Broadcast receiver bound to a settings fragment that updates that fragment in response to intent
 * actions. With mode 0 it only refreshes the item list, and only for three actions. With any other
 * mode it picks one step by action: reload data, refresh items (for one action followed by a
 * snackbar built from intent extras), show a snackbar when an int extra equals 14, or redraw the
 * first list row whose type is 42 after adding reminder alerts to it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.model.ItemType;

public final class ScreenReceiver extends BroadcastReceiver {

    /**
     * 0 selects the refresh-only handling below; every other value selects the full dispatch.
     */
    public final int mode;
    public final SettingsFragment fragment;

    public ScreenReceiver(SettingsFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        SettingsFragment fragment = this.fragment;
        // Actions are compared with equals on the resolved constant, so a null action never
        // matches and the broadcast is ignored.
        switch (mode) {
            case 0:
                String action = intent.getAction();
                if (StringResolver.resolve("", "").equals(action) || StringResolver.resolve(
                        "",
                        ""
                ).equals(action) || StringResolver.resolve("", "").equals(action)) {
                    fragment.refreshItems();
                    return;
                }
                return;
            default:
                String action2 = intent.getAction();
                if (StringResolver.resolve("", "").equals(action2)) {
                    fragment.loadData();
                } else {
                    boolean equals = StringResolver.resolve(
                            "",
                            ""
                    ).equals(action2);
                    // Reused as the search index for the row of type 42 in the last branch.
                    int i = 0;
                    // Three actions share the else branch below, which refreshes first; any other
                    // action goes through this chain, where the first matching constant wins.
                    if (!equals && !StringResolver.resolve(
                            "",
                            ""
                    ).equals(action2) && !StringResolver.resolve(
                            "",
                            ""
                    ).equals(action2)) {
                        if (StringResolver.resolve(
                                "",
                                ""
                        ).equals(action2)) {
                            // The snackbar appears only when this int extra equals 14; a missing
                            // extra reads as 0 and shows nothing.
                            if (14 == intent.getIntExtra(
                                    StringResolver.resolve("", ""),
                                    0
                            )) {
                                // Passes true, the int extra (default 0), the boolean extra
                                // (default true) and a null final argument.
                                SettingsFragment.showSnack(
                                        fragment, true, intent.getIntExtra(
                                                StringResolver.resolve(
                                                        "",
                                                        ""
                                                ), 0
                                        ), intent.getBooleanExtra(
                                                StringResolver.resolve(
                                                        "",
                                                        ""
                                                ), true
                                        ), null
                                );
                            }
                        } else if (StringResolver.resolve(
                                "",
                                ""
                        ).equals(action2)) {
                            fragment.refreshItems();
                        } else if (StringResolver.resolve(
                                "",
                                ""
                        ).equals(action2)) {
                            StringResolver.resolve(
                                    "",
                                    ""
                            );
                            ItemType itemType = SettingsFragment.pendingItemType;
                            HostActivity activity = fragment.getActivity() instanceof HostActivity ? (HostActivity) fragment.getActivity() : null;
                            // The row is only touched while an activity of the expected type
                            // exists and the fragment is added, visible and has its adapter and
                            // list bound.
                            if (activity != null && fragment.isAdded() && fragment.isVisible() && fragment.adapter != null && fragment.recyclerView != null) {
                                ArrayList arrayList = fragment.items;
                                if (arrayList != null && arrayList.size() > 0) {
                                    // Linear search for the first item whose type is 42; every
                                    // item before it must be a GoalPicker for the cast. With types
                                    // [3, 42, 42] it stops at 1; with no match i becomes -1.
                                    while (true) {
                                        if (i >= fragment.items.size()) {
                                            i = -1;
                                            break;
                                        }
                                        if (42 == ((GoalPicker) fragment.items.get(i)).type) {
                                            break;
                                        }
                                        i++;
                                    }
                                    // Checked against the current size so only a valid index
                                    // reaches the adapter.
                                    if (i >= 0 && i < fragment.items.size()) {
                                        GoalPicker settingsItem = (GoalPicker) fragment.items.get(i);
                                        SettingsFragment.addReminderAlerts(activity, settingsItem);
                                        // Only that one row is rebound, not the whole list.
                                        fragment.adapter.notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    } else {
                        // The list is refreshed before any snackbar, and only one of the three
                        // actions shows one, passing false and a resolved string as the last
                        // argument.
                        fragment.refreshItems();
                        if (StringResolver.resolve("", "").equals(action2)) {
                            SettingsFragment.showSnack(
                                    fragment, false, intent.getIntExtra(
                                            StringResolver.resolve(
                                                    "",
                                                    ""
                                            ), 0
                                    ), intent.getBooleanExtra(
                                            StringResolver.resolve(
                                                    "",
                                                    ""
                                            ), true
                                    ), StringResolver.resolve(
                                            "",
                                            ""
                                    )
                            );
                        }
                    }
                }
                break;
        }
    }
}
