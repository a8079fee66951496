/*
 * Immutable description of a media track format, built only from a MediaFormat2Builder. The
 * constructor copies the builder's fields, replaces several -1 sentinels with defaults and derives
 * pixelFormat, and toBuilder hands the stored values back so a format can be edited and rebuilt.
 * equals compares every stored field except the derived pixelFormat, with a shortcut on cached
 * hashes, and hashCode computes lazily into hashCodeCache. Because the stored values are already
 * normalized, the sentinel-replaced fields come back unchanged through a toBuilder round trip.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MediaFormat2 implements Payload {
    /**
     * Format with every field taken from a freshly constructed builder, so it carries whatever
     * defaults that builder sets.
     */
    public static final MediaFormat2 DEFAULT = new MediaFormat2(new MediaFormat2Builder());
    public static final TypedDispatcher EMPTY_POOL = new TypedDispatcher(5);
    /**
     * Zero means not yet computed; only hashCode writes it, and a real hash of 0 is simply
     * recomputed on each call.
     */
    public int hashCodeCache;
    public final String id;
    public final String label;
    public final String codecs;
    public final int bitrate;
    public final int maxWidth;
    public final int frameRate;
    public final int rotation;
    /**
     * Derived rather than copied: rotation when it is not -1, else frameRate, so rotation -1 with
     * frameRate 96000 gives 96000. It is left out of equals, hashCode and toBuilder because the
     * constructor recomputes it from both inputs.
     */
    public final int pixelFormat;
    public final String language;
    public final TimedEntryList drmInitData;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    /**
     * Never null: a null builder list becomes the empty list, and hasSameInitData reads its
     * entries as byte arrays.
     */
    public final List initData;
    public final Metadata metadata;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float pixelAspectRatio;
    public final int stereoMode;
    public final float sampleRate;
    public final byte[] projectionData;
    public final int colorInfo;
    public final CryptoConfig cryptoType;
    public final int channelCount;
    public final int accessibilityChannel;
    public final int selectionFlags;
    public final int roleFlags;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int cueReplacementBehavior;

    public MediaFormat2(MediaFormat2Builder mediaFormat2Builder) {
        this.id = mediaFormat2Builder.id;
        this.label = mediaFormat2Builder.label;
        this.codecs = ListUtil.copyOf(mediaFormat2Builder.codecs);
        this.bitrate = mediaFormat2Builder.bitrate;
        this.maxWidth = mediaFormat2Builder.maxWidth;
        this.frameRate = mediaFormat2Builder.frameRate;
        this.rotation = mediaFormat2Builder.rotation;
        this.pixelFormat = this.rotation != -1 ? this.rotation : this.frameRate;
        this.language = mediaFormat2Builder.language;
        this.drmInitData = mediaFormat2Builder.drmInitData;
        this.containerMimeType = mediaFormat2Builder.containerMimeType;
        this.sampleMimeType = mediaFormat2Builder.sampleMimeType;
        this.maxInputSize = mediaFormat2Builder.maxInputSize;
        this.initData = mediaFormat2Builder.initData == null ? Collections.EMPTY_LIST : mediaFormat2Builder.initData;
        this.metadata = mediaFormat2Builder.metadata;
        this.subsampleOffsetUs = mediaFormat2Builder.subsampleOffsetUs;
        this.width = mediaFormat2Builder.width;
        this.height = mediaFormat2Builder.height;
        this.pixelAspectRatio = mediaFormat2Builder.pixelAspectRatio;
        // A value of -1 for stereoMode, roleFlags and encoderDelay becomes 0, and a -1.0f
        // sampleRate becomes 1.0f; other values, including other negatives, pass through
        // unchanged.
        this.stereoMode = mediaFormat2Builder.stereoMode == -1 ? 0 : mediaFormat2Builder.stereoMode;
        this.sampleRate = mediaFormat2Builder.sampleRate == -1.0f ? 1.0f : mediaFormat2Builder.sampleRate;
        this.projectionData = mediaFormat2Builder.projectionData;
        this.colorInfo = mediaFormat2Builder.colorInfo;
        this.cryptoType = mediaFormat2Builder.cryptoType;
        this.channelCount = mediaFormat2Builder.channelCount;
        this.accessibilityChannel = mediaFormat2Builder.accessibilityChannel;
        this.selectionFlags = mediaFormat2Builder.selectionFlags;
        this.roleFlags = mediaFormat2Builder.roleFlags == -1 ? 0 : mediaFormat2Builder.roleFlags;
        this.encoderDelay = mediaFormat2Builder.encoderDelay == -1 ? 0 : mediaFormat2Builder.encoderDelay;
        this.encoderPadding = mediaFormat2Builder.encoderPadding;
        // A builder value of 0 is raised to 1 only when metadata is present; with null metadata 0
        // stays 0, and any non-zero value is kept.
        this.cueReplacementBehavior = (mediaFormat2Builder.cueReplacementBehavior == 0 && this.metadata != null) ? 1 : mediaFormat2Builder.cueReplacementBehavior;
    }

    /**
     * Copies the stored, already normalized values, so a stereoMode of -1 given to the original
     * builder comes back as 0. Arrays and lists such as projectionData and initData are handed
     * over as the same references, so changing their contents through the builder also changes
     * this format.
     */
    public final MediaFormat2Builder toBuilder() {
        MediaFormat2Builder builder = new MediaFormat2Builder(0);
        builder.id = this.id;
        builder.label = this.label;
        builder.codecs = this.codecs;
        builder.bitrate = this.bitrate;
        builder.maxWidth = this.maxWidth;
        builder.frameRate = this.frameRate;
        builder.rotation = this.rotation;
        builder.language = this.language;
        builder.drmInitData = this.drmInitData;
        builder.containerMimeType = this.containerMimeType;
        builder.sampleMimeType = this.sampleMimeType;
        builder.maxInputSize = this.maxInputSize;
        builder.initData = this.initData;
        builder.metadata = this.metadata;
        builder.subsampleOffsetUs = this.subsampleOffsetUs;
        builder.width = this.width;
        builder.height = this.height;
        builder.pixelAspectRatio = this.pixelAspectRatio;
        builder.stereoMode = this.stereoMode;
        builder.sampleRate = this.sampleRate;
        builder.projectionData = this.projectionData;
        builder.colorInfo = this.colorInfo;
        builder.cryptoType = this.cryptoType;
        builder.channelCount = this.channelCount;
        builder.accessibilityChannel = this.accessibilityChannel;
        builder.selectionFlags = this.selectionFlags;
        builder.roleFlags = this.roleFlags;
        builder.encoderDelay = this.encoderDelay;
        builder.encoderPadding = this.encoderPadding;
        builder.cueReplacementBehavior = this.cueReplacementBehavior;
        return builder;
    }

    /**
     * Compares initData entry by entry with Arrays.equals, so lists holding distinct byte arrays
     * with equal contents match. Order matters, a size mismatch fails at once, and other must not
     * be null.
     */
    public final boolean hasSameInitData(MediaFormat2 other) {
        if (this.initData.size() != other.initData.size()) {
            return false;
        }
        for (int i = 0; i < this.initData.size(); i++) {
            if (!Arrays.equals((byte[]) this.initData.get(i), (byte[]) other.initData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && MediaFormat2.class == object.getClass()) {
            MediaFormat2 other = (MediaFormat2) object;
            // Cached hash codes that are both computed and differ mean the formats differ
            if (this.hashCodeCache != 0 && other.hashCodeCache != 0 && this.hashCodeCache != other.hashCodeCache) {
                return false;
            }
            // Cheap primitive comparisons run first and the element-wise initData check runs last.
            // Floats use Float.compare, so NaN equals NaN but 0.0f and -0.0f differ, and
            // projectionData is compared by content. pixelFormat is skipped since it follows from
            // rotation and frameRate.
            return this.bitrate == other.bitrate && this.maxWidth == other.maxWidth && this.frameRate == other.frameRate && this.rotation == other.rotation && this.maxInputSize == other.maxInputSize && this.subsampleOffsetUs == other.subsampleOffsetUs && this.width == other.width && this.height == other.height && this.stereoMode == other.stereoMode && this.colorInfo == other.colorInfo && this.channelCount == other.channelCount && this.accessibilityChannel == other.accessibilityChannel && this.selectionFlags == other.selectionFlags && this.roleFlags == other.roleFlags && this.encoderDelay == other.encoderDelay && this.encoderPadding == other.encoderPadding && this.cueReplacementBehavior == other.cueReplacementBehavior && Float.compare(this.pixelAspectRatio, other.pixelAspectRatio) == 0 && Float.compare(this.sampleRate, other.sampleRate) == 0 && ListUtil.equal(this.id, other.id) && ListUtil.equal(this.label, other.label) && ListUtil.equal(this.language, other.language) && ListUtil.equal(this.containerMimeType, other.containerMimeType) && ListUtil.equal(this.sampleMimeType, other.sampleMimeType) && ListUtil.equal(this.codecs, other.codecs) && Arrays.equals(this.projectionData, other.projectionData) && ListUtil.equal(this.drmInitData, other.drmInitData) && ListUtil.equal(this.cryptoType, other.cryptoType) && ListUtil.equal(this.metadata, other.metadata) && hasSameInitData(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 527, which is 17 times 31, and folds each field in with multiplier 31;
        // subsampleOffsetUs is cast to int, keeping only its low 32 bits. initData,
        // projectionData, metadata and cryptoType are left out, so formats differing only there
        // share a hash; every hashed field is also one that equals compares, and floatToIntBits
        // agrees with Float.compare on NaN and signed zero.
        if (this.hashCodeCache == 0) {
            int result = 527 + (this.id == null ? 0 : this.id.hashCode());
            result = result * 31 + (this.label == null ? 0 : this.label.hashCode());
            result = result * 31 + (this.codecs == null ? 0 : this.codecs.hashCode());
            result = result * 31 + this.bitrate;
            result = result * 31 + this.maxWidth;
            result = result * 31 + this.frameRate;
            result = result * 31 + this.rotation;
            result = result * 31 + (this.language == null ? 0 : this.language.hashCode());
            result = result * 31 + (this.drmInitData == null ? 0 : this.drmInitData.hashCode());
            result = result * 31 + (this.containerMimeType == null ? 0 : this.containerMimeType.hashCode());
            result = result * 31 + (this.sampleMimeType != null ? this.sampleMimeType.hashCode() : 0);
            result = result * 31 + this.maxInputSize;
            result = result * 31 + (int) this.subsampleOffsetUs;
            result = result * 31 + this.width;
            result = result * 31 + this.height;
            result = result * 31 + Float.floatToIntBits(this.pixelAspectRatio);
            result = result * 31 + this.stereoMode;
            result = result * 31 + Float.floatToIntBits(this.sampleRate);
            result = result * 31 + this.colorInfo;
            result = result * 31 + this.channelCount;
            result = result * 31 + this.accessibilityChannel;
            result = result * 31 + this.selectionFlags;
            result = result * 31 + this.roleFlags;
            result = result * 31 + this.encoderDelay;
            result = result * 31 + this.encoderPadding;
            this.hashCodeCache = result * 31 + this.cueReplacementBehavior;
        }
        return this.hashCodeCache;
    }

    @Override
    public final String toString() {
        // The summary shows pixelFormat, not rotation or frameRate, between language and codecs,
        // then [width, height, pixelAspectRatio] and [channelCount, accessibilityChannel].
        return "Format(" + this.id + ", " + this.label + ", " + this.containerMimeType + ", " + this.sampleMimeType + ", " + this.language + ", " + this.pixelFormat + ", " + this.codecs + ", [" + this.width + ", " + this.height + ", " + this.pixelAspectRatio + "], [" + this.channelCount + ", " + this.accessibilityChannel + "])";
    }
}
