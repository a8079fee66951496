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

    // The names StepTracker and CounterStepService call. Without the native library each reports
    // that it is unavailable, and a call made anyway counts no steps instead of failing.
    public static boolean supported = loaded;

    public static boolean isAvailable() {
        return loaded;
    }

    public void configure(int height, int weight, int sensitivity) {
        if (loaded) {
            i(height, weight, sensitivity);
        }
    }

    public void startSensor() {
        if (loaded) {
            a();
        }
    }

    public void stopSensor() {
        if (loaded) {
            b();
        }
    }

    public void start(int sensitivity) {
        if (loaded) {
            configure(sensitivity);
        }
    }

    public void stop() {
        stopSensor();
    }

    public float getTotalSteps() {
        return loaded ? g() : 0f;
    }

    public float getSteps() {
        return getTotalSteps();
    }

    public float estimateSteps(int elapsedSeconds, int stepCount) {
        return loaded ? u(elapsedSeconds, stepCount) : 0f;
    }
}
