package backup;

import app.backup.ListItemType;

/**
 * The two tab-bar tips of the main screen (the heart-rate and the step-goal widget tips), under the names
 * ListItemType gives them: the tab-tip store keys them by name() and showTabTip tells them apart by it.
 */
public final class BackupType {
    public static final BackupType g = new BackupType(ListItemType.HEART_RATE_TIP);
    public static final BackupType k = new BackupType(ListItemType.WATER_TIP);

    private final ListItemType tip;

    private BackupType(ListItemType tip) {
        this.tip = tip;
    }

    public String name() {
        return tip.name();
    }
}
