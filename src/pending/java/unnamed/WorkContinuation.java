/*
 * Records a list of work requests bound to a WorkManagerCore, together with their ids as strings.
 * The constructor converts each request's id in list order. Each id goes into both ids and allIds,
 * which are separate lists and start with the same contents. enqueued starts false and operation
 * starts null until other code sets them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuation {
    public static final String TAG = MultiTypeConverter.makeTag("WorkContinuationImpl");
    public final List work;
    public final ArrayList ids;
    public final ArrayList allIds;
    public boolean enqueued;
    public GoalRecordHelper operation;
    public final WorkManagerCore workManagerImpl;

    public WorkContinuation(WorkManagerCore workManagerImpl, List list) {
        this.workManagerImpl = workManagerImpl;
        this.work = list;
        // Presized to the number of requests, since it receives exactly one id for each.
        this.ids = new ArrayList(list.size());
        this.allIds = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String string = ((WorkRequestEntry) list.get(i)).id.toString();
            // Fails fast with a NullPointerException if an id's string form is null, before it is
            // stored in either list.
            string.getClass();
            this.ids.add(string);
            this.allIds.add(string);
        }
    }

    public static HashSet newIdSet(WorkContinuation work) {
        HashSet hashSet = new HashSet();
        work.getClass();
        return hashSet;
    }
}
