package unnamed;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import stepcounter.pedometer.stepstracker.MyApp;

/** Coroutine and context helpers the app's Java code calls (the R8 home of kotlinx launch and the app context). */
public final class SectionPayloadReader {

    private SectionPayloadReader() {
    }

    /** The application context. */
    public static Context appContext() {
        return MyApp.getAppContext();
    }

    /**
     * Starts the block in the scope (kotlinx launch with its defaults): a null context is the scope's own,
     * a null start is DEFAULT; flags are the defaults mask of the compiled call and change nothing.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int flags) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE,
                start != null ? start : CoroutineStart.DEFAULT, block);
    }

    /** The angle (degrees) of the heart-rate gauge's pointer for a resting level ("slow", "normal", "fast"). */
    public static int getPointerAngle(String intervalName) {
        if ("slow".equals(intervalName)) {
            return -60;
        }
        if ("fast".equals(intervalName)) {
            return 60;
        }
        return 0;
    }

    /** The time of day of the moment (ms). */
    public static String formatTime(Context context, long time) {
        return dates.DateFormatsKt.formatTime(time, context);
    }

    /** The date and time of day of the moment (ms). */
    public static String formatDateTime(Context context, long time) {
        return dates.DateFormatsKt.formatDateTime(time, context);
    }

    /**
     * A blood pressure record as the today card shows it (values and time; the raw time while detached): the today tab
     * compares two records by it (RecordObserver).
     */
    public static String formatRecord(stepcounter.pedometer.stepstracker.bp.core.data.BPRecord record, Context context) {
        Long time = record.getRecordTime();
        long t = time == null ? 0L : time;
        return record.getSystolic() + "/" + record.getDiastolic() + " " + record.getPulse() + " "
                + (context == null ? String.valueOf(t) : formatDateTime(context, t));
    }
}
