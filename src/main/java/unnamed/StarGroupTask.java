package unnamed;

import android.view.View;

import androidx.appcompat.widget.StarCheckView;

/**
 * The rating dialog's hint (kind 4): the stars light up one after another and go out again, until the user
 * touches one.
 */
public final class StarGroupTask implements Runnable {
    private static final long STEP_MS = 150L;

    public final StarGroup group;
    public final int kind;

    public StarGroupTask(StarGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public void run() {
        StarGroup group = this.group;
        if (group.locked || group.stars.isEmpty()) {
            return;
        }
        int count = group.stars.size();
        group.selectedIndex = (group.selectedIndex + 1) % (count + 1);
        for (int i = 0; i < count; i++) {
            ((StarCheckView) group.stars.get(i)).setCheck(i < group.selectedIndex);
        }
        if (group.selectedIndex < count) {
            ((View) group.stars.get(0)).postDelayed(this, STEP_MS);
        } else {
            ((View) group.stars.get(0)).postDelayed(() -> {
                if (!group.locked) {
                    for (Object star : group.stars) {
                        ((StarCheckView) star).setCheck(false);
                    }
                    ((View) group.stars.get(0)).postDelayed(this, STEP_MS);
                }
            }, STEP_MS * 2);
        }
    }
}
