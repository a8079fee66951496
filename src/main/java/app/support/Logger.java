package app.support;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** App log: debug lines go to logcat, log/report/write lines are also appended to a file under the app's files. */
public class Logger {
    private static final String LOG_FILE = "app_log.txt";
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static Logger get() {
        return INSTANCE;
    }

    public static String getLogDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void log(Context context, String tag, String message) {
        Log.i(tag, String.valueOf(message));
        writeLog(context, tag + ": " + message);
    }

    public void log(Context context, String message) {
        Log.i("App", String.valueOf(message));
        writeLog(context, message);
    }

    public void logToFile(Context context, String tag, String message) {
        writeLog(context, tag + ": " + message);
    }

    public void report(Context context, String message) {
        writeLog(context, message);
    }

    public void writeInfo(Context context, String message) {
        writeLog(context, message);
    }

    public String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
    }

    public synchronized void writeLog(Context context, String message) {
        if (context == null) {
            return;
        }
        File file = new File(getLogDirectory(context), LOG_FILE);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(getTimestamp() + " " + message + "\n");
        } catch (IOException e) {
            Log.e("Logger", "write failed", e);
        }
    }
}
