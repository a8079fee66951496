package unnamed;

import android.content.Context;

/** How many blood-pressure records are stored. */
public final class RecordCounter {

    private RecordCounter() {
    }

    public static long count(Context context) {
        return BpDatabaseHelper.countRecords(context);
    }
}
