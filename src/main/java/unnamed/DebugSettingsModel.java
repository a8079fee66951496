package unnamed;

import java.util.ArrayList;

/**
 * The permissions of the permission guide and where the user is in it: currentItem is the one whose settings
 * page the guide opens next (FLAG_CHANGED), FLAG_REFRESH asks the guide to redraw the states.
 */
public class DebugSettingsModel {
    public static final int FLAG_CHANGED = 1;
    public static final int FLAG_REFRESH = 2;

    public final ArrayList<DebugSettingsItem> items = new ArrayList<>();
    public DebugSettingsItem currentItem;
    public int flags;
    /** Every permission is given. */
    public boolean completed;
    /** The guide showed its "done" state. */
    public boolean hintShown;
    private boolean changed;

    public DebugSettingsItem findItem(String key) {
        for (DebugSettingsItem item : items) {
            if (item.key.equals(key)) {
                return item;
            }
        }
        return null;
    }

    /** The item of key, added when missing. */
    public DebugSettingsItem obtain(String key) {
        DebugSettingsItem item = findItem(key);
        if (item == null) {
            item = new DebugSettingsItem(key);
            items.add(item);
            changed = true;
        }
        return item;
    }

    public void remove(String key) {
        DebugSettingsItem item = findItem(key);
        if (item != null) {
            items.remove(item);
            changed = true;
        }
    }

    /** Whether the list holds any permission to ask for. */
    public boolean isChanged() {
        return changed || !items.isEmpty();
    }

    public boolean isAllGranted() {
        for (DebugSettingsItem item : items) {
            if (item.supported && !item.granted) {
                return false;
            }
        }
        return true;
    }

    public boolean hasAnyGranted() {
        for (DebugSettingsItem item : items) {
            if (item.supported && item.granted) {
                return true;
            }
        }
        return false;
    }

    /** The user picks item (null: none) or a state changed (flag). */
    public void update(DebugSettingsItem item, int flag) {
        if (item != null) {
            currentItem = item;
            flags |= FLAG_CHANGED;
        } else {
            currentItem = null;
        }
        flags |= flag;
        completed = isAllGranted();
    }
}
