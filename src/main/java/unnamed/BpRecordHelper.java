package unnamed;

import android.content.Context;

import java.util.List;

import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;

/** Reads stored blood-pressure entries. */
public final class BpRecordHelper {

    private BpRecordHelper() {
    }

    /** Entries taken between start and end that are not deleted, newest first. */
    public static List<BPRecord> getRecords(Context context, long start, long end) {
        return BpDatabaseHelper.queryRange(context, false, start, end);
    }
}
