/*
 * Builds a one-entry JSON log array and posts it through AnalyticsBridge with the first argument
 * "3". It sends either at once or, through LogRunnable, after a delay on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogSender {
    /**
     * Bit 16 of i3 selects a 2500 ms delay, and any other mask sends at once; an i of 0 sends
     * nothing. Example: i3 = 16 posts 2.5 s later, and i3 = 0 sends now. The delayed path passes a
     * null campaign.
     */
    public static void scheduleLog(LogSender logSender, int i, String str, int i2, int i3) {
        long j;
        String str2 = null;
        if ((i3 & 16) != 0) {
            j = 2500;
        } else {
            j = 0;
        }
        logSender.getClass();
        if (i != 0) {
            if (j <= 0) {
                JSONArray put = new JSONArray().put(buildLogJson(i, i2, str, null));
                String jSONArray = put.toString();
                AnalyticsBridge.Companion.getClass();
                AnalyticsBridge.postMessage("3", jSONArray);
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new LogRunnable(logSender, i, str, i2, str2), j);
        }
    }

    /**
     * Note the argument order (i, i2, str) differs from scheduleLog's. fl, da and fr hold i, str
     * and i2, campaign is added only when non-null, and a JSONException is rethrown unchecked.
     */
    public static JSONObject buildLogJson(int i, int i2, String str, String str2) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("fl", i);
            jSONObject.put("da", str);
            jSONObject.put("fr", i2);
            if (str2 != null) {
                jSONObject.put("campaign", str2);
            }
            return jSONObject;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
