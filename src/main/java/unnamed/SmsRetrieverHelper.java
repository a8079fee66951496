/*
 * Holds an Android context and a scheduled executor given by the caller; loading the class creates
 * a Logger tagged FirebaseAuth and SmsRetrieverHelper, and the constructor builds a HashMap it
 * does not keep.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.logging.Logger;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class SmsRetrieverHelper {
    public final Context context;
    public final ScheduledExecutorService executor;

    static {
        new Logger("FirebaseAuth", "SmsRetrieverHelper");
    }

    public SmsRetrieverHelper(Context context, ScheduledExecutorService scheduledExecutorService) {
        new HashMap();
        this.context = context;
        this.executor = scheduledExecutorService;
    }
}
