package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.android.gms.internal.measurement.zzadu;

import java.io.File;
import java.io.IOException;
import java.nio.file.attribute.FileAttribute;
import java.util.Calendar;
import java.util.List;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.foodScan.model.ActivityLevel;
import stepcounter.pedometer.stepstracker.report.DetailGoalRateTipsDialog$Companion$GoalRate;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

/**
 * Library code R8 had merged into AppUtils4 (Lottie colour parsing, protobuf message info, the DataStore factory and
 * Firebase-sessions directory, Ktor-style pipeline hook, identity converters): moved out unchanged so that the app's
 * helpers in AppUtils4 compile on their own.
 */
public class AppUtils4LibraryParts extends AppUtils4 implements ValueParser, DayOfWeekProvider, MessageInfoProvider, zzqp, ObjectEventListener, LongConverter, ColorParser, EventReceiver {

    public static final AppUtils4LibraryParts variantOne = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantTwo = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantThree = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantFour = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantFive = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantSix = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantSeven = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantEight = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantNine = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantTen = new AppUtils4LibraryParts();

    public static final AppUtils4LibraryParts variantEleven = new AppUtils4LibraryParts();

    @Override
    public final Object parseColor(JsonReader2 jsonReader, float f) {
        boolean z = jsonReader.peek() == 1;
        if (z) {
            jsonReader.beginArray();
        }
        double nextDouble = jsonReader.nextDouble();
        double nextDouble2 = jsonReader.nextDouble();
        double nextDouble3 = jsonReader.nextDouble();
        double nextDouble4 = jsonReader.peek() == 7 ? jsonReader.nextDouble() : 1.0d;
        if (z) {
            jsonReader.endArray();
        }
        if (nextDouble <= 1.0d && nextDouble2 <= 1.0d && nextDouble3 <= 1.0d) {
            nextDouble *= 255.0d;
            nextDouble2 *= 255.0d;
            nextDouble3 *= 255.0d;
            if (nextDouble4 <= 1.0d) {
                nextDouble4 *= 255.0d;
            }
        }
        return Color.argb((int) nextDouble4, (int) nextDouble, (int) nextDouble2, (int) nextDouble3);
    }

    @Override
    public final boolean zzb(Class<?> cls) {
        return zzadu.class.isAssignableFrom(cls);
    }

    @Override
    public final MessageInfo zzc(Class<?> cls) {
        if (!zzadu.class.isAssignableFrom(cls)) {
            SwitchDispatcher.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        try {
            return (MessageInfo) zzadu.s(cls.asSubclass(zzadu.class)).x(3);
        } catch (Exception e) {
            TypedDispatcher.throwRuntimeWithCause("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    public static final Repository createDataStore(
            StoreSerializer<?> serializer,
            DialogCallbacks handler,
            TaskScope task,
            Supplier2 context
    ) {
        EmptyList initializers = EmptyList.INSTANCE;
        try {
            System.loadLibrary("datastore_shared_counter");
        } catch (UnsatisfiedLinkError | SecurityException unused) {
            DataStoreFactory factory = new DataStoreFactory(serializer,
                    Defaults.EMPTY_MIGRATIONS, context);
            List actions = CollectionUtils3.of(new ScanAnalysisAction(initializers, null, 6));
            Repository delegate = new
                    Repository(
                    factory,
                    actions,
                    handler,
                    task);
            return delegate;
        }

        DataStoreFactory factory = new DataStoreFactory(serializer,
                new FocusSearchCallback(
                        task,
                        14), context);
        List actions = CollectionUtils3.of(new ScanAnalysisAction(initializers, null, 6));
        Repository delegate = new Repository(
                factory,
                actions,
                handler,
                task);
        return delegate;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    public static final void ensureParentDirectory(File targetFile) {
        try {
            File parentDir = targetFile.getParentFile();
            if (parentDir == null) {
                return;
            }

            String targetDirPath = parentDir.getName();

            if (
                    parentDir.exists() &&
                            !parentDir.isDirectory() &&
                            ObjectEquality.areEqual(targetDirPath, "firebaseSessions")
            ) {
                if (!parentDir.delete()) {
                    TypedDispatcher.throwIoException(Utils.concatFile(parentDir, "Failed to delete conflicting file: "));
                    return;
                }
            }

            if (!parentDir.isDirectory()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        NioFiles.createDirectories(parentDir.toPath(), new FileAttribute[0]);
                        return;
                    } catch (Exception e) {
                        throw new IOException(Utils.concatFile(parentDir, "Failed to create directory: "), e);
                    }
                }

                if (!parentDir.mkdirs() && !parentDir.isDirectory()) {
                    TypedDispatcher.throwIoException(Utils.concatFile(parentDir, "Failed to create directory: "));
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public long apply(long value) {
        return value;
    }

    @Override
    public long convert(long value) {
        return apply(value);
    }

    @Override
    public void onEvent(Object obj) {
    }

    @Override
    public int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public void attach(SuspendBody sb, SuspendLambda sl) {
        TriFunction block = (TriFunction) sl;
        sb.getClass();
        sb.scope.launch(CoroutineDispatchers.DEFAULT,
                new LaunchAdapter(block, null, 1)
        );
    }
}
