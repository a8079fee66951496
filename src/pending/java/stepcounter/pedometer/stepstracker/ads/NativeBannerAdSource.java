/*
 * Defines a native banner ad source with a fixed name. Its ad unit id comes from a shared
 * HeartRateBannerConfig, created in the static block, which also backs the static loader holder.
 */
package stepcounter.pedometer.stepstracker.ads;

import android.content.Context;

import unnamed.BaseAdSource;
import unnamed.HeartRateBannerConfig;
import unnamed.QueueBuffer;
import unnamed.TaggedHolder;
import unnamed.StringResolver;

public final class NativeBannerAdSource extends BaseAdSource {
    public static final HeartRateBannerConfig adSource;

    @Override
    public final String adName() {
        return StringResolver.decode("", "");
    }

    @Override
    public final String getAdId(Context context) {
        return HeartRateBannerConfig.resolveAdId(adSource, context);
    }


    static {
        // The result is discarded; the call runs once at class load, before the config is created.
        StringResolver.decode("", "");

        adSource = new HeartRateBannerConfig();
    }

    /**
     * Static initialisers run in source order, so adSource is already set when this holder is
     * built with a queue buffer of 8.
     */
    public static final TaggedHolder adLoader = new TaggedHolder(new QueueBuffer(8), new HeartRateNativeBanner$Companion$FACTORY$1(1, adSource, HeartRateBannerConfig.class, StringResolver.decode("", ""), StringResolver.decode("", ""), 0), StringResolver.decode("", ""));
}
