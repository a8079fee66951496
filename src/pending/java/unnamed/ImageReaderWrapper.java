/*
 * Plays several unrelated roles through three untyped fields, whose meaning depends on which
 * constructor or caller set them. When built from an ImageReader it serves as an image source:
 * each reader call runs under the lock object, and the acquire calls wrap a frame in an ImageProxy
 * or return null. Other methods read the same fields as a list holder, as a context with a
 * broadcast receiver, or as ad-loading objects. initialized also changes meaning between methods.
 * getInstance lazily creates one shared instance whose fields are null and whose flag is false.
 */
package unnamed;

import android.content.Context;
import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbiz;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcie;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzemt;
import com.google.android.gms.internal.ads.zzemu;
import com.google.android.gms.internal.ads.zzers;
import com.google.android.gms.internal.ads.zzhr;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.ads.zzhz;

import java.util.List;
import java.util.concurrent.Executor;

public final class ImageReaderWrapper implements ImageSource, AdRequestListener, zzhr, zzdey {
    public static volatile ImageReaderWrapper instance;
    /**
     * Holds the ImageReader for the image-source methods. Other methods read it as a Context, a
     * zzemt or a zzcku, so calling a method on an instance built for another role throws
     * ClassCastException.
     */
    public Object imageReader;
    /**
     * Serves as the monitor for reader calls when the instance is built from a reader. Other
     * methods cast it to DeferredInsets, StateReceiver, zzcgo or String.
     */
    public Object lock;
    /**
     * Serves as the receiver-registered flag, the one-shot guard in reportError and the
     * listener-cleared flag, depending on the caller.
     */
    public boolean initialized;

    public ImageReaderWrapper() {
    }

    public ImageReaderWrapper(ImageReader imageReader) {
        this.lock = new Object();
        this.initialized = true;
        this.imageReader = imageReader;
    }

