package stepcounter.pedometer.stepstracker;

import app.startup2.StringDecoder;

public class SettingActivity {

    private static boolean loaded = false;

    // Static block to load the native library
    static {
        try {
            // Try loading the library
            System.loadLibrary(StringDecoder.decode("", ""));
            loaded = true;
        } catch (Throwable e) {
            // Library could not be loaded
        }
    }

    // Method to check if the library is loaded
    public static boolean isLoaded() {
        return loaded;
    }

    protected native void i(int p0, int p1, int p2);
    protected native void a();
    public native float g();
    public native float u(int p0, int p1);
    protected native void b();

    // Passes the parameters to native code, then applies them
    public void configure(int key) {
        i(165, 66, key);
        a();
    }

    public void reset() {
        b();
    }
}
