/*
 * Builds one of two image caches on demand, chosen by the type fixed at construction. Type 0 sizes
 * a fresh memory cache from the device's memory class. Any other type returns a disk cache that is
 * created once and stored in LogHelperLibraryParts.sHolder for the whole process. Both read the
 * Context held in the ExecutionNode's context field.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StatFs;

import java.io.File;

public final class CacheSupplier extends LambdaBase implements Supplier2 {
    public final int type;
    public final ExecutionNode contextHolder;

    public CacheSupplier(ExecutionNode contextNodeFactory, int i) {
        this.type = i;
        this.contextHolder = contextNodeFactory;
        super(0);
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        int i = this.type;
        ExecutionNode executionNode = this.contextHolder;
        switch (i) {
            case 0: {
                Context context = (Context) executionNode.context;
                Bitmap.Config[] configs = BitmapConfigs.SUPPORTED;
                // 20% of the memory class, 15% on low-RAM devices
                double d = 0.2d;
                // If ActivityManager cannot be read, including a null service that fails the cast,
                // the exception is swallowed and the fraction stays 0.2.
                try {
                    Object systemService = context.getSystemService(ActivityManager.class);
                    if (((ActivityManager) systemService).isLowRamDevice()) {
                        d = 0.15d;
                    }
                } catch (Exception unused) {
                }
                PendingState pendingState = new PendingState(10);
                int maxSize;
                if (d > 0.0d) {
                    Bitmap.Config[] memoryConfigs = BitmapConfigs.SUPPORTED;
                    // 256 MB is the fallback when the memory class cannot be read; apps that
                    // declare a large heap use the larger class.
                    int memoryClass = 256;
                    try {
                        Object systemService = context.getSystemService(ActivityManager.class);
                        ActivityManager manager = (ActivityManager) systemService;
                        // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                        memoryClass = (context.getApplicationInfo().flags & 0x100000) != 0
                                ? manager.getLargeMemoryClass()
                                : manager.getMemoryClass();
                    } catch (Exception unused) {
                    }
                    // Example: a memory class of 256 with fraction 0.2 gives 0.2 × 256 × 1048576 =
                    // 53687091 bytes after truncation, and on a low-RAM device 0.15 gives
                    // 40265318.
                    maxSize = (int) (d * memoryClass * 1024.0d * 1024.0d);
                } else {
                    maxSize = 0;
                }
                StrongCache memoryCache = maxSize > 0 ? new MessageEnvelope(maxSize, pendingState) : new Analytics(pendingState, 23);
                return new MemoryCacheHolder(memoryCache, pendingState);
            }
            default: {
                LogHelperLibraryParts lock = LogHelperLibraryParts.TYPE_6;
                Context context = (Context) executionNode.context;
                DiskCacheImpl diskCache;
                // The lock makes concurrent callers share one disk cache: the first caller creates
                // it and later callers get the stored instance.
                synchronized (lock) {
                    diskCache = LogHelperLibraryParts.sHolder;
                    if (diskCache == null) {
                        TaskDispatcher dispatcher = DispatcherPool.IO;
                        DispatcherConfig dispatcherConfig = DispatcherDefaults.DEFAULT;
                        DispatcherHolder dispatcherHolder = DispatcherHolder.DEFAULT;
                        Bitmap.Config[] configs = BitmapConfigs.SUPPORTED;
                        File diskCacheDir = context.getCacheDir();
                        // mkdirs returns false when the directory already exists, and its result
                        // is not needed.
                        diskCacheDir.mkdirs();
                        File folder = FileStreamer.cacheSubdir(diskCacheDir);
                        String separator = CachePath.SEPARATOR;
                        CachePath diskCacheDirectory = MultiHandlerLibraryParts.fromFile(folder);
                        // 2% of the disk, kept between 10 MB and 250 MB
                        long diskCacheMaxSize = 10485760L;
                        try {
                            StatFs stats = new StatFs(diskCacheDirectory.toFile().getAbsolutePath());
                            // Example: a 64 GiB volume gives 1374389534 bytes, clamped down to
                            // 262144000, and a 200 MiB volume gives about 4 MiB, raised to
                            // 10485760; if StatFs fails, the 10 MiB floor stays.
                            diskCacheMaxSize = MathUtil.clamp(
                                    (long) (0.02d * stats.getBlockCountLong() * stats.getBlockSizeLong()),
                                    10485760L, 262144000L);
                        } catch (Exception unused) {
                        }
                        diskCache = LogHelperLibraryParts.sHolder = new DiskCacheImpl(diskCacheMaxSize, dispatcherHolder, dispatcher,
                                diskCacheDirectory);
                    }
                }
                return diskCache;
            }
        }
    }
}
