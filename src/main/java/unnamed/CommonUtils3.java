/*
 * Provides static helpers, mostly appending resolved text, numbers or values to a caller-owned
 * StringBuilder. The helpers either leave the text in that builder or return its whole contents.
 * Many methods are one-line delegates to a few core appenders (appendString, appendIntWith,
 * buildPrefixedInt, appendAndGet, appendAndBuild), so changing a core method changes every alias.
 * Also included are small integer checks that reject zero or unknown options with a
 * NullPointerException, and a prefix copier over NUMBERS. A resource closer dispatches on the
 * runtime type of its argument, and two logging helpers prefix a number with text.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CommonUtils3 {
    /**
     * Holds 1 to 59 in order; copyPrefix reads from the start, so only lengths 0 to 59 fit.
     */
    public static final int[] NUMBERS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59};

    /**
     * Mutates the shared builder and returns nothing; the caller keeps building on it.
     */
    public static void appendConcat(String encoded, String key, StringBuilder builder, String suffix) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(suffix);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Each value goes under its own newly created AppHelper2 key, put in the order first, second,
     * third.
     */
    public static void putAllKeys(LinkedHashMap map, String first, String second, String third) {
        map.put(new AppHelper2(), first);
        map.put(new AppHelper2(), second);
        map.put(new AppHelper2(), third);
    }

    public static StringBuilder newBuilder(String text) {
        return (new StringBuilder()).append(text);
    }

    /**
     * A nonzero value steps down by one, e.g. 5 gives 4; zero reaches throw null, which raises a
     * NullPointerException.
     */
    public static int decrement(int value) {
        if (value != 0) {
            return value - 1;
        } else {
            throw null;
        }
    }

    /**
     * Copies the first length entries of NUMBERS, e.g. 3 gives {1, 2, 3}. A length above 59 makes
     * arraycopy throw IndexOutOfBoundsException, and a negative one fails at allocation.
     */
    public static int[] copyPrefix(int length) {
        int[] prefix = new int[length];
        System.arraycopy(NUMBERS, 0, prefix, 0, length);
        return prefix;
    }

    /**
     * Both operands must be nonzero, e.g. (7, 2) gives 5; a zero in either position throws a
     * NullPointerException.
     */
    public static int subtract(int left, int right) {
        if (left != 0) {
            if (right != 0) {
                return left - right;
            }
        }
        throw null;
    }

    /**
     * Zero as the first argument throws instead of comparing; e.g. (4, 4) is true and (4, 5) is
     * false.
     */
    public static boolean equalsInt(int value, int other) {
        if (value != 0) {
            return value == other;
        } else {
            throw null;
        }
    }

    /**
     * Accepts only 1 to 4: 1 and 2 give true, 3 and 4 give false, and anything else, such as 0,
     * throws a NullPointerException.
     */
    public static boolean isOneOrTwo(int value) {
        switch (value) {
            case 1:
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Same accepted range as isOneOrTwo, but true for 1 and 3.
     */
    public static boolean isOddOption(int value) {
        switch (value) {
            case 1:
            case 3:
                return true;
            case 2:
                return false;
            case 4:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Float.hashCode is the float's raw bits, so f = 0.0f, seed 3 and multiplier 31 give (3 + 0) *
     * 31 = 93; int overflow wraps silently.
     */
    public static int hashCombine(float f, int seed, int multiplier) {
        return (seed + Float.hashCode(f)) * multiplier;
    }

    /**
     * Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative number.
     */
    public static int sum4(int a, int b, int c, int d) {
        return a + b + c + d;
    }


    /**
     * The getClass call makes a null value fail with NullPointerException; otherwise the exception
     * is returned for the caller to throw, not thrown here.
     */
    public static ClassCastException classCastException(Object value) {
        value.getClass();
        return new ClassCastException();
    }

    /**
     * An offset of 1 gives the last element; with size 5 and offset 2 the index is 3. An offset of
     * 0 or above the size is outside the list.
     */
    public static Object getFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    /**
     * Returns everything in the builder, including text appended before this call, then the
     * resolved text and the number.
     */
    public static String buildPrefixedInt(int number, String encoded, String key, StringBuilder builder) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(number);
        return builder.toString();
    }

    public static String finish(String encoded, String key, StringBuilder builder) {
        return appendAndGet(encoded, key, builder);
    }

    /**
     * Core of finish, buildWithSuffix, toStringWithSuffix, joinEnd and finishString.
     */
    public static String appendAndGet(String encoded, String key, StringBuilder builder) {
        builder.append(StringResolver.resolve(encoded, key));
        return builder.toString();
    }

    public static String appendWithSuffix(String encoded, String key, StringBuilder builder, String suffix) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends the number then the character, e.g. 12 and ')' add "12)", and returns the builder's
     * full text.
     */
    public static String appendIntChar(StringBuilder builder, int number, char c) {
        builder.append(number);
        builder.append(c);
        return builder.toString();
    }

    public static String appendLongChar(StringBuilder builder, long number, char c) {
        builder.append(number);
        builder.append(c);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilderFrom(String text) {
        return (new StringBuilder()).append(text);
    }

    /**
     * The number goes after second, not where its parameter sits; e.g. ("a", 5, "b", "c", "d")
     * gives "abc5d".
     */
    public static StringBuilder buildFromParts(String start, int number, String first, String second, String end) {
        return (new StringBuilder(start)).append(first).append(second).append(number).append(end);
    }

    public static StringBuilder newBuilderOf(String start, String first, String second) {
        return (new StringBuilder(start)).append(first).append(second);
    }

    /**
     * Copying first means later changes to the argument do not show through the returned map;
     * writing to the result throws UnsupportedOperationException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }



    /**
     * The message handed to AdsInitializer2.log is the prefix followed by the number.
     */
    public static void logTagged(int number, String prefix, String tag) {
        AdsInitializer2.log(tag, (new StringBuilder(prefix)).append(number).toString());
    }

    public static void appendIntWith(int number, String encoded, String key, StringBuilder builder) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(number);
    }

    public static void appendLongBetween(long number, String prefix, String suffix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(number);
        builder.append(suffix);
    }

    /**
     * Chooses a release method by the argument's runtime type, checked in the order written.
     */
    public static void closeQuietly(AutoCloseable closeable) throws Exception {
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) closeable;
            // The shared common pool is left running; only other executors are shut down.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();

                    boolean interrupted = false;
                    // Waits in one-day slices until the executor reports termination, so this call
                    // can block until all its tasks finish.
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            // Only the first interruption escalates to shutdownNow; later ones
                            // just continue the wait.
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }

                    // The caught interruption cleared the thread's flag, so it is set again for
                    // the caller to see.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else {
            // Reached when no listed type matches, which includes a null argument.
            throw new IllegalArgumentException();
        }
    }


    // ---- string building around hidden texts (encoded, key), as the callers outline it

    public static void fillDefaults(LinkedHashMap map, String first, String second, String third) {
        // Alias of putAllKeys with the same key creation and order.
        putAllKeys(map, first, second, third);
    }

    public static String decode(String encoded, String key) {
        return StringResolver.resolve(encoded, key);
    }

    public static StringBuilder builderOf(String text) {
        return newBuilder(text);
    }

    /**
     * Unlike the other builderOf overload, this uses plain concatenation with no resolving; a null
     * part appears as "null".
     */
    public static String builderOf(String start, String middle, String end) {
        return start + middle + end;
    }

    /**
     * StringBuilder.append(Object) writes a null value as "null".
     */
    public static String appendAndBuild(String encoded, String key, StringBuilder builder, Object value) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(value);
        return builder.toString();
    }

    /** Appends a value and a closing character, and returns the text (the data classes' toString). */
    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Appends two strings and returns the builder's full text.
     */
    public static String appendAndBuild(StringBuilder builder, String middle, String end) {
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Core of appendWith, appendPair, appendWithPrefix and appendPart: the resolved text, then the
     * value's string form.
     */
    public static void appendString(String encoded, String key, StringBuilder builder, Object value) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(value);
    }

    public static void appendWith(String encoded, String key, StringBuilder builder, Object value) {
        appendString(encoded, key, builder, value);
    }

    public static void appendPair(String encoded, String key, StringBuilder builder, Object value) {
        appendString(encoded, key, builder, value);
    }

    public static void appendWithPrefix(String encoded, String key, StringBuilder builder, Object value) {
        appendString(encoded, key, builder, value);
    }

    public static void appendPart(String encoded, String key, StringBuilder builder, Object value) {
        appendString(encoded, key, builder, value);
    }

    public static String buildWithString(String encoded, String key, StringBuilder builder, Object value) {
        return appendAndBuild(encoded, key, builder, value);
    }

    public static String appendTextAndGet(String encoded, String key, StringBuilder builder, Object value) {
        return appendAndBuild(encoded, key, builder, value);
    }

    /**
     * Same result as appendAndBuild with a resolved prefix, written out inline.
     */
    public static String wrapText(String encoded, String key, StringBuilder builder, Object value) {
        builder.append(StringResolver.resolve(encoded, key));
        builder.append(value);
        return builder.toString();
    }

    /**
     * Alias of appendIntWith, like appendPair(int...), appendPrefixedInt and appendIntConcat.
     */
    public static void appendInt(int number, String encoded, String key, StringBuilder builder) {
        appendIntWith(number, encoded, key, builder);
    }

    public static void appendPair(int number, String encoded, String key, StringBuilder builder) {
        appendIntWith(number, encoded, key, builder);
    }

    public static void appendPrefixedInt(int number, String encoded, String key, StringBuilder builder) {
        appendIntWith(number, encoded, key, builder);
    }

    public static void appendIntConcat(int number, String encoded, String key, StringBuilder builder) {
        appendIntWith(number, encoded, key, builder);
    }

    /**
     * Alias of buildPrefixedInt, like appendPairAndBuild, appendIntAndBuild and finishWithInt.
     */
    public static String joinInt(int number, String encoded, String key, StringBuilder builder) {
        return buildPrefixedInt(number, encoded, key, builder);
    }

    public static String appendPairAndBuild(int number, String encoded, String key, StringBuilder builder) {
        return buildPrefixedInt(number, encoded, key, builder);
    }

    public static String appendIntAndBuild(int number, String encoded, String key, StringBuilder builder) {
        return buildPrefixedInt(number, encoded, key, builder);
    }

    /** The builder's text after the hidden text and the number. */
    public static String finishWithInt(int number, String encoded, String key, StringBuilder builder) {
        return buildPrefixedInt(number, encoded, key, builder);
    }

    public static String buildWithSuffix(String encoded, String key, StringBuilder builder) {
        return appendAndGet(encoded, key, builder);
    }

    public static String toStringWithSuffix(String encoded, String key, StringBuilder builder) {
        return appendAndGet(encoded, key, builder);
    }

    public static String joinEnd(String encoded, String key, StringBuilder builder) {
        return appendAndGet(encoded, key, builder);
    }

    public static String finishString(String encoded, String key, StringBuilder builder) {
        return appendAndGet(encoded, key, builder);
    }

    /** Two values joined by a hidden separator. */
    public static String join(String encoded, String key, String first, String second) {
        // The resolved separator sits between the values; a null first or second appears as
        // "null".
        return first + StringResolver.resolve(encoded, key) + second;
    }

    public static String concat(String encoded, String key, String first, String second) {
        return join(encoded, key, first, second);
    }

    /**
     * Null becomes an empty string; otherwise surrounding whitespace is trimmed, e.g. "  x " gives
     * "x". The format and wrap methods are aliases of this one.
     */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    public static String format(String value) {
        return normalize(value);
    }

    public static String wrap(String value) {
        return normalize(value);
    }

    /** A name as a lower-case key. */
    public static String toKey(String name) {
        // Locale.ROOT keeps lower-casing independent of the device language, so the same name
        // always maps to the same key.
        return name == null ? "" : name.toLowerCase(java.util.Locale.ROOT);
    }

    public static void appendWithLabel(StringBuilder builder, String first, String label, String second) {
        builder.append(first);
        builder.append(label);
        builder.append(second);
    }

    /**
     * Alias of appendLongBetween: prefix, number, suffix.
     */
    public static void appendLongWithLabels(long number, String prefix, String suffix, StringBuilder builder) {
        appendLongBetween(number, prefix, suffix, builder);
    }

    public static String appendPairAndGet(StringBuilder builder, String value, String end) {
        return appendTwo(builder, value, end);
    }

    public static String appendTailAndGet(StringBuilder builder, String value, String end) {
        return appendTwo(builder, value, end);
    }

    /**
     * Alias of hashCombine with the same arithmetic.
     */
    public static int hashFloat(float f, int seed, int multiplier) {
        return hashCombine(f, seed, multiplier);
    }

    /** The position of a storage directory in the directory list: its own index. */
    public static int ordinalOf(int directory) {
        return directory;
    }

    public static void logWarning(int version, String message, String tag) {
        // The version is appended straight after the message, e.g. "v" and 3 log "v3" at warning
        // level under the tag.
        android.util.Log.w(tag, message + version);
    }
}
