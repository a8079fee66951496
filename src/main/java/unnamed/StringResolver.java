package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String resolve(String value, String key) {
        return value;
    }

    public static String decode(String value, String key) {
        return value;
    }

    public static String i(String value, String key) {
        return value;
    }

    public static String of(String value, String key) {
        return value;
    }

    public static String buildKey(String value, String key) {
        return value;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static void checkParameter(String value, String name) {
    }

    public static void checkNotNullParameter(String value, String name) {
    }

    public static void cancelAnimator(Animator animator) {
        animator.cancel();
    }

    public static void cancelAnimatorSet(AnimatorSet animatorSet) {
        animatorSet.cancel();
    }

    public static void cancelAll(AnimatorSet animatorSet) {
        animatorSet.removeAllListeners();
        animatorSet.cancel();
    }

    public static void loadAnimation(LottieAnimationView view, int rawRes) {
        view.setAnimation(rawRes);
        view.playAnimation();
    }

    /** Writes the hex digits of bytes [startByte, endByte) of value (big-endian) into buf from offset. */
    public static void formatFieldToBytes(long value, byte[] buf, int offset, int startByte, int endByte) {
        final byte[] digits = "0123456789abcdef".getBytes();
        for (int i = startByte; i < endByte; i++) {
            int b = (int) (value >>> ((7 - i) * 8)) & 0xff;
            buf[offset++] = digits[b >>> 4];
            buf[offset++] = digits[b & 0x0f];
        }
    }
}
