package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.Callable;

// Runs a step backup file task while holding the backup folder's lock file, so that the app's
// processes never touch the files at the same time; a failing task gives the default.
public final class LockedFileRunner {

    private static final Object LOCK = new Object();

    private LockedFileRunner() {
    }

    public static Object run(File dir, Callable<?> task, Object defaultValue) {
        synchronized (LOCK) {
            try (RandomAccessFile raf = new RandomAccessFile(new File(dir, ".lock"), "rw");
                 FileChannel channel = raf.getChannel();
                 FileLock ignored = channel.lock()) {
                Object result = task.call();
                return result == null ? defaultValue : result;
            } catch (Throwable e) {
                return defaultValue;
            }
        }
    }
}
