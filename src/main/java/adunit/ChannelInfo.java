package adunit;

import android.content.Context;

import channel.DeviceInfo;

/** A readable line about the install channel, for the ad code's logs. */
public final class ChannelInfo {
    private ChannelInfo() {
    }

    public static String describe(Context context) {
        String channel = DeviceInfo.getChannel(context);
        return channel.isEmpty() ? "channel unknown" : "channel " + channel;
    }
}
