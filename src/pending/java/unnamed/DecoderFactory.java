package unnamed;

/**
 * Makes decoders (ConfigAdapter: the decoder of a kind of data; AppUtils2: subtitle decoders for a track format).
 * Each implementing class offers the operations it overrides, like optional operations; the others are not supported by it.
 */
public interface DecoderFactory {
    default DataDecoder createDecoder(DecoderRegistry registry) {
        throw new UnsupportedOperationException();
    }

    default boolean isSupportedMimeType(TrackFormat format) {
        return false;
    }

    default int getCueReplacementBehavior(TrackFormat format) {
        throw new UnsupportedOperationException();
    }

    default CueDecoder createSubtitleDecoder(TrackFormat format) {
        throw new UnsupportedOperationException();
    }
}
