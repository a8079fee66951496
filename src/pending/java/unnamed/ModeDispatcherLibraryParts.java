package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.List;

import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;

/**
 * Roles R8 merged into ModeDispatcher that the built app never uses, moved out unchanged; stays in src/pending: ExoPlayer's
 * extractor factory (getRoutes, so ModeDispatcher no longer names RouteResolver) and bundle readers (media metadata,
 * percentage rating), and the message-channel handlers of kinds 7-17 (ad, analytics and splash channels of an embedded
 * module) whose creators are in AnalyticsSenderLibraryParts.
 */
final class ModeDispatcherLibraryParts {

    @Override
    public Extractor[] getRoutes() {
        switch (this.mode) {
            case 5:
                return new Extractor[]{new ConfiguredExtractor(ExtractorConfig.DEFAULT, 16)};
            default:
                return new Extractor[]{new BasicExtractor()};
        }
    }

    @Override
    public Payload readFromBundle(Bundle bundle) {
        boolean z = false;
        switch (this.mode) {
            case 0:
                ErrorLogger errorLogger = StringResolver.bundleReader;
                MediaMetadataBuilder builder = new MediaMetadataBuilder();
                builder.title = bundle.getCharSequence(Integer.toString(0, 36));
                builder.artist = bundle.getCharSequence(Integer.toString(1, 36));
                builder.albumTitle = bundle.getCharSequence(Integer.toString(2, 36));
                builder.albumArtist = bundle.getCharSequence(Integer.toString(3, 36));
                builder.displayTitle = bundle.getCharSequence(Integer.toString(4, 36));
                builder.subtitle = bundle.getCharSequence(Integer.toString(5, 36));
                builder.description = bundle.getCharSequence(Integer.toString(6, 36));
                byte[] byteArray = bundle.getByteArray(Integer.toString(10, 36));
                Integer artworkDataType = bundle.containsKey(Integer.toString(29, 36)) ? Integer.valueOf(bundle.getInt(Integer.toString(29, 36))) : null;
                builder.artworkData = byteArray != null ? (byte[]) byteArray.clone() : null;
                builder.artworkDataType = artworkDataType;
                builder.artworkUri = (Uri) bundle.getParcelable(Integer.toString(11, 36));
                builder.writer = bundle.getCharSequence(Integer.toString(22, 36));
                builder.composer = bundle.getCharSequence(Integer.toString(23, 36));
                builder.conductor = bundle.getCharSequence(Integer.toString(24, 36));
                builder.genre = bundle.getCharSequence(Integer.toString(27, 36));
                builder.compilation = bundle.getCharSequence(Integer.toString(28, 36));
                builder.station = bundle.getCharSequence(Integer.toString(30, 36));
                builder.extras = bundle.getBundle(Integer.toString(1000, 36));
                if (bundle.containsKey(Integer.toString(8, 36))) {
                    Bundle bundle2 = bundle.getBundle(Integer.toString(8, 36));
                    if (bundle2 != null) {
                        builder.userRating = (StringResolver) errorLogger.readFromBundle(bundle2);
                    }
                }
                if (bundle.containsKey(Integer.toString(9, 36))) {
                    Bundle bundle3 = bundle.getBundle(Integer.toString(9, 36));
                    if (bundle3 != null) {
                        builder.overallRating = (StringResolver) errorLogger.readFromBundle(bundle3);
                    }
                }
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    builder.trackNumber = bundle.getInt(Integer.toString(12, 36));
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    builder.totalTrackCount = bundle.getInt(Integer.toString(13, 36));
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    builder.folderType = bundle.getInt(Integer.toString(14, 36));
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    builder.isPlayable = bundle.getBoolean(Integer.toString(15, 36));
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    builder.recordingYear = bundle.getInt(Integer.toString(16, 36));
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    builder.recordingMonth = bundle.getInt(Integer.toString(17, 36));
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    builder.recordingDay = bundle.getInt(Integer.toString(18, 36));
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    builder.releaseYear = bundle.getInt(Integer.toString(19, 36));
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    builder.releaseMonth = bundle.getInt(Integer.toString(20, 36));
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    builder.releaseDay = bundle.getInt(Integer.toString(21, 36));
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    builder.discNumber = bundle.getInt(Integer.toString(25, 36));
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    builder.totalDiscCount = bundle.getInt(Integer.toString(26, 36));
                }
                return new MediaMetadata(builder);
            default:
                AppUtils3.checkState(bundle.getInt(Integer.toString(0, 36), -1) == 1 ? true : z);
                float f = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                return f == -1.0f ? new PercentValue() : new PercentValue(f);
        }
    }

    @Override
    public void runTask(Object obj, ProductParams productParams) {
        switch (this.mode) {
            case 7: {
                obj.getClass();
                Object first = ((List) obj).get(0);
                first.getClass();
                String key = (String) first;
                boolean enabled = false;
                List result;
                try {
                    Context context = AnalyticsChannel.application;
                    if (context != null && context.getApplicationContext() != null && AnalyticsChannel.listener != null) {
                        boolean flag = StepUtils.functionFlag;
                        if (key.equals(StringResolver.resolve("", ""))) {
                            enabled = SplashAdManager.getInstance().isEnabled();
                        } else if (key.equals(StringResolver.resolve("", ""))) {
                            enabled = AdIdProvider.getInstance().isReady();
                        }
                    }
                    result = CollectionUtils3.wrapResult(enabled);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 8: {
                AppHelper2 appHelper2 = AppHelper2.primaryHelper;
                obj.getClass();
                Object first = ((List) obj).get(0);
                first.getClass();
                String key = (String) first;
                List result;
                try {
                    appHelper2.apply(key);
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 9: {
                obj.getClass();
                List list = (List) obj;
                Object first = list.get(0);
                first.getClass();
                String key = (String) first;
                Object second = list.get(1);
                second.getClass();
                String value = (String) second;
                List result;
                try {
                    AnalyticsChannel.sentEvents.put(key, value);
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 10: {
                AppHelper2 appHelper2 = AppHelper2.primaryHelper;
                obj.getClass();
                Object first = ((List) obj).get(0);
                first.getClass();
                String key = (String) first;
                List result;
                try {
                    result = CollectionUtils3.wrapResult(appHelper2.query(key));
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 11: {
                obj.getClass();
                List list = (List) obj;
                Object first = list.get(0);
                first.getClass();
                String key = (String) first;
                Object second = list.get(1);
                second.getClass();
                String value = (String) second;
                List result;
                try {
                    LinkedHashMap linkedHashMap = AnalyticsChannel.userProperties;
                    if (linkedHashMap.containsKey(key)) {
                        // A value already stored under this key cannot be taken as the requested type.
                        if (linkedHashMap.get(key) != null) {
                            throw new ClassCastException();
                        }
                    }
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 12: {
                AppHelper2 appHelper2 = AppHelper2.primaryHelper;
                obj.getClass();
                Object first = ((List) obj).get(0);
                first.getClass();
                String key = (String) first;
                List result;
                try {
                    appHelper2.reset(key);
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 13: {
                List result;
                try {
                    EvraNixLanguageActivity evraNixLanguageActivity = DefaultConstants.languageActivity;
                    if (evraNixLanguageActivity != null) {
                        evraNixLanguageActivity.goNext();
                    }
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 14: {
                List result;
                try {
                    EvraNixLanguageActivity evraNixLanguageActivity = DefaultConstants.languageActivity;
                    if (evraNixLanguageActivity != null) {
                        LogHelper logHelper = LogHelper.getInstance();
                        StringResolver.resolve("", "");
                        StringResolver.resolve("", "");
                        logHelper.getClass();
                        evraNixLanguageActivity.skipGuide();
                    }
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 15: {
                List result;
                try {
                    SplashInActivity splashInActivity = SplashChannel.splashActivity;
                    if (splashInActivity != null) {
                        splashInActivity.startMainFlow();
                    }
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 16: {
                obj.getClass();
                Object first = ((List) obj).get(0);
                first.getClass();
                String key = (String) first;
                List result;
                try {
                    if (key.equals(StringResolver.resolve("", ""))) {
                        if (SplashChannel.splashActivity != null) {
                            new SplashStartTask();
                        }
                    } else if (key.equals(StringResolver.resolve("", "")) && SplashChannel.splashActivity != null) {
                        new SplashResumeTask();
                    }
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            case 17: {
                List result;
                try {
                    SplashInActivity splashInActivity = SplashChannel.splashActivity;
                    if (splashInActivity != null) {
                        splashInActivity.finishSplash();
                    }
                    result = CollectionUtils3.wrapResult(null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
            default: {
                List result;
                try {
                    SplashInActivity splashInActivityWrapper = SplashChannel.splashActivity;
                    result = CollectionUtils3.wrapResult(splashInActivityWrapper != null ? Boolean.valueOf(StepUtils.isProfilePending(splashInActivityWrapper)) : null);
                } catch (Throwable th) {
                    result = ExploreUtils.wrapError(th);
                }
                productParams.reply(result);
                return;
            }
        }
    }

    @Override
    public void onEvent(AuthListener authListener) {
    }
}
