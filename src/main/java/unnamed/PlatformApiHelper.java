/*
 * Static wrappers that each call one Android framework method, most of them forwarding their
 * arguments and result unchanged. fromPerson copies a platform Person into the androidx Person
 * type and toPerson converts back. The icon helpers accept an Object and cast it to Icon.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.Person;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Network;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.Person.Builder;
import androidx.core.graphics.drawable.IconCompat;

import java.util.concurrent.Executor;

public abstract class PlatformApiHelper {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }

    public static Handler createAsyncHandler(Looper looper) {
        // Handler.createAsync returns a handler whose messages are asynchronous and so are not
        // held back by synchronization barriers.
        Handler handler = Handler.createAsync(looper);
        return handler;
    }

    public static Handler createAsyncHandlerFallback(Looper looper) {
        // Makes the same call as createAsyncHandler, so both methods return an async Handler for
        // the given looper.
        Handler handler = Handler.createAsync(looper);
        return handler;
    }

    public static androidx.core.app.Person fromPerson(Person person) {
        IconCompat icon;
        CharSequence name = person.getName();
        // The platform icon is converted only when present. Otherwise the compat Person is built
        // with a null icon.
        if(person.getIcon() != null) {
            Icon platformIcon = person.getIcon();
            icon = IconCompat.createFromIcon(platformIcon);
        }
        else {
            icon = null;
        }

        String uri = person.getUri();
        String key = person.getKey();
        boolean bot = person.isBot();
        boolean important = person.isImportant();
        // Name, icon, uri, key, bot and important are all copied, so these fields carry over from
        // the platform Person.
        return new Builder().setName(name).setIcon(icon).setUri(uri).setKey(key).setBot(bot)
                .setImportant(important).build();
    }

    public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
        // Returns the ten digit strings of the symbols, with index 0 holding zero.
        String[] digits = symbols.getDigitStrings();
        return digits;
    }

    public static long getLongVersionCode(PackageInfo info) {
        // The long version code puts versionCodeMajor in the high 32 bits and versionCode in the
        // low 32 bits.
        return info.getLongVersionCode();
    }

    public static Executor getMainExecutor(Context context) {
        Executor executor = context.getMainExecutor();
        return executor;
    }

    public static Network getNetwork(JobParameters parameters) {
        Network network = parameters.getNetwork();
        return network;
    }

    public static String getProcessName() {
        String processName = Application.getProcessName();
        // Calling getClass on a null name throws NullPointerException, so this method never
        // returns null.
        processName.getClass();
        return processName;
    }

    public static int getIconResId(Object icon) {
        // A non-Icon argument throws ClassCastException. getResId and getResPackage are valid only
        // for resource icons.
        return ((Icon)icon).getResId();
    }

    public static String getIconResPackage(Object icon) {
        return ((Icon)icon).getResPackage();
    }

    public static int getSafeInsetBottom(DisplayCutout cutout) {
        // Safe insets are in pixels, measured from the matching screen edge.
        return cutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout cutout) {
        return cutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout cutout) {
        return cutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout cutout) {
        return cutout.getSafeInsetTop();
    }

    public static int getScaledHoverSlop(ViewConfiguration configuration) {
        return configuration.getScaledHoverSlop();
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView view) {
        return view.getTextMetricsParams();
    }

    public static int getIconType(Object icon) {
        // getUri below is valid only for the URI icon types, so check the type first.
        return ((Icon)icon).getType();
    }

    public static Uri getIconUri(Object icon) {
        return ((Icon)icon).getUri();
    }

    public static boolean postDelayedWithToken(Handler handler, Runnable task, long delayMillis) {
        // Every post from this method uses the fixed token "retry_token", so all of them can be
        // removed together with removeCallbacksAndMessages on that token. The result is false when
        // the looper is quitting.
        return handler.postDelayed(task, "retry_token", delayMillis);
    }

    public static void setFirstBaselineToTopHeight(TextView view, int height) {
        view.setFirstBaselineToTopHeight(height);
    }

    public static void setSemanticAction(Notification.Action.Builder builder, int action) {
        // action is one of the Notification.Action SEMANTIC_ACTION constants.
        builder.setSemanticAction(action);
    }

    public static boolean shouldShowMenuShortcutsWhenKeyboardPresent(ViewConfiguration configuration) {
        return configuration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static Person toPerson(androidx.core.app.Person compat) {
        // Performs the reverse conversion of fromPerson.
        return compat.toAndroidPerson();
    }
}
