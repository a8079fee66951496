package unnamed;

import android.content.Context;
import android.widget.Toast;

/** String building helpers (hidden parts go through StringResolver), toasts, and camera state names. */
public final class CameraStateNames {

    private CameraStateNames() {
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static void appendParts(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static void appendFloat(String encoded, String key, StringBuilder builder, float value) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(value);
    }

    public static void appendLong(long value, String encoded, String key, StringBuilder builder) {
        builder.append(value);
        builder.append(StringResolver.resolve(encoded, key));
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static void showToast(Context context, String encoded, int duration, String key) {
        Toast.makeText(context, StringResolver.resolve(encoded, key), duration).show();
    }

    public static void show(Context context, String encoded, int duration, String key) {
        showToast(context, encoded, duration, key);
    }

    /** The name of a camera state (an enum constant or any value). */
    public static String name(Object state) {
        return state instanceof Enum ? ((Enum<?>) state).name() : String.valueOf(state);
    }
}
