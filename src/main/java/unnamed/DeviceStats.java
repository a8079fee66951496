package unnamed;

import android.os.Environment;
import android.os.StatFs;

// A figure about the device that the step database reports with a failed write: its free storage in MB.
public final class DeviceStats {

    private DeviceStats() {
    }

    public static long sample() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024L * 1024L);
    }
}
