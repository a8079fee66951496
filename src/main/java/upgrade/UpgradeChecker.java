package upgrade;

import checker.BaseChecker;

/** The main screen's update check (see BaseChecker). */
public class UpgradeChecker extends BaseChecker {
    public UpgradeChecker() {
        super();
    }
}
