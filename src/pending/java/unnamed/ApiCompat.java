/*
 * Static helpers that call newer Android platform APIs in one place: configuring an
 * ImageReader.Builder, building zero-valued package query flags, registering a back-invoked
 * callback, reading a typed parcelable extra, waiting on a SyncFence and probing for an installed
 * package. The three builder setters each change the builder passed in, so a caller gets one from
 * newImageReader and applies the setters to that same object before building.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.inmobi.media.Yb;

public abstract class ApiCompat {

    public static void setPrivateFormat(ImageReader.Builder builder) {
        builder.setImageFormat(ImageFormat.PRIVATE);
    }

    public static void setHardwareUsage(ImageReader.Builder builder) {
        builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
    }

    public static void setMaxImages(ImageReader.Builder builder) {
        // ImageReader allows at most this many images to be acquired at the same time.
        builder.setMaxImages(5);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        // A value of 0 sets no extra flags; the resolve-info variant below does the same.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static ImageReader.Builder newImageReader(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    /** 오버레이 우선순위(1000000)로 뒤로가기 콜백 등록 */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, BackCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    /** Object를 OnBackInvokedCallback으로 캐스팅 */
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        // Throws ClassCastException if the object does not implement OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static Object getTelemetryInfo(Intent intent) {
        // The typed lookup returns null when the extra is absent or is not of the requested class.
        return intent.getParcelableExtra("lpTelemetryControlInfo", Yb.class);
    }

    public static void awaitFence(SyncFence fence) {
        // Blocks the calling thread with no timeout until the fence signals.
        fence.awaitForever();
    }

    public static void checkLauncherInstalled(PackageManager pm, PackageManager.PackageInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        // The returned info is discarded; the only result is whether NameNotFoundException reaches
        // the caller, which means the package is not installed.
        pm.getPackageInfo("com.gogo.launcher", flags);
    }

    public static void noOp() {

    }
}
