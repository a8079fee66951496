package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Library code R8 had merged into TypedDispatcher (media codec scores, media items and formats read from bundles,
 * extractor routes), moved out unchanged with its kinds. Nothing in the app makes one; it needs the media library's
 * internals, which are not in the tree, so it stays out of the build.
 */
public final class TypedDispatcherLibraryParts
        implements ScoreFunction,
        RouteResolver,
        ListFunction,
        PayloadCreator,
        IntEventListener,
        ResultHandler,
        ValueCallback,
        ValueConsumer {

    public final int kind;

    public TypedDispatcherLibraryParts(DispatchHost host) {
        this.kind = 0;
    }

    public static void throwPathError(Object left, Object right, String message) {
        throw new UnsupportedSourceException(message + left + " at path " + right);
    }

    public TypedDispatcherLibraryParts(int kind) {
        this.kind = kind;
    }

    @Override
    public int supportsDecoder(Object obj) {
        return switch (kind) {
            case 24 -> {
                String name = ((MediaCodecEntry) obj).name;
                if (name.startsWith("OMX.google")) {
                    yield 1;
                }
                if (!name.startsWith("c2.android")) {
                    yield Util2.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")
                            ? -1
                            : 0;
                }
                yield 1;
            }
            case 22 -> {
                String name = ((CodecInfo) obj).name;
                if (name.startsWith("OMX.google")) {
                    yield 1;
                }
                if (!name.startsWith("c2.android")) {
                    yield ListUtil.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")
                            ? -1
                            : 0;
                }
                yield 1;
            }
            case 23 -> ((CodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
            default -> ((MediaCodecEntry) obj).name.startsWith("OMX.google") ? 1 : 0;
        };
    }

    @Override
    public Object transform(Object obj) {
        List<?> errors = (List<?>) obj;
        DefaultEntry defaults = DefaultEntries.DEFAULT;
        return null;
    }

    @Override
    public void onResult(Object obj) {}

    @Override
    public boolean onEvent(int type, int id, int arg1, int arg2, int arg3) {
        return switch (kind) {
            case 14 -> false;
            default -> false;
        };
    }

    @Override
    public Extractor[] getRoutes() {
        return new Extractor[] { new StreamExtractor() };
    }

    @Override
    public Payload fromBundle(Bundle bundle) {
        switch (kind) {
            case 5 -> {
                MediaFormat2 defaults = MediaFormat2.DEFAULT;
                FormatBuilder builder = new FormatBuilder();
                if (bundle != null) {
                    ClassLoader classLoader = AdsInitializer2.class.getClassLoader();
                    int sdkInt = ListUtil.SDK_INT;
                    bundle.setClassLoader(classLoader);
                }
                String id = bundle.getString(Integer.toString(0, 36));
                builder.id = (id == null) ? defaults.id : id;
                String label = bundle.getString(Integer.toString(1, 36));
                builder.label = (label == null) ? defaults.label : label;
                String codecs = bundle.getString(Integer.toString(2, 36));
                builder.codecs = (codecs == null) ? defaults.codecs : codecs;
                builder.bitrate = bundle.getInt(Integer.toString(3, 36), defaults.bitrate);
                builder.maxWidth = bundle.getInt(Integer.toString(4, 36), defaults.maxWidth);
                builder.frameRate = bundle.getInt(Integer.toString(5, 36), defaults.frameRate);
                builder.rotation = bundle.getInt(Integer.toString(6, 36), defaults.rotation);
                String language = bundle.getString(Integer.toString(7, 36));
                builder.language = (language == null) ? defaults.language : language;
                TimedEntryList drm = (TimedEntryList) bundle.getParcelable(Integer.toString(8, 36));
                builder.drmInitData = (drm == null) ? defaults.drmInitData : drm;
                String containerMime = bundle.getString(Integer.toString(9, 36));
                builder.containerMimeType = (containerMime == null) ? defaults.containerMimeType : containerMime;
                String sampleMime = bundle.getString(Integer.toString(10, 36));
                builder.sampleMimeType = (sampleMime == null) ? defaults.sampleMimeType : sampleMime;
                builder.maxInputSize = bundle.getInt(Integer.toString(11, 36), defaults.maxInputSize);
                ArrayList<byte[]> initData = new ArrayList<>();
                int i = 0;
                while (true) {
                    byte[] data = bundle.getByteArray(
                            Integer.toString(12, 36) + "_" + Integer.toString(i, 36));
                    if (data == null) {
                        break;
                    }
                    initData.add(data);
                    i++;
                }
                builder.initData = initData;
                builder.extras = (FormatExtras) bundle.getParcelable(Integer.toString(13, 36));
                builder.subsampleOffsetUs = bundle.getLong(Integer.toString(14, 36), defaults.subsampleOffsetUs);
                builder.width = bundle.getInt(Integer.toString(15, 36), defaults.width);
                builder.height = bundle.getInt(Integer.toString(16, 36), defaults.height);
                builder.pixelAspectRatio = bundle.getFloat(Integer.toString(17, 36), defaults.pixelAspectRatio);
                builder.stereoMode = bundle.getInt(Integer.toString(18, 36), defaults.stereoMode);
                builder.sampleRate = bundle.getFloat(Integer.toString(19, 36), defaults.sampleRate);
                builder.byteData = bundle.getByteArray(Integer.toString(20, 36));
                builder.colorInfo = bundle.getInt(Integer.toString(21, 36), defaults.colorInfo);
                Bundle colorBundle = bundle.getBundle(Integer.toString(22, 36));
                if (colorBundle != null) {
                    builder.colorSpec = new ColorSpec(
                            colorBundle.getInt(Integer.toString(0, 36), -1),
                            colorBundle.getByteArray(Integer.toString(3, 36)),
                            colorBundle.getInt(Integer.toString(1, 36), -1),
                            colorBundle.getInt(Integer.toString(2, 36), -1));
                }
                builder.channelCount = bundle.getInt(Integer.toString(23, 36), defaults.channelCount);
                builder.accessibilityChannel = bundle.getInt(Integer.toString(24, 36), defaults.accessibilityChannel);
                builder.selectionFlags = bundle.getInt(Integer.toString(25, 36), defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(Integer.toString(26, 36), defaults.roleFlags);
                builder.encoderDelay = bundle.getInt(Integer.toString(27, 36), defaults.encoderDelay);
                builder.encoderPadding = bundle.getInt(Integer.toString(28, 36), defaults.encoderPadding);
                builder.cueReplacementBehavior = bundle.getInt(Integer.toString(29, 36), defaults.cueReplacementBehavior);
                return new MediaFormat2(builder);
            }
            case 12 -> {
                AppUtils3.checkState(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    boolean removeBackToBackEmptyMetaSamples =
                            bundle.getBoolean(Integer.toString(2, 36), false);
                    return new ExtractorOptions(removeBackToBackEmptyMetaSamples);
                } else {
                    return new ExtractorOptions();
                }
            }
            case 26 -> {
                String id = bundle.getString(Integer.toString(0, 36), "");
                id.getClass();
                Bundle configBundle = bundle.getBundle(Integer.toString(1, 36));
                PlaybackConfig playbackConfig =
                        (configBundle == null)
                                ? PlaybackConfig.DEFAULT
                                : new PlaybackConfig(
                                        configBundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
                                        configBundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                                        configBundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                                        configBundle.getFloat(Integer.toString(3, 36), -3.4028235E38F),
                                        configBundle.getFloat(Integer.toString(4, 36), -3.4028235E38F));
                Bundle mediaMetadataBundle = bundle.getBundle(Integer.toString(2, 36));
                MediaMetadata mediaMetadata =
                        (mediaMetadataBundle == null)
                                ? MediaMetadata.EMPTY
                                : (MediaMetadata) MediaMetadata.BUNDLER.fromBundle(mediaMetadataBundle);
                Bundle clippingBundle = bundle.getBundle(Integer.toString(3, 36));
                ClippingProperties clippingProperties =
                        (clippingBundle == null)
                                ? ClippingProperties.DEFAULT
                                : (ClippingProperties) ClippingConfiguration.CREATOR.fromBundle(clippingBundle);
                Bundle requestMetadataBundle = bundle.getBundle(Integer.toString(4, 36));
                ResourceKey requestMetadata =
                        (requestMetadataBundle == null)
                                ? ResourceKey.DEFAULT
                                : (ResourceKey) ResourceKey.FACTORY.fromBundle(requestMetadataBundle);
                return new MediaItem(id, clippingProperties, null, playbackConfig, mediaMetadata, requestMetadata);
            }
            case 27 -> {
                TimingState builder = new TimingState();
                long startPositionUs = bundle.getLong(Integer.toString(0, 36), 0L);
                AppUtils3.checkState(startPositionUs >= 0L);
                builder.startPositionUs = startPositionUs;
                long endPositionUs = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                AppUtils3.checkState(!(endPositionUs != Long.MIN_VALUE && endPositionUs < 0L));
                builder.endPositionUs = endPositionUs;
                builder.relativeToLiveWindow = bundle.getBoolean(Integer.toString(2, 36), false);
                builder.relativeToDefaultPosition = bundle.getBoolean(Integer.toString(3, 36), false);
                builder.strict = bundle.getBoolean(Integer.toString(4, 36), false);
                return new ClippingProperties(builder);
            }
            case 28 -> {
                return new PlaybackConfig(
                        bundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
                        bundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                        bundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                        bundle.getFloat(Integer.toString(3, 36), -3.4028235E38F),
                        bundle.getFloat(Integer.toString(4, 36), -3.4028235E38F));
            }
            default -> {
                ExecutionNode builder = new ExecutionNode(21);
                builder.mediaUri = (Uri) bundle.getParcelable(Integer.toString(0, 36));
                builder.searchQuery = bundle.getString(Integer.toString(1, 36));
                builder.extras = bundle.getBundle(Integer.toString(2, 36));
                return new ResourceKey(builder);
            }
        }
    }

}
