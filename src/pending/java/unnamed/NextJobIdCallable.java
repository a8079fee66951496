/*
 * Callable that returns the stored next job id and advances it in the preference table. It resets
 * the stored value to 1 and returns 0 when the stored id is outside 0 to maxId.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class NextJobIdCallable implements Callable {
    public final PreferenceStore owner;
    public final int maxId;

    public NextJobIdCallable(PreferenceStore owner, int maxId) {
        this.owner = owner;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        WorkDatabase database = (WorkDatabase) this.owner.database;
        Long stored = database.r().t("next_job_scheduler_id");
        int id = 0;
        int current;
        if (stored != null) {
            // A missing entry counts as 0. The stored long is cut down to an int.
            current = (int) stored.longValue();
        } else {
            current = 0;
        }
        // Integer.MAX_VALUE wraps to 0 instead of overflowing to a negative number.
        int next = current == Integer.MAX_VALUE ? 0 : current + 1;
        database.r().z(new PreferenceEntry("next_job_scheduler_id", (long) next));
        // For example, with maxId 100, a stored 5 returns 5 and stores 6. A stored 150 stores 151,
        // then overwrites it with 1 and returns 0.
        if (current >= 0 && current <= this.maxId) {
            id = current;
        } else {
            database.r().z(new PreferenceEntry("next_job_scheduler_id", 1L));
        }
        return id;
    }
}
