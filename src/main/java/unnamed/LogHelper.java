/*
 * Writes timestamped text entries to log files in a folder under the app's cache, keeps those
 * files below a size limit, and offers a few setting helpers and a text styler. Each append method
 * builds a header and resolves its target file through getLogFile, getNamedLogFile or
 * getMainLogFile. All three build their path on getCacheDirPath and trim oversized files through
 * trimIfLarge and trimFile. The method then appends bytes with a FileOutputStream. The append
 * methods are synchronized on the instance, so writes made through the getInstance singleton do
 * not interleave, and they print and swallow exceptions.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.Log;


import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.android.gms.internal.play_billing.zzfu;
import com.google.firebase.components.ComponentRegistrar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.provider.MyFileProvider;

/**
 * The app's log files (cache dir of the device-protected storage, trimmed to their tail) and a few stored
 * settings under this name; applySpans styles a run of text in the app's accent colour and font.
 * The library code R8 had merged into the same class is in LogHelperLibraryParts.
 */
public class LogHelper implements SpanStyler, MarkerInterface {
    /**
     * Set only by the constructor; the shared instance from getInstance carries 0.
     */
    public final int typeId;

    /**
     * Null until the first getInstance call creates it.
     */
    public static LogHelper instance;

    /**
     * Rejects a null context or value with a NullPointerException through getClass, then passes
     * key and value to StepUtils.stringSetting with an empty default; key itself is not checked.
     */
    public static void showMessage(final Context context, final String key, final String value) {
        context.getClass();
        value.getClass();
        StepUtils.stringSetting(context, key, value, "");
    }

    /**
     * Same null guard on context and key, then hands the flag to StepUtils.boolPref with false as
     * the default; there value comes before key.
     */
    public static void showStatus(final Context context, final String key, final boolean value) {
        context.getClass();
        key.getClass();
        StepUtils.boolPref(context, value, key, false);
    }

    // Keeps only the last 2516582 bytes of the file.
    public static void trimFile(final long size, final String path) throws IOException {
        // The mode string comes from StringResolver; the file is rewritten in place, not copied.
        final RandomAccessFile randomAccessFile = new RandomAccessFile(path, StringResolver.resolve("", ""));
        // Bytes before offset are dropped: for a 3,500,000-byte file offset is 983,418, so the
        // last 2,516,582 bytes survive.
        final long offset = size - 2516582L;
        // A file at or below the kept size needs no work, but the file is still closed before
        // returning.
        if (offset < 0L) {
            randomAccessFile.close();
            return;
        }
        try {
            randomAccessFile.seek(offset);
            final byte[] tail = new byte[2516582];
            // Only the count that read returns is written back below, even if the buffer was not
            // filled.
            final int read = randomAccessFile.read(tail);
            // Truncating to zero and seeking to the start makes the saved tail the whole file.
            randomAccessFile.setLength(0L);
            randomAccessFile.seek(0L);
            randomAccessFile.write(tail, 0, read);
        }
        catch (final Throwable t2) {
            try {
                randomAccessFile.close();
            }
            catch (Throwable suppressed) {
                t2.addSuppressed(suppressed);
            }
            throw t2;
        }
        randomAccessFile.close();
    }

    // Trims files of 3145728 bytes or more down to their tail.
    public static void trimIfLarge(final String path) {
        final File file = new File(path);
        // A missing path or a directory is only logged, never created or trimmed.
        if (!file.exists() || !file.isFile()) {
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return;
        }
        try {
            final long length = file.length();
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            // The 3,145,728-byte threshold sits above the 2,516,582 bytes trimFile keeps, so a
            // trimmed file has 629,146 bytes of room before it is cut again.
            if (length >= 3145728L) {
                trimFile(length, path);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + ex.getMessage());
        }
    }

