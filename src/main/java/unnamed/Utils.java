/*
 * Static helpers with no shared state, and none of them calls another. They cover small numeric
 * mappers, hash combining, string concatenation in several argument orders, logging shortcuts, two
 * small factories and a lookup from stage number to name. A few of them pass a key pair through
 * StringResolver.resolve before appending the result.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.bytedance.sdk.openadsdk.lu.sf.pcc;
import com.inmobi.media.Ej;
import com.inmobi.media.Z9;

import java.io.File;

public abstract class Utils {
    /**
     * Accepts only 1 to 4 and returns the argument unchanged. For example, 3 fails the first two
     * ternary tests and yields 3. Any other value throws NullPointerException rather than
     * IllegalArgumentException.
     */
    public static int mapToIndex(int index) {
        if (index != 1 && index != 2 && index != 3 && index != 4) {
            throw new NullPointerException();
        }
        return (index != 1) ? ((index != 2) ? ((index != 3) ? 4 : 3) : 2) : 1;
    }

    /**
     * Computes (pos - startPos) * len + startValue, so len acts as a multiplier. For example, pos
     * 5, startPos 2, len 3 and startValue 1 give 3 * 3 + 1 = 10.
     */
    public static float lerp(float pos, float startPos, float len, float startValue) {
        return ((pos - startPos) * len + startValue);
    }

    /**
     * Long.hashCode XORs the high and low 32 bits. That value is added to prevHash before the
     * multiply, and int overflow wraps silently.
     */
    public static int hashCombineLong(int prevHash, int mul, long value) {
        int h = prevHash + Long.hashCode(value);
        return (h * mul);
    }

    /**
     * Uses the same add-then-multiply scheme as hashCombineLong. A null value throws
     * NullPointerException.
     */
    public static int hashCombineString(int prevHash, int mul, String value) {
        int h = prevHash + value.hashCode();
        return (h * mul);
    }

    /**
     * obj is only null-checked; the holder is built without it.
     */
    public static ListenerHolder2 createHolder(Object obj) {
        java.util.Objects.requireNonNull(obj);
        return new ListenerHolder2();
    }

    public static pcc createConfig(String key) {
        pcc c = new pcc();
        c.sf(key);
        return c;
    }

    /**
     * Appends the resolved key text and then the number, and returns the builder's whole content,
     * not just the part added here.
     */
    public static String appendLongWithKey(long value, String alphakey, String density, StringBuilder builder) {
        builder.append(StringResolver.resolve(alphakey, density));
        builder.append(value);
        return builder.toString();
    }

    /**
     * modulePath comes first in the result, followed by the uri's string form; concatFile uses the
     * same order.
     */
    public static String concatUri(Uri uri, String modulePath) {
        return new StringBuilder(modulePath).append(uri).toString();
    }

    /**
     * required is only null-checked through getClass and never reaches the result, which is prefix
     * followed by ej.
     */
    public static String concatWith(Ej ej, String required, String prefix) {
        required.getClass();
        return new StringBuilder(prefix).append(ej).toString();
    }

    public static String concatFile(File file, String midPart) {
        return new StringBuilder(midPart).append(file).toString();
    }

    public static String concatWithVx(String prefix, HostActivity2 value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatPair(String a, String b) {
        return a + b;
    }

    public static String concatTriple(String prefix, String middle, String suffix) {
        return prefix + middle + suffix;
    }

    public static StringBuilder intToBuilder(int value) {
        return new StringBuilder().append(value);
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static StringBuilder concatWithPrefix(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder concatBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Writes a, str1, b and str2 in that order into sb, and returns nothing.
     */
    public static void appendPair(final int a, final int b, String str1, String str2, StringBuilder sb) {
        sb.append(a);
        sb.append(str1);
        sb.append(b);
        sb.append(str2);
    }

    /**
     * The tag is the last parameter, and the message is prefix followed by value.
     */
    public static void logDebug(int value, String prefix, String tag) {
        Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * A null obj returns at once; CameraLog.report runs only for a non-null obj.
     */
    public static void checkNotNullAndInit(Object obj) {
        if (obj == null) {
            return;
        }
        CameraLog.report();
    }

    /**
     * The key and value builder goes to adLogger.b unconverted, as the argument after message.
     */
    public static void sendLog(String key, String value, Z9 adLogger, String message) {
        adLogger.b(message, new StringBuilder(key).append(value));
    }

    /**
     * first is appended as is, while second and connector are resolved together before appending.
     */
    public static void appendPairTo(StringBuilder builder, String first, String second, String connector) {
        builder.append(first);
        builder.append(StringResolver.resolve(second, connector));
    }

    /**
     * A null argument shows up as the text null in the result.
     */
    public static String concatStrings(String a, String b) {
        return "" + a + b;
    }

    public static String concatTripleBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Stages 1 to 6 map to fixed names. Any other number returns the four-letter text "null",
     * never a null reference.
     */
    public static String stageName(int stage) {
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    /** The label of the n-th day of use in the retention events (CodecUtils.trackRetention). */
    public static String dayLabel(int day) {
        // The result is the plain decimal form, so 7 gives "7" and a negative day keeps its minus
        // sign.
        return String.valueOf(day);
    }
}