    public static ImageReaderWrapper getInstance() {
        // instance is volatile, so this double-checked creation publishes a fully built object.
        // The second null check inside the class lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (ImageReaderWrapper.class) {
                if (instance == null) {
                    ImageReaderWrapper obj = new ImageReaderWrapper();
                    obj.initialized = false;
                    instance = obj;
                }
            }
        }
        return instance;
    }

    public static void enableLogging() {
        CommonUtils.enabled = true;
    }

    public void checkInitialized() {
        if (!this.initialized) {
            // Throws on the instance from getInstance, whose flag starts false, until some method
            // sets the flag.
            throw new UnsupportedSourceException("AppUpgrade not init");
        }
    }

    @Override
    public CameraImage acquireLatestImage() {
        CameraImage cameraImage;
        Image image;
        synchronized (this.lock) {
            try {
                image = ((ImageReader) this.imageReader).acquireLatestImage();
            } catch (RuntimeException e) {
                // Only a RuntimeException with exactly this message is treated as having no image.
                // Any other RuntimeException propagates.
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
                image = null;
            }
            // acquireLatestImage returns null when no new frame is ready, and this passes null on
            // rather than an empty proxy.
            cameraImage = image != null ? new ImageProxy(image) : null;
        }
        return cameraImage;
    }

    /**
     * Scans the DeferredInsets item list in order for the first EntryState with this id and
     * returns its enabled flag. An empty list or an id with no match gives false, and with
     * duplicate ids the earliest entry decides.
     */
    public boolean isEntryEnabled(long entryId) {
        Object next;
        List items = (List) ((DeferredInsets) this.lock).items;
        int size = items.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                next = null;
                break;
            }
            next = items.get(i);
            if (((EntryState) next).id == entryId) {
                break;
            }
            i++;
        }
        EntryState entry = (EntryState) next;
        return entry != null ? entry.enabled : false;
    }

    @Override
    public void close() {
        synchronized (this.lock) {
            ((ImageReader) this.imageReader).close();
        }
    }

    public void unregisterReceiver() {
        StateReceiver stateReceiver = (StateReceiver) this.lock;
        Context context = (Context) this.imageReader;
        // Here the flag means the receiver is registered. A second call skips unregisterReceiver,
        // which throws IllegalArgumentException for a receiver that is not registered.
        if (this.initialized) {
            context.unregisterReceiver(stateReceiver);
            this.initialized = false;
        }
    }

    public synchronized void cancelRequest() {
        ((zzcgo) this.lock).a(null);
    }

    public synchronized void reportError(int i) {
        // Reports only once: the first call sets the flag and dispatches, and every later call
        // returns without reporting.
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        String c = zzers.c(i, ((zzemt) this.imageReader).a);
        // Wraps the code and the built message in a zze, with the literal "undefined" as the third
        // argument.
        dispatchAdError(new zze(i, c, "undefined", null, null));
    }

    @Override
    public int getHeight() {
        int height;
        synchronized (this.lock) {
            height = ((ImageReader) this.imageReader).getHeight();
        }
        return height;
    }

    @Override
    public Surface getSurface() {
        Surface surface;
        synchronized (this.lock) {
            surface = ((ImageReader) this.imageReader).getSurface();
        }
        return surface;
    }

    @Override
    public int getWidth() {
        int width;
        synchronized (this.lock) {
            width = ((ImageReader) this.imageReader).getWidth();
        }
        return width;
    }

    @Override
    public int getImageFormat2() {
        int imageFormat;
        synchronized (this.lock) {
            imageFormat = ((ImageReader) this.imageReader).getImageFormat();
        }
        return imageFormat;
    }

    @Override
    public void clearListener() {
        synchronized (this.lock) {
            // clearListener sets the flag and setImageListener clears it, so here it records that
            // the image listener has been removed.
            this.initialized = true;
            ((ImageReader) this.imageReader).setOnImageAvailableListener(null, null);
        }
    }

    public synchronized void dispatchAdError(zze zzeVar) {
        zzbiz adFlag = zzbjg.w6;
        Object obj = this.lock;
        // A true value for flag w6 selects 3 as the zzemu's first argument, and false selects 1.
        int i = true != ((Boolean) zzba.e.c.a(adFlag)).booleanValue() ? 1 : 3;
        zzemu zzemuVar = new zzemu(i, zzeVar);
        ((zzcgo) obj).b(zzemuVar);
    }

    @Override
    public void setImageListener(ImageAvailableCallback imageAvailableCallback, Executor executor) {
        synchronized (this.lock) {
            this.initialized = false;
            // The reader calls the forwarder on the handler from TraceUtils.getHandler. The
            // forwarder keeps this wrapper, the executor and the callback.
            ImageAvailableForwarder forwarder = new ImageAvailableForwarder(this, executor, imageAvailableCallback);
            ((ImageReader) this.imageReader).setOnImageAvailableListener(forwarder, TraceUtils.getHandler());
        }
    }

    @Override
    public int getMaxImages2() {
        int maxImages;
        synchronized (this.lock) {
            maxImages = ((ImageReader) this.imageReader).getMaxImages();
        }
        return maxImages;
    }

    @Override
    public CameraImage acquireNextImage2() {
        CameraImage cameraImage;
        Image image;
        synchronized (this.lock) {
            try {
                image = ((ImageReader) this.imageReader).acquireNextImage();
            } catch (RuntimeException e) {
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }
                image = null;
            }
            cameraImage = image != null ? new ImageProxy(image) : null;
        }
        return cameraImage;
    }

    @Override
    public zzhs zza() {
        zzcku zzckuVar = (zzcku) this.imageReader;
        String str = (String) this.lock;
        boolean z = this.initialized;
        zzhz zzhzVar = new zzhz();
        zzhzVar.c = str;
        // The zzcku is attached only when the flag is true, while the String in lock is always set
        // as c.
        zzhzVar.b = true == z ? zzckuVar : null;
        zzcie zzcieVar = zzckuVar.f;
        zzhzVar.d = zzcieVar.d;
        zzhzVar.e = zzcieVar.e;
        zzhzVar.f = true;
        return zzhzVar.zza();
    }
}
