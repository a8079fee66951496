/*
 * Single shared config item that reports a channel value for a Context. getValue returns an empty
 * string when ConfigurationHelper reports the context as restricted. Otherwise it queries a map
 * under the channel prefix and returns the first stored value, falling back to the default channel
 * when nothing is stored. isEnabled reads the enabled flag of the context's SettingsRepository.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class ChannelInfoProvider extends ConfigItem {
    public static final ChannelInfoProvider INSTANCE = new ChannelInfoProvider();

    @Override
    public final String getValue(Context context) {
        String value;
        if (ConfigurationHelper.isRestricted(context)) {
            value = "";
        } else {
            String prefix = PreferenceKeys.CHANNEL_PREFIX;
            value = PreferenceKeys.DEFAULT_CHANNEL;
            // The same prefix is passed as both query arguments.
            LinkedHashMap map = SqlBuilder.queryMap(context, prefix, prefix);
            // A stored value replaces the default
            if (!map.isEmpty()) {
                Collection collection = map.values();
                // LinkedHashMap iterates in insertion order, so this is the earliest entry the
                // query put in.
                value = (String) CollectionUtils.first((Iterable) collection);
            }
        }
        return value;
    }

    @Override
    public final String getName() {
        return StringResolver.decode("", "");
    }

    @Override
    public final boolean isEnabled(Context context) {
        return SettingsRepository.getInstance(context).enabled;
    }
}
