/*
 * Static forwarders to framework APIs that need API level 26: named ColorSpace lookups, an
 * AudioFocusRequest builder, Configuration.colorMode and abandoning audio focus. Each color space
 * getter returns ColorSpace.get for one ColorSpace.Named constant.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class PlatformCompat {
    public static ColorSpace getLabColorSpace() {
        return ColorSpace.get(ColorSpace.Named.CIE_LAB);
    }

    public static ColorSpace getXyzColorSpace() {
        return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
    }

    public static ColorSpace getProPhotoRgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
    }

    /**
     * Despite its name, returns a new AudioFocusRequest.Builder with focus gain type i; the caller
     * must finish and build it.
     */
    public static AudioFocusRequest.Builder getDeprecationLevel(int i) {
        return new AudioFocusRequest.Builder(i);
    }

    public static void setColorMode(Configuration configuration, int i) {
        // Written straight into the field with no check, so i must already be valid colorMode
        // bits.
        configuration.colorMode = i;
    }

    public static void abandonAudioFocus(AudioManager audioManager, android.media.AudioFocusRequest audioFocusRequest) {
        // The int result of abandonAudioFocusRequest is dropped, so callers cannot tell if focus
        // was released.
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static ColorSpace getSmpteCColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SMPTE_C);
    }

    public static ColorSpace getAcesColorSpace() {
        return ColorSpace.get(ColorSpace.Named.ACES);
    }

    public static ColorSpace getAcesCgColorSpace() {
        return ColorSpace.get(ColorSpace.Named.ACESCG);
    }

    public static ColorSpace getAdobeRgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
    }

    public static ColorSpace getBt2020ColorSpace() {
        return ColorSpace.get(ColorSpace.Named.BT2020);
    }

    public static ColorSpace getBt709ColorSpace() {
        return ColorSpace.get(ColorSpace.Named.BT709);
    }
}
