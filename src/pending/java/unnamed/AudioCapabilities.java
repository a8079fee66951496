/*
 * Describes which audio encodings and how many channels an output supports. resolveEncoding maps a
 * format to an (encoding, channel config) Pair, or returns null when it cannot be played. The
 * format's MIME type gives an encoding, which must be a key of ENCODING_MAP. Encodings 18 and 8
 * may fall back to 6 and 7. The result must be in the sorted supportedEncodings. The channel count
 * then comes from the format or is derived from the API level, is adjusted for older platforms,
 * and is finally converted to a channel config.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Objects;

public final class AudioCapabilities {
    /**
     * Stored as a sorted copy so that the binarySearch calls below are valid and the caller's
     * array is never modified.
     */
    public final int[] supportedEncodings;
    public final int maxChannelCount;
    public static final AudioCapabilities STEREO_ONLY = new AudioCapabilities(new int[]{2}, 8);
    public static final AudioCapabilities SURROUND_CAPS = new AudioCapabilities(new int[]{2, 5, 6}, 8);
    /**
     * Maps each accepted encoding to the channel count used below API 29 when the count has to be
     * derived.
     */
    public static final IntMap ENCODING_MAP;

    static {
        IntMapBuilder builder = new IntMapBuilder(4);
        builder.put(5, 6);
        builder.put(17, 6);
        builder.put(7, 6);
        builder.put(18, 6);
        builder.put(6, 8);
        builder.put(8, 8);
        builder.put(14, 8);
        ENCODING_MAP = builder.build(true);
    }

    public AudioCapabilities(int[] encodings, int maxChannelCount) {
        // A null array leaves the list empty, so every resolveEncoding call returns null.
        if (encodings != null) {
            this.supportedEncodings = Arrays.copyOf(encodings, encodings.length);
            Arrays.sort(this.supportedEncodings);
        } else {
            this.supportedEncodings = new int[0];
        }
        this.maxChannelCount = maxChannelCount;
    }

    public final Pair resolveEncoding(FormatHolder formatHolder) {
        String mimeType = formatHolder.sampleMimeType;
        Objects.requireNonNull(mimeType);
        int encoding = MimeTypeHelper.getEncoding(mimeType, formatHolder.language);
        Integer encodingKey = Integer.valueOf(encoding);
        // Encodings that are not keys of the map are rejected before any support check.
        if (!ENCODING_MAP.containsKey(encodingKey)) {
            return null;
        }
        int[] encodings = this.supportedEncodings;
        int resolvedEncoding = 6;
        // Encoding 18 falls back to 6 when 18 is unsupported, and 8 falls back to 7 when 8 is
        // unsupported. Any other encoding stays as it is. Example: encoding 18 with supported
        // encodings {2, 5, 6} resolves to 6.
        if (encoding != 18 || Arrays.binarySearch(encodings, 18) >= 0) {
            resolvedEncoding = (encoding != 8 || Arrays.binarySearch(encodings, 8) >= 0) ? encoding : 7;
        }
        // The fallback encoding must itself be supported, or the format is rejected.
        if (Arrays.binarySearch(encodings, resolvedEncoding) < 0) {
            return null;
        }
        int channelCount = formatHolder.channelCount;
        // The count is derived when the format has none, and always for encoding 18, even if the
        // format gives one.
        if (channelCount == -1 || resolvedEncoding == 18) {
            // The format's accessibilityChannel field is used as the sample rate here. The value
            // -1 means unset and is replaced by 48000.
            int sampleRate = formatHolder.accessibilityChannel;
            if (sampleRate == -1) {
                sampleRate = 48000;
            }
            if (ListUtil.SDK_INT >= 29) {
                channelCount = DirectPlayback.getMaxChannelCount(resolvedEncoding, sampleRate);
            } else {
                IntMap intMap = ENCODING_MAP;
                Integer resolvedKey = Integer.valueOf(resolvedEncoding);
                Object value = intMap.get(resolvedKey);
                if (value == null) {
                    value = 0;
                }
                channelCount = ((Integer) value).intValue();
            }
        } else if (channelCount > this.maxChannelCount) {
            return null;
        }
        int sdkInt = ListUtil.SDK_INT;
        // Up to API 28, 7 channels become 8, and 3, 4 or 5 channels become 6.
        if (sdkInt <= 28) {
            if (channelCount == 7) {
                channelCount = 8;
            } else if (channelCount == 3 || channelCount == 4 || channelCount == 5) {
                channelCount = 6;
            }
        }
        // On API 26 or lower, on the device named by this string, mono is raised to stereo.
        if (sdkInt <= 26 && "fugu".equals(ListUtil.DEVICE) && channelCount == 1) {
            channelCount = 2;
        }
        int channelConfig = ListUtil.getChannelConfig(channelCount);
        // A channel count with no matching config yields 0, which rejects the format.
        if (channelConfig == 0) {
            return null;
        }
        return Pair.create(Integer.valueOf(resolvedEncoding), Integer.valueOf(channelConfig));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities audioCapabilities = (AudioCapabilities) obj;
        // The arrays were sorted at construction, so input order does not matter: {6, 2} equals
        // {2, 6}.
        return Arrays.equals(this.supportedEncodings, audioCapabilities.supportedEncodings) && this.maxChannelCount == audioCapabilities.maxChannelCount;
    }

    public final int hashCode() {
        return (Arrays.hashCode(this.supportedEncodings) * 31) + this.maxChannelCount;
    }

    public final String toString() {
        return "AudioCapabilities[maxChannelCount=" + this.maxChannelCount + ", supportedEncodings=" + Arrays.toString(this.supportedEncodings) + "]";
    }
}
