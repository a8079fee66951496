/*
 * Defines a native banner ad source with a fixed name that resolves its ad unit id through a
 * shared OtherBannerConfig, which is also passed to the static loader holder.
 */
package stepcounter.pedometer.stepstracker.ads;

import android.content.Context;

import unnamed.BaseAdSource;
import unnamed.OtherBannerConfig;
import unnamed.TaggedHolder;
import unnamed.StringResolver;
import unnamed.ValueHolder3;

public final class OtherNativeBannerAdSource extends BaseAdSource {

    @Override
    public final String adName() {
        return StringResolver.decode("", "");
    }


    static {
        StringResolver.decode("", "");

        adSource = new OtherBannerConfig();
    }

    @Override
    public final String getAdId(Context context) {
        return OtherBannerConfig.resolveAdId(adSource, context);
    }


    /**
     * This final field is assigned in the static block above it, and adLoader is initialised after
     * that block, so it gets a non-null config.
     */
    public static final OtherBannerConfig adSource;

    public static final TaggedHolder adLoader = new TaggedHolder(new ValueHolder3(28), new OtherNativeBanner$Companion$FACTORY$1(1, adSource, OtherBannerConfig.class, StringResolver.decode("", ""), StringResolver.decode("", ""), 0), StringResolver.decode("", ""));
}
