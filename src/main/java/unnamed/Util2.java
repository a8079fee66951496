package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;

/** Media-player utilities: platform level, time units, bundle keys, channel masks, searches. */
public final class Util2 {

    /** The platform API level (read under several names by the media classes). */
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int version = SDK_INT;
    public static final int state = SDK_INT;
    public static final int baseValue = SDK_INT;
    public static final int CLASS_INIT = SDK_INT;

    /** The "unset" time value of the media classes. */
    public static final long TIME_UNSET = -9223372036854775807L;
    public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    private Util2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** A bundle key for a field index: the index in base 36. */
    public static String intToKey(int index) {
        return Integer.toString(index, 36);
    }

    public static String toKey(int index) {
        return intToKey(index);
    }

    public static String toKeyString(int index) {
        return intToKey(index);
    }

    public static String indexToKey(int index) {
        return intToKey(index);
    }

    public static String register(int index) {
        return intToKey(index);
    }

    public static int validate(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("negative value: " + value);
        }
        return value;
    }

    public static long usToMs(long timeUs) {
        return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : timeUs / 1000;
    }

    public static long msToUs(long timeMs) {
        return (timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE) ? timeMs : timeMs * 1000;
    }

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int constrain(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** The platform output channel mask for a channel count, or 0 when there is none. */
    public static int toChannelMask(int channelCount) {
        switch (channelCount) {
            case 1:
                return 4;
            case 2:
                return 12;
            case 3:
                return 28;
            case 4:
                return 204;
            case 5:
                return 220;
            case 6:
                return 252;
            case 7:
                return 1276;
            case 8:
                return 6396;
            case 10:
                return SDK_INT >= 32 ? 737532 : 0;
            case 12:
                return SDK_INT >= 32 ? 743676 : 0;
            default:
                return 0;
        }
    }

    /**
     * The kind of stream a media item is: 0 DASH, 1 smooth streaming, 2 HLS, 3 RTSP, 4 other;
     * from its MIME type when it has one, else from its address.
     */
    public static int getTrackState(Uri uri, String mimeType) {
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dash+xml":
                    return 0;
                case "application/vnd.ms-sstr+xml":
                    return 1;
                case "application/x-mpegURL":
                    return 2;
                case "application/x-rtsp":
                    return 3;
                default:
                    return 4;
            }
        }
        if (uri == null) {
            return 4;
        }
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return 3;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return 4;
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".mpd")) {
            return 0;
        }
        if (lower.endsWith(".m3u8")) {
            return 2;
        }
        if (lower.endsWith(".ism") || lower.endsWith(".isml") || lower.endsWith(".ism/manifest")
                || lower.endsWith(".isml/manifest")) {
            return 1;
        }
        return 4;
    }

    /** Low-memory devices get fewer buffers. */
    public static boolean isResourceConstrained(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    /**
     * The index of the largest element not greater than (or, when not inclusive, less than) value;
     * -1 when there is none, or 0 when stayInBounds.
     */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }
}
