package unnamed;

import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

/**
 * Small helpers the code calls in many places: texts built around hidden strings and values, hash steps,
 * intent-filter actions, required views, list items and constraint sets of layouts.
 */
public final class BooleanAppender {
    private BooleanAppender() {
    }

    // ---- texts

    public static void appendBoolean(String encoded, String key, StringBuilder builder, boolean value) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(value);
    }

    public static void appendFlag(String encoded, String key, StringBuilder builder, boolean value) {
        appendBoolean(encoded, key, builder, value);
    }

    public static String withPrefix(long value, String prefix) {
        return prefix + value;
    }

    public static String appendLong(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String format(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    public static String formatRange(int first, int second, String prefix, String separator) {
        return format(first, second, prefix, separator);
    }

    public static String formatPair(int first, int second, String prefix, String separator) {
        return format(first, second, prefix, separator);
    }

    public static String appendAndFinish(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, String end) {
        return appendAndFinish(builder, value, end);
    }

    public static String appendIntAndSuffix(int value, String end, StringBuilder builder) {
        return appendAndFinish(builder, value, end);
    }

    public static String appendAndBuild(Object value, String end, StringBuilder builder) {
        return appendAndFinish(builder, value, end);
    }

    public static void logIntMessage(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    // ---- hashes

    /** One step of a 31-based hash: (hash + value) * multiplier. */
    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return combineInt(value, hash, multiplier);
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return combineInt(value, hash, multiplier);
    }

    /** The five values each moved into the high 32 bits of a long (value << 32). */
    public static long[] intsToHighBits(int first, int second, int third, int fourth, int fifth) {
        return new long[]{(long) first << 32, (long) second << 32, (long) third << 32, (long) fourth << 32, (long) fifth << 32};
    }

    // ---- intent filters, views, lists

    /** Adds the two hidden action names to the filter. */
    public static void addActions(String encoded, String key, IntentFilter filter, String encoded2, String key2) {
        filter.addAction(StringResolver.resolve(encoded, key));
        filter.addAction(StringResolver.resolve(encoded2, key2));
    }

    public static void addAction(String encoded, String key, IntentFilter filter, String encoded2, String key2) {
        addActions(encoded, key, filter, encoded2, key2);
    }

    /** The view with the id under the root; a missing one is an error of the layout. */
    public static View findRequiredView(View root, int id, String encoded, String key) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + root.getResources().getResourceEntryName(id)
                    + "' with ID " + id + " was not found" + StringResolver.resolve(encoded, key));
        }
        return view;
    }

    public static View requireViewById(View root, int id, String encoded, String key) {
        return findRequiredView(root, id, encoded, key);
    }

    /** Adds the item to the list and gives the next, empty item. */
    public static GoalPicker appendItem(List list, GoalPicker item) {
        list.add(item);
        return new GoalPicker();
    }

    // ---- constraint sets

    public static LayoutConstraints cloneFrom(ConstraintLayout layout) {
        LayoutConstraints constraints = new LayoutConstraints();
        constraints.clone(layout);
        return constraints;
    }

    public static ConstraintSetEditor constraintsOf(ConstraintLayout layout) {
        return cloneFrom(layout);
    }

    public static ConstraintSetEditor createEditor(ConstraintLayout layout) {
        return cloneFrom(layout);
    }

    public static ConstraintSetEditor editorFor(ConstraintLayout layout) {
        return cloneFrom(layout);
    }

    public static ConstraintSetEditor createSet(ConstraintLayout layout) {
        return cloneFrom(layout);
    }
}