    public static void ensureFile(final Context context, final String s) throws IOException {
        final File file = new File(getCacheDirPath(context) + StringResolver.resolve("", "") + s);
        // An existing file is only trimmed; a missing one is created empty, and createNewFile's
        // IOException reaches the caller.
        if (file.exists()) {
            try {
                trimIfLarge(file.getAbsolutePath());
            }
            catch (Exception ex) {
                ex.printStackTrace();
                Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + ex.getMessage());
            }
            return;
        }
        file.createNewFile();
    }

    public static final String timestampWithMillis() {
        // Adds the milliseconds of a separate clock read, not zero-padded: at 1,234,567 ms the
        // suffix is 567, at 1,234,005 ms it is 5.
        return currentTimestamp() + StringResolver.resolve("", "") + System.currentTimeMillis() % 1000L;
    }

    public static final String currentTimestamp() {
        final Time time = new Time();
        time.setToNow();
        final int year = time.year;
        // Time counts months from 0, so adding 1 makes January 1.
        final int month = time.month + 1;
        final int monthDay = time.monthDay;
        final int hour = time.hour;
        final int minute = time.minute;
        final int second = time.second;
        final StringBuilder builder = Utils.intToBuilder(year);
        CommonUtils3.appendIntWith(month, "", "", builder);
        return CommonUtils3.finishWithInt(second, "", "",
                builder.append(StringResolver.resolve("", "")).append(monthDay).append(" ").append(hour)
                .append(StringResolver.resolve("", "")).append(minute));
    }

    public static File getLogFile(final Context context) {
        try {
            // An IOException is printed and the File is still returned, so a later append-mode
            // stream may create it.
            ensureFile(context, StringResolver.resolve("", ""));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return new File(getCacheDirPath(context) + StringResolver.resolve("", ""));
    }

    public static File getNamedLogFile(final Context context, final String child) {
        try {
            ensureFile(context, child);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return new File(getCacheDirPath(context) + StringResolver.resolve("", "") + child);
    }

    public static LogHelper getInstance() {
        // The class lock makes lazy creation happen once even when first calls race.
        synchronized (LogHelper.class) {
            if (LogHelper.instance == null) {
                LogHelper.instance = new LogHelper(0);
            }
            return LogHelper.instance;
        }
    }

    /**
     * Fills six labels from three string resources with one format argument each; entries 3 and 5
     * use a decimal localized with the given character.
     */
    public static ArrayList buildLabels(final Context context, final char c) {
        final String[] elements = new String[6];
        elements[0] = context.getString(2131887985, StringResolver.resolve("", ""));
        elements[0].getClass();
        elements[1] = context.getString(2131887985, StringResolver.resolve("", ""));
        elements[1].getClass();
        elements[2] = context.getString(2131887215, StringResolver.resolve("", ""));
        elements[2].getClass();
        elements[3] = context.getString(2131887978, StepUtils.localizeDecimalWithChar(context, StringResolver.resolve("", ""), c));
        elements[3].getClass();
        elements[4] = context.getString(2131887978, StringResolver.resolve("", ""));
        elements[4].getClass();
        elements[5] = context.getString(2131887978, StepUtils.localizeDecimalWithChar(context, StringResolver.resolve("", ""), c));
        elements[5].getClass();
        return CollectionUtils3.arrayListOf(elements);
    }

    public static String loadValue(final Context context, final String key) {
        context.getClass();
        // Reads with a null default and throws NullPointerException if no value comes back, so a
        // returned value is never null.
        final String stringSetting = StepUtils.stringSetting(context, key, null, "");
        stringSetting.getClass();
        return stringSetting;
    }

    public static File getMainLogFile(final Context context) {
        // Unlike getLogFile this never creates the file; it only trims one that exists, and
        // trimIfLarge logs a missing one.
        final String path = getCacheDirPath(context) + StringResolver.resolve("", "");
        try {
            trimIfLarge(path);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + ex.getMessage());
        }
        return new File(path);
    }

    public static String getCacheDirPath(final Context context) {
        final Context deviceProtectedContext = StepUtils.getDeviceProtectedContext(context);
        final File file = new File(deviceProtectedContext.getCacheDir().getAbsolutePath() + StringResolver.resolve("", ""));
        if (!file.exists()) {
            file.mkdirs();
            // mkdirs is tried again if the folder is still missing; the path is returned even if
            // both attempts fail.
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        return file.getAbsolutePath();
    }

    @Override
    public void applySpans(final Context context, final SpannableStringBuilder spannableStringBuilder, final int start, final int end) {
        context.getClass();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE: text inserted at end extends both spans,
        // text inserted at start does not.
        spannableStringBuilder.setSpan((Object)new ForegroundColorSpan(context.getColor(R.color.color_eb511a)), start, end, 33);
        spannableStringBuilder.setSpan((Object)new CustomTypefaceSpan(FontManager.getInstance().getTypeface(context), 0), start, end, 33);
    }

    public final synchronized void appendLog(final Context context, final String s) {
        // A null context or a null or empty message writes nothing.
        if (context != null && !TextUtils.isEmpty((CharSequence)s)) {
            try {
                // Each entry starts on a new CRLF line with the timestamp, a space, the process id
                // from MyApp and a separator, then the message.
                final String string = "\r\n" + currentTimestamp() + " " + MyApp.processId + StringResolver.resolve("", "");
                final File logFile = getLogFile(context);
                // Opened in append mode for each entry, so no stream is held between calls;
                // getBytes uses the platform default charset.
                final FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
                fileOutputStream.write(string.getBytes());
                fileOutputStream.write(s.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
    }

    /**
     * Like appendLog but with a millisecond timestamp and its own named file.
     */
    public synchronized void appendTimestampedLog(final Context context, final String s) {
        if (context != null && !TextUtils.isEmpty((CharSequence)s)) {
            try {
                final String s2 = "\r\n" + timestampWithMillis() + " " + MyApp.processId + StringResolver.resolve("", "");
                final File namedLogFile = getNamedLogFile(context, StringResolver.resolve("", ""));
                final FileOutputStream fileOutputStream = new FileOutputStream(namedLogFile, true);
                fileOutputStream.write(s2.getBytes());
                fileOutputStream.write(s.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
    }

    /**
     * Writes the stack trace as one entry with an isFatal-chosen label and CRLF line ends, then as
     * a second entry with the raw trace; t must not be null.
     */
    public final synchronized void logException(final Context context, final Throwable t, final boolean isFatal) {
        final StringWriter stringWriter = new StringWriter();
        t.printStackTrace(new PrintWriter(stringWriter));
        final StringBuffer buffer = stringWriter.getBuffer();
        if (isFatal) {
            this.appendLog(context, StringResolver.resolve("", "") + buffer.toString().replaceAll("\n", "\r\n"));
        }
        else {
            this.appendLog(context, StringResolver.resolve("", "") + buffer.toString().replaceAll("\n", "\r\n"));
        }
        this.appendLog(context, buffer.toString());
    }

    /**
     * Puts the tag s between header and message in the main log; only a null context or empty
     * message is skipped, and a null tag is written as the text null.
     */
    public synchronized void appendNamedLog(final Context context, final String s, final String s2) {
        if (context != null && !TextUtils.isEmpty((CharSequence)s2)) {
            try {
                final String string = "\r\n" + currentTimestamp() + " " + MyApp.processId + StringResolver.resolve("", "") + s + " ";
                // getMainLogFile does not create the file; the append-mode stream creates it on
                // first write.
                final File mainLogFile = getMainLogFile(context);
                final FileOutputStream fileOutputStream = new FileOutputStream(mainLogFile, true);
                fileOutputStream.write(string.getBytes());
                fileOutputStream.write(s2.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
    }

    public LogHelper(final int typeId) {
        this.typeId = typeId;
    }

    /** appendNamedLog under the name some callers use: a tagged line in the main log file. */
    public void log(final Context context, final String tag, final String message) {
        appendNamedLog(context, tag, message);
    }

    /** Whether the debug log lines are written (the app's debug switch). */
    public static boolean checkLogEnabled() {
        return DebugFlags.debugEnabled;
    }
}
