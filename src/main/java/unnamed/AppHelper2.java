/*
 * Static helpers build intents that start FoodScanPlanResultActivity or BpRecordActivity, each
 * carrying an id or BPRecord plus a source string as extras. An instance method downloads a URL's
 * response body into a local file.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import stepcounter.pedometer.stepstracker.bp.BpRecordActivity;
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity;

public final class AppHelper2 {
    public static AppHelper2 instance;

    public static void openFoodScanPlanResult(Activity activity, long planId, String source) {
        Intent intent = new Intent(activity, FoodScanPlanResultActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), planId);
        intent.putExtra(StringResolver.resolve("", ""), source);
        activity.startActivity(intent);
    }

    /**
     * The record is put as an extra, so it must be a type Intent accepts; the default variant may
     * pass null here.
     */
    public static void openBpRecord(Context context, BPRecord record, String source) {
        Intent intent = new Intent(context, BpRecordActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), record);
        intent.putExtra(StringResolver.resolve("", ""), source);
        context.startActivity(intent);
    }

    public static void openBpRecordDefault(Context context, BPRecord record, int flags) {
        // Bit value 2 of flags drops the record: flags 3 gives 3 & 2 = 2, so null is sent, while
        // flags 1 gives 0 and the record is kept. The source is always "".
        openBpRecord(context, (flags & 2) != 0 ? null : record, "");
    }

    /**
     * Synchronized on the instance, so concurrent downloads through the same object run one at a
     * time.
     */
    public synchronized void downloadFile(File file, String str) {
        try {
            URLConnection openConnection = new URL(str).openConnection();
            // A non-HTTP URL fails this cast, and the catch below absorbs it.
            URLConnection httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            return;
        } catch (Throwable e) {
            boolean flag = StepUtils.widgetsFeatureFlag;
        }
    }
}
