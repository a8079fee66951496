package ltd.inston.decode;

import android.content.res.AssetManager;

/**
 * Stand-in for the maker's native decoder of encrypted assets and server strings, whose library
 * can't be had. It decodes nothing: the library is never loaded, so {@link #loaded} and {@link #a}
 * stay false and the callers take their own fallbacks (skip the entry, return null or "").
 * The native methods stay native, so a call made anyway fails as it would without the library.
 */
public class Decoder {

    /** True once the native library is loaded; never here. */
    public static boolean loaded = false;

    /** The same flag under its short name (checked before {@link #dcs(String)}). */
    public static boolean a = false;

    /** True once the class has run its start-up (the library load attempt included). */
    public static boolean initialized = false;

    /** Debug builds rethrow start-up failures; this is a release build. */
    public static final boolean DEBUG_ENABLED = false;

    static {
        initialized = true;
    }

    public static native String dcs(String encoded);

    public static native String readFileNative(String path);

    public static native String decodeStringServer(String encoded);

    public static native String getAllJsonNative(AssetManager manager, String name);
}
