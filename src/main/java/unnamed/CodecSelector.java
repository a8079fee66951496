/*
 * Lists MediaCodecInfo entries by index and count, and declares boolean checks on codec
 * capabilities and hardware acceleration.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface CodecSelector {
    MediaCodecInfo getCodecInfoAt(int index);

    int getCodecCount();

    boolean isHardwareAccelerated();

    boolean supportsProfile(String name, String type, MediaCodecInfo.CodecCapabilities capabilities);

    boolean supportsCodec(String name, MediaCodecInfo.CodecCapabilities capabilities);
}
