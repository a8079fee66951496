/*
 * Hands pending work records to a list of schedulers. Inside a block bracketed by c(), o() and
 * j(), it stamps a scheduled time on two query results and reads a third. After that block,
 * schedulers with limited slots get the stamped records, and all other schedulers get the full
 * eligible list.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SchedulingUtils {
    public static final String TAG = MultiTypeConverter.makeTag("Schedulers");

    public static void setLastScheduledTimes(final WorkSpecQueries queries, final MultiHandler multiHandler, final ArrayList<WorkSpecRecord> list) {
        // An empty list returns before the handler is checked; a non-empty list with a null
        // handler throws NullPointerException.
        if (list.size() > 0) {
            if (multiHandler == null) {
                throw null;
            }
            // One time is read before the loop, so every record in the list gets the same value.
            final long currentTimeMillis = System.currentTimeMillis();
            final Iterator<WorkSpecRecord> iterator = list.iterator();
            while (iterator.hasNext()) {
                queries.setScheduledAt(currentTimeMillis, iterator.next().id);
            }
        }
    }

    public static void scheduleEligibleWork(final WorkSettings settings, final WorkDatabase workDatabase, final List<WorkScheduler> list) {
        // With no schedulers, the database is never touched.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        final WorkSpecQueries queries = workDatabase.v();
        workDatabase.c();
        final ArrayList<WorkSpecRecord> eligible;
        final ArrayList<WorkSpecRecord> allEligible;
        try {
            final ArrayList<WorkSpecRecord> scheduled = queries.getScheduledSpecs();
            setLastScheduledTimes(queries, settings.handler, scheduled);
            eligible = queries.getEligibleSpecs(settings.schedulerLimit);
            setLastScheduledTimes(queries, settings.handler, eligible);
            // Previously scheduled records are appended after the newly eligible ones, so
            // limited-slot schedulers see both groups.
            eligible.addAll(scheduled);
            allEligible = queries.getAllEligibleSpecs();
            // o() is reached only when every query above returned normally, while j() in finally
            // runs on both paths.
            workDatabase.o();
        } finally {
            workDatabase.j();
        }
        if (eligible.size() > 0) {
            // Each array is built once, and the same array goes to every scheduler in its group.
            final WorkSpecRecord[] eligibleArray = new WorkSpecRecord[eligible.size()];
            eligible.toArray(eligibleArray);
            for (final WorkScheduler scheduler : list) {
                if (scheduler.hasLimitedSlots()) {
                    scheduler.schedule(eligibleArray);
                }
            }
        }
        if (allEligible.size() > 0) {
            final WorkSpecRecord[] allEligibleArray = new WorkSpecRecord[allEligible.size()];
            allEligible.toArray(allEligibleArray);
            for (final WorkScheduler scheduler : list) {
                if (!scheduler.hasLimitedSlots()) {
                    scheduler.schedule(allEligibleArray);
                }
            }
        }
    }
}
